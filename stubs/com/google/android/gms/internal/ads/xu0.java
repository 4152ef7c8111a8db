// Stand-in for a Google Mobile Ads request holder (obfuscated xu0) on AdManager's unused
// connection path: e() gives the request payload.
package com.google.android.gms.internal.ads;

public class xu0 {
    public Object e() {
        return null;
    }
}
