// Stand-in for Google Mobile Ads' interstitial ad (obfuscated fk): c is the remote ad holding the
// content callback; show() reports shown, then dismissed.
package com.google.android.gms.internal.ads;

import android.app.Activity;

import com.google.android.gms.ads.interstitial.InterstitialAd;

import remote.WrappedObject;

public final class fk extends InterstitialAd {
    public final u2.j0_2 c = new u2.j0_2();

    @Override
    public void show(Activity activity) {
        c.u1(new WrappedObject(activity), c.callback);
    }
}
