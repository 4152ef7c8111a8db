package app.ads2;

import com.google.android.gms.internal.ads.wl1;

/**
 * t loads the next interstitial, v drops the held one, and u ignores errors.
 */
public final class FullScreenCallback extends wl1 {
    public final InterstitialAdManager owner;

    public FullScreenCallback(InterstitialAdManager interstitialAdManager) {
        this.owner = interstitialAdManager;
    }

    @Override
    public final void t() {
        this.owner.loadInterstitial();
    }

    @Override
    public final void u(n2.a error) {
    }

    @Override
    public final void v() {
        this.owner.interstitialAd = null;
    }
}
