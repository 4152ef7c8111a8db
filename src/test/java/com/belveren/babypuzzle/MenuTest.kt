/*
 * Clicks each menu button on a real BabyMainActivityMenu and reads the intents it started from the
 * shadow activity. online() sets the active network's capabilities, so the OFFLINE extra given to
 * MoreApplicationsDialogue can be checked both ways. The last test feeds the dialogue's result
 * back into the menu to see whether it finishes. The sound test starts a second menu to check that
 * the switch is read back from preferences.
 */
package com.belveren.babypuzzle

import android.app.Activity
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.view.View
import android.widget.ImageView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

/** The menu's buttons and Back, through the real activity. */
@RunWith(RobolectricTestRunner::class)
class MenuTest {
    private val app get() = RuntimeEnvironment.getApplication() as MainTTSApplication

    /**
     * Capabilities with no transport stand for offline; only the on case adds Wi-Fi.
     */
    private fun online(on: Boolean) {
        val cm = app.getSystemService(ConnectivityManager::class.java)!!
        val caps = ShadowNetworkCapabilities.newInstance()
        if (on) shadowOf(caps).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, caps)
    }

    private fun menu() = Robolectric.setupActivity(BabyMainActivityMenu::class.java)

    /**
     * performClick returns true only when a click listener ran, so a button without one fails
     * here.
     */
    private fun click(activity: Activity, id: Int) = assertTrue(activity.findViewById<View>(id)!!.performClick())

    @Test
    fun gamesOpenTheirScreens() {
        val menu = menu()
        // nextStartedActivity removes the intent it returns, so each click is checked against its
        // own screen.
        mapOf(
            R.id.iv_piece to BabyActivityPiece::class.java, R.id.iv_match to BabyActivityMatching::class.java,
            R.id.iv_pair to BabyActivityPair::class.java, R.id.iv_shadow to BabyActivityShadow::class.java
        ).forEach { (id, screen) ->
            click(menu, id)
            assertEquals(screen.name, shadowOf(menu).nextStartedActivity.component!!.className)
        }
    }

    @Test
    fun soundSwitchFlipsAndSurvivesRestart() {
        val sound = menu().findViewById<ImageView>(R.id.iv_sound)!!
        assertEquals(R.drawable.btn_soundon_selector, shadowOf(sound.drawable).createdFromResId)
        sound.performClick()
        assertFalse(app.soundEnabled)
        assertFalse(app.preferences.getBoolean("SOUND", true))
        assertEquals(R.drawable.btn_soundoff_selector, shadowOf(sound.drawable).createdFromResId)

        // Only the in-memory flag is reset and the stored SOUND stays false, so the new menu must
        // read it and turn the flag back off.
        app.soundEnabled = true // as in a new process: the menu reads the stored switch back
        val again = menu().findViewById<ImageView>(R.id.iv_sound)!!
        assertFalse(app.soundEnabled)
        assertEquals(R.drawable.btn_soundoff_selector, shadowOf(again.drawable).createdFromResId)
    }

    @Test
    fun shareRateAndMoreAppsOpenTheirIntents() {
        val menu = menu()
        click(menu, R.id.iv_shareme)
        val chooser = shadowOf(menu).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The share intent is wrapped in the chooser's EXTRA_INTENT. Its subject is the app name
        // and its text carries a store link.
        val share = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND, share.action)
        assertEquals(menu.getString(R.string.app_name), share.getStringExtra(Intent.EXTRA_SUBJECT))
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)!!.contains("details?id="))

        click(menu, R.id.iv_rateus)
        val rate = shadowOf(menu).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, rate.action)
        assertTrue(rate.dataString!!.contains("/store/apps/details?id="))
        click(menu, R.id.iv_moreapps)
        val more = shadowOf(menu).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, more.action)
        assertTrue(more.dataString!!.contains("/store/apps/dev?id="))
    }

    @Test
    @Suppress("DEPRECATION")
    fun exitAndBackOpenMoreAppsWithOfflineFlag() {
        online(true)
        val menu = menu()
        click(menu, R.id.iv_exit)
        // Exit starts the dialogue for a result, and with Wi-Fi online OFFLINE is false.
        val viaExit = shadowOf(menu).nextStartedActivityForResult.intent
        assertEquals(MoreApplicationsDialogue::class.java.name, viaExit.component!!.className)
        assertFalse(viaExit.getBooleanExtra("OFFLINE", true))

        online(false)
        // Back does the same as Exit, with OFFLINE true once offline, and leaves the menu open
        // until a result comes back.
        menu.onBackPressed()
        val viaBack = shadowOf(menu).nextStartedActivityForResult.intent
        assertEquals(MoreApplicationsDialogue::class.java.name, viaBack.component!!.className)
        assertTrue(viaBack.getBooleanExtra("OFFLINE", false))
        assertFalse(menu.isFinishing)
    }

    @Test
    fun dialogueExitClosesMenuAndCancelKeepsIt() {
        online(false)
        val menu = menu()
        // Cancel runs first, because the Exit pass finishes the menu and the same menu is used for
        // both passes.
        for ((button, code) in listOf(R.id.btnCancel to 556, R.id.btnExit to Activity.RESULT_OK)) {
            click(menu, R.id.iv_exit)
            val request = shadowOf(menu).nextStartedActivityForResult.intent
            val dialogue = Robolectric.buildActivity(MoreApplicationsDialogue::class.java, request).setup().get()
            click(dialogue, button)
            assertTrue(dialogue.isFinishing)
            assertEquals(code, shadowOf(dialogue).resultCode)
            // The dialogue's result is handed back by hand; only RESULT_OK makes the menu finish.
            shadowOf(menu).receiveResult(request, shadowOf(dialogue).resultCode, shadowOf(dialogue).resultIntent)
            assertEquals(code == Activity.RESULT_OK, menu.isFinishing)
        }
    }
}
