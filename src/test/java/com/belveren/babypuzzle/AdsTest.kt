/*
 * Robolectric tests for the app's ad flow, run against the real application object. They cover app
 * open ads at start-up, on return to the foreground and after expiry, as well as the interstitial
 * cycle, the premium switch, the exit dialog's banner and the banner's size. Each test moves work
 * forward with idle(), which advances the paused main looper. Loads and posted callbacks therefore
 * happen only at the points where the asserts expect them.
 */
package com.belveren.babypuzzle

import adsclient.MobileAdsSettingManager
import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import app.ads2.AppOpenAdManager
import app.ads2.BannerAdHolder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class AdsTest {
    /**
     * Read from Robolectric on each use and cast to the app's class to reach its managers and
     * settings.
     */
    private val app get() = RuntimeEnvironment.getApplication() as MainTTSApplication

    /**
     * Runs main-looper tasks that fall due within ms of fake time, 100 by default. Loads, posts
     * and delayed hand-offs complete only inside these calls.
     */
    private fun idle(ms: Long = 100) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /**
     * A bare platform Activity taken through create, start and resume, used as a host where no app
     * screen is needed.
     */
    private fun plainActivity(): Activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    @Test
    fun startUpThenSplashGoesToMenuThroughAppOpenAd() {
        val settings = MobileAdsSettingManager.getInstance()
        assertTrue(settings.isInitialized)
        assertFalse(settings.isInitializing)
        assertEquals(3, settings.requestConfiguration.testDeviceIds.size)

        // A fresh app has no ad: the caller goes on at once and a load starts.
        val manager = app.appOpenAdManager
        var done = 0
        manager.showAdIfAvailable(plainActivity(), object : AppOpenAdManager.OnShowAdCompleteListener {
            override fun onShowAdComplete() { done++ }
        })
        // The listener has already run by the time showAdIfAvailable returns, while the load is
        // still pending.
        assertEquals(1, done)
        assertTrue(manager.loading)
        idle()
        val loaded = manager.ad
        assertNotNull(loaded)
        assertFalse(manager.loading)

        // The splash's five seconds end in the loaded ad, shown and dismissed, then the menu.
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup()
        // 4000 ms falls inside the five seconds, so nothing has started yet. The extra 1500 ms
        // brings the total to 5500, past that mark.
        idle(4000)
        assertNull(shadowOf(splash.get()).nextStartedActivity)
        idle(1500)
        val next = shadowOf(splash.get()).nextStartedActivity
        assertEquals(BabyMainActivityMenu::class.java.name, next.component!!.className)
        assertTrue(splash.get().isFinishing)
        assertFalse(manager.showing)
        assertNotSame(loaded, manager.ad) // used up; the next one is loaded
        assertNotNull(manager.ad)
        splash.pause().stop().destroy()
    }

    @Test
    fun returnToForegroundShowsTheAdExceptOnAPuzzle() {
        val manager = app.appOpenAdManager
        manager.loadAd(app)
        idle()
        val menu = Robolectric.buildActivity(BabyMainActivityMenu::class.java).setup()
        idle()
        // The menu goes to the background and an ad loads while it is there, ready for its return.
        menu.pause().stop()
        manager.loadAd(app)
        idle()
        // Restarting the menu with an ad loaded shows it at once, before any idle.
        menu.restart().start()
        assertTrue(manager.showing)
        idle()
        menu.pause().stop()
        idle()
        assertTrue(manager.isAdAvailable())
        // With an ad still available, starting the Pair puzzle leaves showing false.
        val pair = Robolectric.buildActivity(BabyActivityPair::class.java).setup()
        assertFalse(manager.showing)
        pair.pause().stop().destroy()
    }

    @Test
    fun appOpenAdOlderThanAnHourIsNotShown() {
        val manager = app.appOpenAdManager
        val activity = plainActivity()
        manager.loadAd(activity)
        idle()
        var done = 0
        val listener = object : AppOpenAdManager.OnShowAdCompleteListener {
            override fun onShowAdComplete() { done++ }
        }

        // 3_600_001 ms is one hour and one millisecond, so the ad is just past the hour.
        manager.loadTime -= 3_600_001L
        manager.showAdIfAvailable(activity, listener)
        // The listener still runs once when the stale ad is refused.
        assertEquals(1, done)
        assertFalse(manager.showing)
        idle() // the stale ad is replaced by a fresh one, which does show
        manager.showAdIfAvailable(activity, listener)
        assertTrue(manager.showing)
        // While the fresh ad shows, the count stays at 1. The listener's second call comes only
        // after idling, when showing has cleared.
        assertEquals(1, done)
        idle()
        assertEquals(2, done)
        assertFalse(manager.showing)
    }

    @Test
    fun interstitialActsOnEverySecondCall() {
        val manager = app.adManager
        val activity = plainActivity()
        // The first call leaves nothing loaded and the second starts a load. The third keeps that
        // ad, and the fourth replaces it.
        manager.showInterstitial(activity)
        idle()
        assertNull(manager.interstitialAd)
        manager.showInterstitial(activity) // second call: nothing loaded yet, so it loads
        idle()
        val first = manager.interstitialAd
        assertNotNull(first)

        manager.showInterstitial(activity)
        idle()
        assertSame(first, manager.interstitialAd)
        manager.showInterstitial(activity) // shows; once dismissed the next one loads
        idle()
        assertNotNull(manager.interstitialAd)
        assertNotSame(first, manager.interstitialAd)
        assertEquals(0, app.count)
    }

    @Test
    fun interstitialsFollowTheAdsSwitchNotTheSound() {
        // Clicks the Pair icon, builds the started activity from the captured intent and takes it
        // through its whole lifecycle, idling once it is set up.
        fun openPairFromMenu(menu: BabyMainActivityMenu) {
            menu.findViewById<View>(R.id.iv_pair)!!.performClick()
            val intent = shadowOf(menu).nextStartedActivity
            Robolectric.buildActivity(BabyActivityPair::class.java, intent).setup().also { idle() }.pause().stop().destroy()
        }

        // Ads removed on an earlier run: the menu loads none and no game open shows one.
        app.preferencesEditor.putBoolean("PremiumKey", false).commit()
        var menu = Robolectric.buildActivity(BabyMainActivityMenu::class.java).setup().get()
        idle()
        // Two opens cover a full every-second-call cycle, yet no ad is loaded.
        repeat(2) { openPairFromMenu(menu) }
        assertNull(app.adManager.interstitialAd)
        assertEquals(0, app.count)

        // Ads on and the sound off: the second open shows the menu's ad, and the next one loads.
        app.preferencesEditor.putBoolean("PremiumKey", true).putBoolean("SOUND", false).commit()
        menu = Robolectric.buildActivity(BabyMainActivityMenu::class.java).setup().get()
        idle()
        // The sound is confirmed off, so any ad behaviour below follows the ads switch alone.
        assertFalse(app.soundEnabled)
        val loaded = app.adManager.interstitialAd
        assertNotNull(loaded)
        openPairFromMenu(menu)
        assertSame(loaded, app.adManager.interstitialAd)
        openPairFromMenu(menu)
        assertNotNull(app.adManager.interstitialAd)
        assertNotSame(loaded, app.adManager.interstitialAd)
    }

    @Test
    fun exitDialogYesEndsTheGameAndNoKeepsIt() {
        val controller = Robolectric.buildActivity(BabyActivityPair::class.java).setup()
        val game = controller.get()
        idle()

        game.findViewById<View>(R.id.iv_close)!!.performClick()
        var dialog = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
        // Not cancelable, so only its buttons close it.
        assertFalse(shadowOf(dialog).isCancelable)
        assertEquals(game.getString(R.string.exitApp), dialog.findViewById<TextView>(R.id.tv_title)!!.text.toString())
        // The dialog shows the very view dlgClose keeps as target, not a copy.
        assertSame(game.dlgClose.target, dialog.findViewById<LinearLayout>(R.id.ll_ads)!!.getChildAt(0))
        // The negative button is the No answer, and the game keeps running.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        idle()
        assertFalse(game.isFinishing)

        game.findViewById<View>(R.id.iv_close)!!.performClick()
        dialog = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        assertTrue(game.isFinishing)
        controller.pause().stop().destroy()
    }

    @Test
    fun adsOffGiveNoAppOpenAdAndNoBanners() {
        app.appOpenAdsEnabled = false
        var done = 0
        app.appOpenAdManager.showAdIfAvailable(plainActivity(), object : AppOpenAdManager.OnShowAdCompleteListener {
            override fun onShowAdComplete() { done++ }
        })
        assertEquals(1, done)
        // With ads off, no load starts, and after idling there is still no ad.
        assertFalse(app.appOpenAdManager.loading)
        idle()
        assertNull(app.appOpenAdManager.ad)

        val controller = Robolectric.buildActivity(BabyActivityPair::class.java).setup()
        val game = controller.get()
        // The game builds no banner, and its exit dialog's ad slot stays empty.
        assertNull(game.adBanner)
        game.findViewById<View>(R.id.iv_close)!!.performClick()
        val dialog = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
        assertEquals(0, dialog.findViewById<LinearLayout>(R.id.ll_ads)!!.childCount)
        controller.pause().stop().destroy()
    }

    @Test
    fun bannerIsNinetyPercentWideAndBetween50And90DpHigh() {
        // (screen, expected banner in dp): capped at 90 dp, at 15 % of the height, never under 50
        val cases = listOf(
            "w1280dp-h800dp-xhdpi" to (1152 to 90),
            "w731dp-h411dp-xxhdpi" to (657 to 62),
            "w320dp-h640dp" to (288 to 50),
        )
        // The widths are 90 % of the screen width: 1280 × 0.9 = 1152 and 320 × 0.9 = 288.
        for ((qualifiers, size) in cases) {
            // setQualifiers changes the simulated screen before each new activity, so every case
            // gets its own activity and holder.
            RuntimeEnvironment.setQualifiers(qualifiers)
            val holder = BannerAdHolder(plainActivity())
            idle()
            assertTrue(holder.loaded)
            val density = holder.adView.resources.displayMetrics.density
            // measure(0, 0) passes UNSPECIFIED specs, so the view reports the size it asks for.
            // The pixels are then divided by density and rounded back to dp.
            holder.adView.measure(0, 0)
            assertEquals(qualifiers, size.first, Math.round(holder.adView.measuredWidth / density))
            assertEquals(qualifiers, size.second, Math.round(holder.adView.measuredHeight / density))
        }
    }
}
