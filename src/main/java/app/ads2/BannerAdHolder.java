/*
 * Builds a banner AdView from an Activity context, all inside the constructor. It sets the ad unit
 * id from resources and attaches a LayoutAdjuster listener. It then sizes the banner to 90% of the
 * screen width in dp, with a height derived from that width, and starts loading one ad request.
 * The loaded flag is not changed here.
 */
package app.ads2;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;

import com.belveren.babypuzzle.R;
import com.google.android.gms.ads.AdRequest;
import kotlin.jvm.internal.Intrinsics;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.AdSize;

public final class BannerAdHolder {

    public final AdView adView;
    public boolean loaded;

    public BannerAdHolder(Context context) {
        Intrinsics.checkNotNullParameter(context, "myCtx");
        adView = new AdView(context);
        // The context must really be an Activity; otherwise this cast throws ClassCastException
        // and construction stops.
        Context context1 = (Activity) context;

        adView.setAdUnitId(context.getString(R.string.adunitidBanner));
        // The listener is attached before loadAd runs at the end, so it is already in place for
        // this request.
        adView.setAdListener(new LayoutAdjuster(0, this));

        AdRequest adRequest = new AdRequest(new AdRequest.Builder());

        // The division is done in float because density is a float. Example: 1080 px at density
        // 2.625 gives dpWidth 411, and adWidth becomes (int)(411 * 0.9) = 369.
        int dpWidth = (int)(context1.getResources().getDisplayMetrics().widthPixels /
                context1.getResources().getDisplayMetrics().density);
        int adWidth = (int)(dpWidth * 0.9);

        // Adaptive banner height: scaled from the width, capped at 15% of the screen height
        Resources resources = (context.getApplicationContext() != null ? context.getApplicationContext() : context)
                .getResources();
        DisplayMetrics metrics;
        int screenHeightDp;
        if (resources != null && (metrics = resources.getDisplayMetrics()) != null
                && resources.getConfiguration() != null) {
            screenHeightDp = Math.round(metrics.heightPixels / metrics.density);
        } else {
            screenHeightDp = -1;
        }

        AdSize adSize;
        if (screenHeightDp == -1) {
            adSize = AdSize.INVALID;
        } else {
            // Example: a 2340 px tall screen at density 2.625 gives screenHeightDp 891, and 15% of
            // that is 134, so the cap is 90. A width of 369 falls to the last branch: round(369 /
            // 320 * 50) = 58.
            int maxHeight = Math.min(90, Math.round(screenHeightDp * 0.15F));
            int scaledHeight;
            if (adWidth > 655) {
                scaledHeight = Math.round((adWidth / 728.0F) * 90.0F);
            } else if (adWidth > 632) {
                scaledHeight = 81;
            } else if (adWidth > 526) {
                scaledHeight = Math.round((adWidth / 468.0F) * 60.0F);
            } else if (adWidth > 432) {
                scaledHeight = 68;
            } else {
                scaledHeight = Math.round((adWidth / 320.0F) * 50.0F);
            }
            // The height is first limited by the cap and then raised to at least 50. So on a very
            // short screen the result is 50, even when that exceeds its 15% limit.
            int adHeight = Math.max(Math.min(scaledHeight, maxHeight), 50);
            adSize = new AdSize(adWidth, adHeight);
        }
        adSize.adaptive = true;

        adView.setAdSize(adSize);
        adView.loadAd(adRequest);
    }
}
