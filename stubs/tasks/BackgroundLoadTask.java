// Stand-in for Google Mobile Ads' background app-open load task (AppOpenAdManager hands it to the
// background executor when the background-loading switch is on; the stand-in switch is off). It
// loads through the same loader the main-thread path uses.
package tasks;

import android.content.Context;
import com.google.android.gms.ads.AdLoadCallback;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.internal.ads.qb;

public final class BackgroundLoadTask implements Runnable {
    private final Context context;
    private final String adUnitId;
    private final AdRequest request;
    private final AdLoadCallback<AppOpenAd> callback;

    public BackgroundLoadTask(Context context, String adUnitId, AdRequest request, AdLoadCallback<AppOpenAd> callback, int mode, int flags) {
        this.context = context;
        this.adUnitId = adUnitId;
        this.request = request;
        this.callback = callback;
    }

    @Override
    public void run() {
        new qb(context, adUnitId, request.data, 3, callback).e();
    }
}
