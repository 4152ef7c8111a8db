/*
 * Holds process-wide state that the app's screens share: a preferences store and its editor, the
 * two ad managers, sound and app-open-ad switches, a connectivity check, and sixteen one-character
 * seed fields that MoreApplicationsDialogue joins into a key. onCreate opens the preferences and
 * starts the Mobile Ads SDK at most once, guarded by MobileAdsSettingManager's locks. It then sets
 * a request configuration with test device ids, builds the ad managers, and registers for activity
 * and process lifecycle events. The activity callbacks record the most recently started activity,
 * and the process observer's onStart reads that field to decide whether to show an app open ad.
 */
package com.belveren.babypuzzle

import android.app.Activity
import android.app.Application
import android.content.SharedPreferences
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.os.Bundle
import android.os.RemoteException

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner

import com.google.android.gms.ads.MobileAds
import com.google.android.gms.internal.ads.es
import com.google.android.gms.internal.ads.ml
import com.google.android.gms.internal.ads.uf
import com.google.android.gms.internal.ads.ve

import com.google.android.gms.ads.RequestConfiguration



import config.AdsConfig
import adsclient.InitializationCallback
import adsclient.InitializationTask
import adsclient.MobileAdsSettingManager
import adsclient.RequestConfigurationParcel

import adsutil.AdsLog

import app.ads2.AppOpenAdManager
import app.ads2.InterstitialAdManager

/**
 * Only the ActivityLifecycleCallbacks side is registered; the class itself is never added as a
 * lifecycle observer, and process events go to the separate object built in onCreate.
 */
class MainTTSApplication : Application(), Application.ActivityLifecycleCallbacks, DefaultLifecycleObserver {

    /**
     * Assigned once in onCreate, so reading it earlier throws
     * UninitializedPropertyAccessException; the file is named after the package plus
     * "_preferences" and opened in MODE_PRIVATE.
     */
    lateinit var preferences: SharedPreferences
        private set
    /**
     * A single editor shared by all callers; edits through it persist only once some caller
     * commits or applies them.
     */
    lateinit var preferencesEditor: SharedPreferences.Editor
        private set

    lateinit var adManager: InterstitialAdManager
    lateinit var appOpenAdManager: AppOpenAdManager


    var count = 0
    var soundEnabled = true
    /**
     * Read by the foreground observer before any app open ad is shown; setting it to false
     * suppresses those ads.
     */
    var appOpenAdsEnabled = true
    private var currentActivity: Activity? = null

    /**
     * Each part is one character. The dialogue concatenates them in its own order rather than
     * numeric order, so renaming, reordering or changing any part changes the key it builds.
     */
    val seedPart1 = "a"
    val seedPart2 = "B"
    val seedPart3 = "N"
    val seedPart4 = "r"
    val seedPart5 = "K"
    val seedPart6 = "E"
    val seedPart7 = "s"
    val seedPart8 = "a"
    val seedPart9 = "E"
    val seedPart10 = "g"
    val seedPart11 = "t"
    val seedPart12 = "i"
    val seedPart13 = "L"
    val seedPart14 = "E"
    val seedPart15 = "L"
    val seedPart16 = "A"


