// Stand-in for Google Mobile Ads' app open ad loader (obfuscated qb). No real ad: e() reports a
// plain loaded ad to the callback on the main thread.
package com.google.android.gms.internal.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdLoadCallback;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.appopen.AppOpenAd;

public final class qb {
    private final AdLoadCallback<AppOpenAd> callback;

    public qb(Context context, String adUnitId, AdRequest.Builder request, int orientation, AdLoadCallback<AppOpenAd> callback) {
        this.callback = callback;
    }

    public void e() {
        new Handler(Looper.getMainLooper()).post(() -> callback.onAdLoaded(new AppOpenAd()));
    }
}
