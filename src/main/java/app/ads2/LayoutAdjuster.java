/*
 * Ad listener that sets WRAP_CONTENT LinearLayout params on the ad view at its first load; the
 * close, open and click callbacks do nothing.
 */
package app.ads2;

import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;

import app.ads.AdManager;
import com.google.android.gms.ads.AdView;

/**
 * kind 0 expects a BannerAdHolder and any other value expects an AdManager. A wrong pairing throws
 * ClassCastException in onAdLoaded.
 */
public final class LayoutAdjuster extends AdListener {
    public final int kind;

    /**
     * Cast on every onAdLoaded call, so its type must match kind for as long as the listener is
     * attached.
     */
    public final Object target;

    public LayoutAdjuster(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onAdClosed() {
    }

    @Override
    public final void onAdLoaded() {
        // Applies WRAP_CONTENT layout params only once. The flag set afterwards turns later
        // calls into no-ops.
        switch (this.kind) {
            case 0:
                BannerAdHolder bannerAdHolder = (BannerAdHolder) this.target;
                // A second load on the same holder leaves its layout params untouched.
                if (!bannerAdHolder.loaded) {
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    bannerAdHolder.adView.setLayoutParams(layoutParams);
                    bannerAdHolder.loaded = true;
                    return;
                }
                return;
            default:
                // For an AdManager, the once-flag is legacyReceivers and the view is its target,
                // which must be an AdView or the cast throws.
                AdManager adManager = (AdManager) this.target;
                if (!adManager.legacyReceivers) {
                    LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    ((AdView) adManager.target).setLayoutParams(layoutParams2);
                    adManager.legacyReceivers = true;
                    return;
                }
                return;
        }
    }

    @Override
    public final void onAdOpened() {
    }

    @Override
    public final void onAdClicked() {
    }
}
