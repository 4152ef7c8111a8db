/*
 * Shows an interstitial ad on every second request while the application's ad flag is on. The
 * request counter lives on the application object, so all manager instances share it.
 */
package app.ads2

import android.app.Activity
import android.content.Context
import com.belveren.babypuzzle.MainTTSApplication
import com.belveren.babypuzzle.R
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.interstitial.InterstitialAd

class InterstitialAdManager(val myCtx: Context) {

    @JvmField
    var interstitialAd: InterstitialAd? = null
    val app = myCtx.applicationContext as MainTTSApplication

    /**
     * Example: with count at 0, the first call raises it to 1 and does nothing, and the second
     * raises it to 2, then shows the ad or starts a load, and resets it to 0. myActivity must be
     * an Activity or the cast fails.
     */
    fun showInterstitial(myActivity: Context) {

        if (app.appOpenAdsEnabled) {
            app.count++
            if (app.count >= 2) {
                if (interstitialAd != null) {
                    interstitialAd?.show(myActivity as Activity)
                } else {
                    loadInterstitial()
                }
                app.count = 0
            }
        }
    }

    fun loadInterstitial() {
        if (app.appOpenAdsEnabled) {
            val adRequest = AdRequest.Builder().build()

            // This manager is passed to the load callback.
            InterstitialAd.load(
                myCtx, myCtx.resources.getString(R.string.adunitid), adRequest, InterstitialAdLoadCallback(this)
            )
        }
    }
}
