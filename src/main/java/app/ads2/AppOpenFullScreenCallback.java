/*
 * Handles the end of a shown app open ad. Dismissal and a failure to show take the same steps:
 * drop the used ad, clear showing, tell the caller to go on, then load the next ad with the same
 * activity. Nothing happens when the ad appears.
 */
package app.ads2;

import android.app.Activity;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

public final class AppOpenFullScreenCallback extends FullScreenContentCallback {

    public final AppOpenAdManager owner;
    public final Activity context;
    public final AppOpenAdManager.OnShowAdCompleteListener showCallback;

    public AppOpenFullScreenCallback(AppOpenAdManager owner, AppOpenAdManager.OnShowAdCompleteListener cb, Activity ctx) {
        super();
        this.owner = owner;
        this.showCallback = cb;
        this.context = ctx;
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        AppOpenAdManager manager = this.owner;
        manager.ad = null;
        manager.showing = false;
        // The listener runs before the reload starts, so the caller moves on without waiting for
        // the next ad.
        this.showCallback.onShowAdComplete();
        manager.loadAd(this.context);
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError error) {
        AppOpenAdManager manager = this.owner;
        manager.ad = null;
        manager.showing = false;
        this.showCallback.onShowAdComplete();
        manager.loadAd(this.context);
    }

    @Override
    public final void onAdShowedFullScreenContent() {
    }
}
