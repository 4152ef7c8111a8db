/*
 * Opens BabyMainActivityMenu and finishes the SplashActivity when the app-open ad step reports
 * completion, so the back key does not return to the splash.
 */
package app.ads2;

import android.content.Intent;

import com.belveren.babypuzzle.BabyMainActivityMenu;
import com.belveren.babypuzzle.SplashActivity;

public final class MenuNavigationCallback implements AppOpenAdManager.OnShowAdCompleteListener {
    public final SplashActivity activity;

    public MenuNavigationCallback(SplashActivity splashActivity) {
        this.activity = splashActivity;
    }

    @Override
    public final void onShowAdComplete() {
        SplashActivity splashActivity = this.activity;
        splashActivity.startActivity(new Intent(splashActivity, BabyMainActivityMenu.class));
        splashActivity.finish();
    }
}
