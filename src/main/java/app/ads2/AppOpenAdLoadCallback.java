/*
 * Records the outcome of an app open ad load on its manager. Success stores the ad and stamps
 * loadTime in epoch milliseconds, and both outcomes clear loading.
 */
package app.ads2;

import com.google.android.gms.ads.AdLoadCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import java.util.Date;

public final class AppOpenAdLoadCallback extends AdLoadCallback<AppOpenAd> {

    public final AppOpenAdManager owner;

    public AppOpenAdLoadCallback(AppOpenAdManager owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        AppOpenAdManager manager = owner;
        manager.loading = false;
    }

    @Override
    public final void onAdLoaded(AppOpenAd appOpenAd) {
        AppOpenAdManager manager = owner;
        manager.ad = appOpenAd;
        manager.loading = false;
        // The manager judges the ad's age from this stamp.
        manager.loadTime = new Date().getTime();
    }
}
