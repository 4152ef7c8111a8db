/*
 * Starts the menu with w3.o0_2.consentRequired set or clear and checks which dialogs were shown.
 * The flag is static, so notRequiredAgain clears it after every test.
 */
package com.belveren.babypuzzle

import android.os.Looper
import android.view.ViewGroup
import android.view.WindowManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Consent at the menu's start, on the UMP stand-in (w3.o0_2.consentRequired is its test hook). */
@RunWith(RobolectricTestRunner::class)
class ConsentTest {
    @After
    fun notRequiredAgain() {
        w3.o0_2.consentRequired = false
    }

    private fun startMenu(): BabyMainActivityMenu {
        val menu = Robolectric.setupActivity(BabyMainActivityMenu::class.java)
        // Runs posted work so that any consent dialog is shown before dialogs are counted.
        shadowOf(Looper.getMainLooper()).idle()
        return menu
    }

    @Test
    fun requiredConsentShowsTheFormOnceAndHandlesItsDismissal() {
        w3.o0_2.consentRequired = true
        val menu = startMenu()
        // single() fails unless exactly one dialog was shown.
        val form = ShadowDialog.getShownDialogs().single()
        assertTrue(form.isShowing)
        assertFalse(shadowOf(form).isCancelable)
        assertEquals(WindowManager.LayoutParams.MATCH_PARENT, form.window!!.attributes.width)

        // Clicking the first child of the form's content dismisses it, and the menu must stay open
        // afterwards.
        form.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(form.isShowing)
        assertEquals(1, ShadowDialog.getShownDialogs().size) // the form loaded again is kept, not shown
        assertFalse(menu.isFinishing)
    }

    @Test
    fun noFormByDefaultNorWithAdsOff() {
        startMenu()
        assertTrue(ShadowDialog.getShownDialogs().isEmpty())

        w3.o0_2.consentRequired = true
        (RuntimeEnvironment.getApplication() as MainTTSApplication).preferencesEditor.putBoolean("PremiumKey", false).commit()
        startMenu()
        assertTrue(ShadowDialog.getShownDialogs().isEmpty())
    }
}
