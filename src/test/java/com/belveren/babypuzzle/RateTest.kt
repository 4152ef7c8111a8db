/*
 * Opens BabyMainActivityMenu under Robolectric with a chosen OPENCOUNT and network state and
 * checks the rate dialog. Each opening raises the stored count by one. Online openings that bring
 * the count to 4, or from 7 to 8, show the dialog; 99999 marks the rating done, and Later sets the
 * count back to 0. Rating with three stars opens the Play Store page, fewer stars only close the
 * dialog, and no stars give a toast while it stays open.
 */
package com.belveren.babypuzzle

import android.app.Dialog
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.widget.ImageView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowToast

/** The rate prompt: OPENCOUNT, online state, stars, Rate and Later. */
@RunWith(RobolectricTestRunner::class)
class RateTest {
    private val app get() = RuntimeEnvironment.getApplication() as MainTTSApplication
    /**
     * -1 means the key was never written.
     */
    private val count get() = app.preferences.getInt("OPENCOUNT", -1)
    /**
     * The ids are in star order, so index n of the fill list is star n + 1.
     */
    private val stars = listOf(R.id.ivStar1, R.id.ivStar2, R.id.ivStar3, R.id.ivStar4, R.id.ivStar5)

    /**
     * Fresh capabilities have no transport. Adding Wi-Fi makes the active network count as online;
     * leaving them empty makes it offline.
     */
    private fun online(on: Boolean) {
        val cm = app.getSystemService(ConnectivityManager::class.java)!!
        val caps = ShadowNetworkCapabilities.newInstance()
        if (on) shadowOf(caps).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, caps)
    }

    private fun openMenu(storedCount: Int? = null): BabyMainActivityMenu {
        // Writes only when a count is given, so a plain openMenu keeps what the earlier openings
        // stored.
        storedCount?.let { app.preferencesEditor.putInt("OPENCOUNT", it).commit() }
        return Robolectric.setupActivity(BabyMainActivityMenu::class.java)
    }

    private fun tap(dialog: Dialog, id: Int) = dialog.findViewById<android.view.View>(id)!!.performClick()

    @Test
    fun fourthOnlineOpeningPromptsAndThreeStarsOpenTheStore() {
        online(true)
        repeat(3) {
            openMenu()
            // Counts 1 to 3 show no dialog, so none has been shown in this test yet.
            assertNull(ShadowDialog.getLatestDialog())
        }
        val menu = openMenu()
        assertEquals(4, count)
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        // Not cancelable, so back or a tap outside can't dismiss it unrated.
        assertFalse(shadowOf(dialog).isCancelable)

        tap(dialog, R.id.ivStar3)
        // createdFromResId is the drawable resource each star was set from.
        val fill = stars.map { shadowOf(dialog.findViewById<ImageView>(it)!!.drawable).createdFromResId }
        assertEquals(List(3) { R.drawable.star_filled } + List(2) { R.drawable.star_notfilled }, fill)

        tap(dialog, R.id.btnExit)
        assertFalse(dialog.isShowing)
        // 99999 marks the rating done; offlineOrDoneShowsNoPrompt shows that the count then stays
        // as it is and no prompt appears.
        assertEquals(99999, count)
        val store = shadowOf(menu).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, store.action)
        assertEquals("https://play.google.com/store/apps/details?id=${app.packageName}", store.dataString)
    }

    @Test
    fun offlineOrDoneShowsNoPrompt() {
        online(false)
        openMenu(5)
        assertNull(ShadowDialog.getLatestDialog())
        // Offline the count still rises, from 5 to 6, but no dialog shows.
        assertEquals(6, count)

        online(true)
        openMenu(99999)
        assertNull(ShadowDialog.getLatestDialog())
        assertEquals(99999, count)
    }

    @Test
    fun noStarsToastsAndLowRatingClosesWithoutStore() {
        online(true)
        val menu = openMenu(3)
        val dialog = ShadowDialog.getLatestDialog()
        tap(dialog, R.id.btnExit)
        assertEquals("Please select stars to rate!", ShadowToast.getTextOfLatestToast())
        assertTrue(dialog.isShowing)

        // Two stars are below the three that opened the store, so this rating only closes the
        // dialog.
        tap(dialog, R.id.ivStar2)
        tap(dialog, R.id.btnExit)
        assertFalse(dialog.isShowing)
        assertEquals(99999, count)
        assertNull(shadowOf(menu).nextStartedActivity)
    }

    @Test
    fun laterClosesAndResetsCount() {
        online(true)
        openMenu(7)
        val dialog = ShadowDialog.getLatestDialog()
        tap(dialog, R.id.btnCancel)
        assertFalse(dialog.isShowing)
        // 0 starts the count over.
        assertEquals(0, count)
    }
}
