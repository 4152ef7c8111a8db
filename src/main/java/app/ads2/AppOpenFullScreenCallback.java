package app.ads2;

import android.app.Activity;

import com.google.android.gms.internal.ads.wl1;

public final class InterstitialCallback extends wl1 {

    public final AppOpenAdManager owner;
    public final Activity context;
    public final AppOpenAdManager.OnShowAdCompleteListener showCallback;

    public InterstitialCallback(AppOpenAdManager owner, AppOpenAdManager.OnShowAdCompleteListener cb, Activity ctx) {
        super();
        this.owner = owner;
        this.showCallback = cb;
        this.context = ctx;
    }

    @Override
    public final void t() {
        AppOpenAdManager manager = this.owner;
        manager.ad = null;
        manager.showing = false;
        this.showCallback.onShowAdComplete();
        manager.loadAd(this.context);
    }

    @Override
    public final void u(n2.a error) {
        AppOpenAdManager manager = this.owner;
        manager.ad = null;
        manager.showing = false;
        this.showCallback.onShowAdComplete();
        manager.loadAd(this.context);
    }

    @Override
    public final void v() {
    }
}
