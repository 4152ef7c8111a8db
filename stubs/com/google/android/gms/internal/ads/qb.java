// Stand-in for Google Mobile Ads' app open ad loader (obfuscated qb). No real ad: e() reports a
// plain loaded ad to the callback on the main thread.
package com.google.android.gms.internal.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;

public final class qb {
    private final p2.a callback;

    public qb(Context context, String adUnitId, AdRequest.Builder request, int orientation, p2.a callback) {
        this.callback = callback;
    }

    public void e() {
        new Handler(Looper.getMainLooper()).post(() -> callback.c(new hb()));
    }
}