    /**
     * Computed on every read, so it reflects the network that is active at that moment.
     */
    val isOnline: Boolean
        get() {
            val cm = baseContext.getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
            // API 23 and above use NetworkCapabilities; older versions fall back to the
            // NetworkInfo type.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // No active network, or no capabilities for it, counts as offline; any transport
                // other than the three listed returns false.
                val nc = cm.getNetworkCapabilities(cm.activeNetwork) ?: return false
                //It will check for wifi, cellular and ethernet networks
                return when {
                    nc.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> true
                    nc.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> true
                    nc.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> true
                    else -> false
                }
            } else {
                // Here only the Wi-Fi and mobile types return true.
                val netInfo = cm.activeNetworkInfo ?: return false
                when(netInfo.type) {
                    ConnectivityManager.TYPE_WIFI -> return true
                    ConnectivityManager.TYPE_MOBILE -> return true
                    else -> return false
                }
            }
        }


    override fun onCreate() {
        // The qualified call selects Application's onCreate, because the class also inherits from
        // DefaultLifecycleObserver.
        super<Application>.onCreate()

        val context = baseContext
        preferences = context.getSharedPreferences(context.packageName + "_preferences", MODE_PRIVATE)
        preferencesEditor = preferences.edit()

        // Start the Mobile Ads SDK only once, on a background or on the calling thread
        val settingManager = MobileAdsSettingManager.getInstance()
        // The check and the isInitializing flag are set under one lock. If two callers race, only
        // the first sees false and continues; every later call sees true and skips start-up.
        val alreadyStarted = synchronized(settingManager.lock) {
            if (settingManager.isInitializing || settingManager.isInitialized) {
                true
            } else {
                settingManager.isInitializing = true
                false
            }
        }
        if (!alreadyStarted) {
            synchronized(settingManager.managerLock) {
                try {
                    settingManager.loadManager(this)
                    settingManager.manager.setInitializationCallback(InitializationCallback(settingManager))
                    settingManager.manager.setAdapterCreator(ml())
                    val requestConfiguration = settingManager.requestConfiguration
                    // The stored configuration is forwarded only when childDirectedTag or
                    // underAgeTag differs from -1. A RemoteException here is logged as a warning
                    // and setup continues.
                    if (requestConfiguration.childDirectedTag != -1 || requestConfiguration.underAgeTag != -1) {
                        try {
                            settingManager.manager.setRequestConfiguration(RequestConfigurationParcel(requestConfiguration))
                        } catch (e: RemoteException) {
                            AdsLog.warn("Unable to set request configuration parcel.", e)
                        }
                    }
                } catch (e: RemoteException) {
                    // A failure while loading or configuring the manager is only logged, and
                    // execution still reaches the start-up branch below.
                    AdsLog.error("MobileAdsSettingManager initialization failed", e)
                }
                ve.a(this)
                // Both branches also need the flag read from AdsConfig; if it is off,
                // start-up runs on this thread.
                if (uf.a.k() as Boolean && AdsConfig.instance.flagReader.read(ve.p9) as Boolean) {
                    AdsLog.info("Initializing on bg thread")
                    es.a.execute(InitializationTask(settingManager, this, 0))
                } else if (uf.b.k() as Boolean && AdsConfig.instance.flagReader.read(ve.p9) as Boolean) {
                    es.b.execute(InitializationTask(settingManager, this, 1))
                } else {
                    AdsLog.info("Initializing on calling thread")
                    // This fallback runs initialize synchronously inside Application.onCreate, so
                    // it blocks the main thread until it returns.
                    settingManager.initialize(this)
                }
            }
        }

        val adTestDevices = listOf(
            "529447CBFC56449ABD3485687A14C6B6",
            "3393448A7B07F89228694BFD2C0BEE12",
            "62C9D87BE6B992B329A968D1196CF462"
        )

        // Register the test devices for ad requests
        val testDeviceIds = ArrayList<String>()
        testDeviceIds.clear()
        testDeviceIds.addAll(adTestDevices)
        val requestConfig = RequestConfiguration(-1, -1, null, testDeviceIds, RequestConfiguration.PublisherPrivacyPersonalizationState.DEFAULT)

        // This is set after SDK start-up has been requested and applies to the ad requests made
        // afterwards.
        MobileAds.setRequestConfiguration(requestConfig)

        // Start-up may still be running on a background executor when these managers are built.
        adManager = InterstitialAdManager(this)
        appOpenAdManager = AppOpenAdManager(this)
        // Registered before the process observer, so onActivityStarted has set currentActivity by
        // the time onStart runs.
        registerActivityLifecycleCallbacks(this)

        // Only onStart acts; the other callbacks are empty.
        val foregroundObserver = object : DefaultLifecycleObserver {
            override fun onCreate(owner: LifecycleOwner) {
            }

            override fun onResume(owner: LifecycleOwner) {
            }

            override fun onDestroy(owner: LifecycleOwner) {
            }

            override fun onPause(owner: LifecycleOwner) {
            }

            override fun onStop(owner: LifecycleOwner) {
            }

            // This fires when the whole process moves to the foreground, not on every activity
            // switch. localClassName has the package prefix stripped, so the four exclusions match
            // only activities directly in the app package.
            override fun onStart(owner: LifecycleOwner) {
                // Show an app open ad unless one of the puzzle screens is in front
                if (currentActivity != null &&
                    currentActivity!!.localClassName != "BabyActivityMatching" &&
                    currentActivity!!.localClassName != "BabyActivityPair" &&
                    currentActivity!!.localClassName != "BabyActivityPiece" &&
                    currentActivity!!.localClassName != "BabyActivityShadow" &&
                    appOpenAdsEnabled){
                    appOpenAdManager.showAdIfAvailable(currentActivity!!, object: AppOpenAdManager.OnShowAdCompleteListener{
                        override fun onShowAdComplete() {
                            // Nothing to do after the ad has been shown
                        }
                    })
                }

            }
        }


        // On ProcessLifecycleOwner, ON_START arrives when the first activity starts, including at
        // launch, and again each time the app returns from the background.
        ProcessLifecycleOwner.get().lifecycle.addObserver(foregroundObserver)
    }

    override fun onActivityCreated(activity: Activity, bundle: Bundle?) {
    }

    override fun onActivityStarted(activity: Activity) {
        // Overwritten on every start while the other callbacks leave it alone, so it always holds
        // the last activity that started.
        currentActivity = activity
    }

    override fun onActivityResumed(activity: Activity) {
    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivityStopped(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityDestroyed(activity: Activity) {
    }
}
