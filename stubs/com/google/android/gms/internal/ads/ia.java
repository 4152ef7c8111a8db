// Stand-in for a Google Mobile Ads binder interface (obfuscated ia) on AdManager's unused
// connection path: h0 starts a parcel, V1 sends it.
package com.google.android.gms.internal.ads;

import android.os.Parcel;

public interface ia {
    Parcel h0();

    void V1(Parcel parcel, int code);
}
