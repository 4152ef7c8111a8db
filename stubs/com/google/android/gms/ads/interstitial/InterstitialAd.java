// Stand-in for Google Mobile Ads' InterstitialAd. No real ad: load() reports a plain loaded ad to
// the callback on the main thread.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdLoadCallback;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.internal.ads.fk;

public abstract class InterstitialAd {

    public abstract void show(Activity activity);

    public static void load(Context context, String adUnitId, AdRequest request, AdLoadCallback<InterstitialAd> callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onAdLoaded(new fk()));
    }
}
