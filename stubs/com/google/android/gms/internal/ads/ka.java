// Stand-in for Google Mobile Ads' parcel helper (obfuscated ka) on AdManager's unused connection
// path: c writes a value into a parcel.
package com.google.android.gms.internal.ads;

import android.os.Parcel;

public final class ka {
    public static void c(Parcel parcel, Object value) {
        parcel.writeValue(value);
    }
}
