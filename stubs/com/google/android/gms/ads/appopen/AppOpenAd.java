// Stand-in for Google Mobile Ads' AppOpenAd: a is the remote ad that shows it, b the holder of its
// full-screen content callback (o).
package com.google.android.gms.ads.appopen;

public final class AppOpenAd {
    public final u2.j0_2 a = new u2.j0_2();
    public final u2.s_2 b = new u2.s_2(null);
}
