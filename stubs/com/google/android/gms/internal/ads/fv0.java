// Stand-in for a Google Mobile Ads service proxy (obfuscated fv0) on AdManager's unused connection
// path: sends nothing.
package com.google.android.gms.internal.ads;

import android.os.Parcel;

public final class fv0 implements ia {
    @Override
    public Parcel h0() {
        return Parcel.obtain();
    }

    @Override
    public void V1(Parcel parcel, int code) {
        parcel.recycle();
    }
}
