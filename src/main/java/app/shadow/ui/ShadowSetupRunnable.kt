package app.shadow.ui

import android.view.View
import android.view.ViewGroup
import com.belveren.babypuzzle.BabyActivityShadow

/**
 * The Shadow round's finish step, posted 2.5 s after the last picture (slot index) is placed:
 * with ads on the banner moves into the finish layout, then the exit screen shows and the
 * pictures, silhouettes and close button hide. mode 1 is the only step the game posts.
 */
class ShadowSetupRunnable(val activity: BabyActivityShadow, val index: Int, val mode: Int) : Runnable {
    override fun run() {
        if (activity.app.appOpenAdsEnabled) {
            val banner = activity.adView!!.adView
            if (banner.parent != null) {
                (banner.parent as ViewGroup).removeView(banner)
            }
            activity.adsFinishLayout.removeAllViews()
            activity.adsFinishLayout.addView(banner)
        }
        activity.exitScreen.visibility = View.VISIBLE
        for (picture in activity.pictures) {
            picture.visibility = View.INVISIBLE
        }
        for (shadow in activity.shadows) {
            shadow.visibility = View.INVISIBLE
        }
        activity.closeButton.visibility = View.INVISIBLE
    }
}
