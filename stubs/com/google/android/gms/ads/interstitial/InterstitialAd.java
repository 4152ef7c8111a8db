// Stand-in for Google Mobile Ads' InterstitialAd. No real ad: load() reports a plain loaded ad to
// the callback on the main thread.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.internal.ads.fk;

public abstract class InterstitialAd {

    public abstract void show(Activity activity);

    public static void load(Context context, String adUnitId, AdRequest request, p2.a callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.c(new fk()));
    }
}
