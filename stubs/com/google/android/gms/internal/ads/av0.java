// Stand-in for a Google Mobile Ads request parcel (obfuscated av0) on AdManager's unused
// connection path.
package com.google.android.gms.internal.ads;

public final class av0 {
    public av0(int version, Object payload) {
    }
}
