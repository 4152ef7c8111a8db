package app.ads2;

import com.google.android.gms.internal.ads.hb;

import java.util.Date;

public final class AdLoadCallback extends p2.a {

    public final AppOpenAdManager owner;

    public AdLoadCallback(AppOpenAdManager owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final void b(n2.l_2 loadAdError) {
        AppOpenAdManager manager = owner;
        manager.loading = false;
    }

    @Override
    public final void c(Object ad) {
        hb appOpenAd = (hb) ad;
        AppOpenAdManager manager = owner;
        manager.ad = appOpenAd;
        manager.loading = false;
        manager.loadTime = new Date().getTime();
    }
}
