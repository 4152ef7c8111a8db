/*
 * Counts down five seconds in one-second ticks that do nothing, then leaves the splash screen. On
 * finish it asks the application's AppOpenAdManager to show an ad and passes a
 * MenuNavigationCallback for opening the menu. If the application is not a MainTTSApplication, it
 * opens the menu directly.
 */
package app.ads2;

import android.app.Application;
import android.content.Intent;
import android.os.CountDownTimer;
import android.util.Log;

import com.belveren.babypuzzle.BabyMainActivityMenu;
import com.belveren.babypuzzle.MainTTSApplication;
import com.belveren.babypuzzle.SplashActivity;
import kotlin.jvm.internal.Intrinsics;

public final class SplashTimer extends CountDownTimer {
    public final SplashActivity activity;

    public SplashTimer(SplashActivity splashActivity) {
        // 5000 ms in total with a 1000 ms interval; nothing runs until start() is called on the
        // timer.
        super(5000L, 1000L);
        this.activity = splashActivity;
    }

    @Override
    public final void onFinish() {
        SplashActivity splashActivity = this.activity;
        MainTTSApplication application = null;

        Application baseApplication = splashActivity.getApplication();
        if (baseApplication instanceof MainTTSApplication) {
            application = (MainTTSApplication) baseApplication;
        }

        if (application == null) {

            Log.e("SplashActivity", "Failed to cast application to MyApplication.");
            splashActivity.startActivity(new Intent(splashActivity, BabyMainActivityMenu.class));
            splashActivity.finish();
            return;
        }
        MenuNavigationCallback menuNavigationCallback = new MenuNavigationCallback(splashActivity);
        AppOpenAdManager appOpenAdManager = application.appOpenAdManager;
        // A null appOpenAdManager throws instead of falling back to the menu, unlike the failed
        // cast above.
        if (appOpenAdManager != null) {
            appOpenAdManager.showAdIfAvailable(splashActivity, menuNavigationCallback);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("appOpenAdManager");
            throw null;
        }
    }

    @Override
    public final void onTick(long j) {
    }
}
