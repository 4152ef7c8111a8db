/*
 * Full-screen callback bound to one InterstitialAdManager; InterstitialAdLoadCallback creates a
 * new one for each loaded ad.
 */
package app.ads2;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

/**
 * Dismissal loads the next interstitial, showing drops the held one, and errors are ignored.
 */
public final class FullScreenCallback extends FullScreenContentCallback {
    public final InterstitialAdManager owner;

    public FullScreenCallback(InterstitialAdManager interstitialAdManager) {
        this.owner = interstitialAdManager;
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        this.owner.loadInterstitial();
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError error) {
    }

    @Override
    public final void onAdShowedFullScreenContent() {
        // From here the manager holds no ad until another is stored.
        this.owner.interstitialAd = null;
    }
}
