// Stand-in for Google Mobile Ads' background start-up task (modes 0 and 1: the two executors).
package adsclient;

import android.content.Context;

public final class InitializationTask implements Runnable {
    private final MobileAdsSettingManager owner;
    private final Context context;

    public InitializationTask(MobileAdsSettingManager owner, Context context, int mode) {
        this.owner = owner;
        this.context = context;
    }

    @Override
    public void run() {
        owner.initialize(context);
    }
}
