package app.ads2

import android.app.Activity
import android.content.Context
import android.os.RemoteException
import com.belveren.babypuzzle.MainTTSApplication
import com.belveren.babypuzzle.R
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.appopen.AppOpenAd
import com.google.android.gms.internal.ads.es
import com.google.android.gms.internal.ads.qb
import com.google.android.gms.internal.ads.re
import com.google.android.gms.internal.ads.uf
import com.google.android.gms.internal.ads.ve
import config.AdsConfig
import adsutil.AdsLog
import remote.WrappedObject
import support.SupportUtils
import tasks.BackgroundLoadTask
import java.util.Date

/** Loads and shows app open ads. */
class AppOpenAdManager {
    val app: MainTTSApplication
    val context: Context

    /** Keeps the given context and the application it belongs to. */
    constructor(myCtx: Context) {
        this.context = myCtx
        this.app = context.applicationContext as MainTTSApplication
    }

    /** Keeps a reference to the [AppOpenAd] that has been loaded. */
    @JvmField
    var ad: AppOpenAd? = null

    /** Keep track of the time an app open ad is loaded to ensure you don't show an expired ad. */
    @JvmField
    var loadTime: Long = 0

    /** Indicates whether the app open ad is loading. */
    @JvmField
    var loading = false

    /** Indicates whether the app open ad is showing. */
    @JvmField
    var showing = false

    /**
     * An ad counts as available only if one is loaded and it is under one hour old: 60 × 60 × 1000
     * = 3600000 ms. With loadTime still 0, the difference is far larger, so nothing counts as
     * available.
     */
    fun isAdAvailable(): Boolean {
        val dateDifference: Long = Date().time - this.loadTime
        val numMilliSecondsPerHour: Long = 3600000
        return ad != null && dateDifference < numMilliSecondsPerHour
    }

    fun loadAd(context: Context) {

        // Check if an ad is already loading or available.
        if (loading || isAdAvailable()) {
            return
        }

        // Set before the request so that repeat calls return early while the load is in flight.
        loading = true
        val requestBuilder = AdRequest.Builder()
        val request = AdRequest(requestBuilder)
        val adUnitId = this.context.resources.getString(R.string.adunitidAppOpen)
        val adLoadCallback = AppOpenAdLoadCallback(this)
        SupportUtils.checkNotNull(
            adUnitId,
            "adUnitId cannot be null."
        )
        // This must run on the main thread.
        SupportUtils.checkMainThread("#008 Must be called on the main UI thread.")
        ve.a(context)
        if (uf.d.k() as Boolean) {
            val flag: re = ve.q9
            if (AdsConfig.instance.flagReader.read(flag) as Boolean) {
                // Load on the background executor instead of the calling thread
                es.b.execute(BackgroundLoadTask(context, adUnitId, request, adLoadCallback, 4, 0))
                return
            }
        }
        qb(
            context,
            adUnitId,
            request.data,
            3,
            adLoadCallback
        ).e()
    }

    /**
     * Shows the ad if one isn't already showing.
     */
    fun showAdIfAvailable(activity: Activity, callback: OnShowAdCompleteListener) {

        // With app open ads disabled, the callback completes at once and no load starts.
        if (!app.appOpenAdsEnabled) {
            callback.onShowAdComplete()
            return
        }

        // While an ad is showing, the callback is not called.
        if (showing) return

        // With no fresh ad, the caller continues at once and a load starts for a later show.
        if (!isAdAvailable()) {
            callback.onShowAdComplete()
            loadAd(activity)
            return
        }

        // The show listener is attached before showing is set and before the show call.
        ad!!.b.o = AppOpenFullScreenCallback(this, callback, activity)

        showing = true
        val shownAd = ad!!
        try {
            shownAd.a.u1(WrappedObject(activity), shownAd.b)
        } catch (e: RemoteException) {
            AdsLog.error("#007 Could not call remote method.", e)
        }
    }

    /** Called when an app open ad has finished showing, or at once when none is shown. */
    interface OnShowAdCompleteListener {
        fun onShowAdComplete()
    }
}
