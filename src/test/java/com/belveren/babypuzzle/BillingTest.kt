/*
 * Drives the Remove Ads purchase through the real menu activity. Each test may first register the
 * Play Store billing service, then starts BabyMainActivityMenu, changes the purchase state through
 * FakeStore and runs the main looper so the app's billing callbacks land. Ads are judged by three
 * signals together: the application's appOpenAdsEnabled flag, the visibility of the remove-ads
 * button and the stored PremiumKey. Dialog text and the BILLING_LIBRARY_FAILED log tag show which
 * billing path the app took.
 */
package com.belveren.babypuzzle

import android.content.ComponentName
import android.content.IntentFilter
import android.os.Looper
import android.view.View
import billing.FakeStore
import com.android.billingclient.api.ProxyBillingActivity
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
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast

/** Remove Ads on the billing stand-in: unpaid unless the test's own call buys the product. */
@RunWith(RobolectricTestRunner::class)
class BillingTest {
    private val app get() = RuntimeEnvironment.getApplication() as MainTTSApplication
    /**
     * FakeStore.markBought and markPending record the purchase under this product id.
     */
    private val product = "com.example.babypuzzle.removeads"

    /** The device has the Play Store's billing service, which the app's own code binds. */
    private fun playStore() {
        // Both the service entry and its BIND intent filter are registered, so a bind intent for
        // this service resolves; withoutPlayStoreBillingIsUnavailable skips this and sees no
        // billing.
        val service = ComponentName("com.android.vending", "com.android.vending.billing.InAppBillingService")
        shadowOf(app.packageManager).addServiceIfNotPresent(service)
        shadowOf(app.packageManager)
            .addIntentFilterForService(service, IntentFilter("com.android.vending.billing.InAppBillingService.BIND"))
    }

    /**
     * Runs all pending main-looper work; every step that changes purchase state is followed by it
     * before anything is asserted.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun menu(): BabyMainActivityMenu =
        Robolectric.buildActivity(BabyMainActivityMenu::class.java).setup().get().also { idle() }

    /**
     * The `!!` fails the test at once if the layout has no such button.
     */
    private fun removeAds(menu: BabyMainActivityMenu) = menu.findViewById<View>(R.id.iv_removeads)!!

    /**
     * Returns null when no alert dialog has been shown since the last reset, which is how the
     * tests prove that no thank-you dialog appeared.
     */
    private fun dialogMessage() = ShadowAlertDialog.getLatestAlertDialog()?.let { shadowOf(it).message?.toString() }

    private fun assertAdsOn(menu: BabyMainActivityMenu) {
        assertTrue(app.appOpenAdsEnabled)
        assertEquals(View.VISIBLE, removeAds(menu).visibility)
    }

    private fun assertAdsOff(menu: BabyMainActivityMenu) {
        assertFalse(app.appOpenAdsEnabled)
        assertEquals(View.INVISIBLE, removeAds(menu).visibility)
        // The default true makes a missing key fail here, so only a stored false passes.
        assertFalse(app.preferences.getBoolean("PremiumKey", true))
    }

    @Test
    fun purchaseIsUnpaidUntilTheTestBuysItThenAdsGo() {
        playStore()
        val controller = Robolectric.buildActivity(BabyMainActivityMenu::class.java).setup()
        val menu = controller.get()
        idle()
        assertAdsOn(menu)

        // The click opens no purchase by itself; it starts ProxyBillingActivity, which the test
        // then has to run.
        removeAds(menu).performClick()
        idle()
        val purchaseScreen = shadowOf(menu).nextStartedActivity
        assertEquals(ProxyBillingActivity::class.java.name, purchaseScreen.component!!.className)
        // Running the proxy with nothing bought makes it finish at once and log a failed update,
        // while ads stay on and no dialog appears.
        val proxy = Robolectric.buildActivity(ProxyBillingActivity::class.java, purchaseScreen).setup().get()
        idle()
        assertTrue(proxy.isFinishing)
        assertTrue(ShadowLog.getLogsForTag("BILLING_LIBRARY_FAILED").any { it.msg == "onPurchasesUpdated(ResponseCode):1" })
        assertAdsOn(menu)
        assertNull(dialogMessage())

        // The product is marked bought only after the flow failed, so the upgrade must come from a
        // purchase update that arrives later, not from the click.
        FakeStore.markBought(app, product)
        idle()
        assertEquals("Thank you for upgrading to Premium Version!", dialogMessage())
        assertAdsOff(menu)

        // Destroying the menu must unregister its purchase-update receiver. A fresh menu then
        // reads the stored state, hides the button as GONE and keeps app-open ads off.
        controller.destroy()
        assertTrue(shadowOf(app).registeredReceivers.none {
            it.intentFilter.hasAction("com.android.vending.billing.PURCHASES_UPDATED")
        })
        val next = Robolectric.setupActivity(BabyMainActivityMenu::class.java)
        assertEquals(View.GONE, removeAds(next).visibility)
        assertFalse(app.appOpenAdsEnabled)
    }

    @Test
    fun pendingPurchaseKeepsAdsThenAlreadyOwnedRemovesThem() {
        playStore()
        val menu = menu()
        // A pending purchase is logged but changes nothing visible.
        FakeStore.markPending(app, product)
        idle()
        assertTrue(ShadowLog.getLogsForTag("BILLING_LIBRARY_FAILED").any { it.msg == "handlePurchase(PurchaseState):2" })
        assertAdsOn(menu)
        assertNull(dialogMessage())

        // With the pending purchase on record, the click opens no purchase screen and upgrades at
        // once, with a different message than a fresh purchase gets.
        removeAds(menu).performClick()
        idle()
        assertNull(shadowOf(menu).nextStartedActivity)
        assertEquals("Application upgraded to premium version!", dialogMessage())
        assertAdsOff(menu)
    }

    @Test
    fun withoutPlayStoreBillingIsUnavailable() {
        // There is no playStore() call here, so the click shows a toast instead of a purchase
        // screen and ads stay on.
        val menu = menu()
        assertAdsOn(menu)
        removeAds(menu).performClick()
        idle()
        assertEquals("Looks like Google Billing is not supported on your device.", ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(menu).nextStartedActivity)
        assertAdsOn(menu)
    }

    @Test
    fun purchaseMadeElsewhereIsRestoredOnStart() {
        playStore()
        // The product is bought before the menu exists, so the upgrade must come from the purchase
        // query at start.
        FakeStore.markBought(app, product)
        val menu = menu()
        assertEquals("Thank you for upgrading to Premium Version!", dialogMessage())
        assertAdsOff(menu)

        // Data cleared (PremiumKey gone): the next start finds the purchase already acknowledged.
        app.preferencesEditor.remove("PremiumKey").commit()
        // The reset lets dialogMessage see only the dialog from the second start.
        ShadowAlertDialog.reset()
        val again = menu()
        assertEquals("Thank you for upgrading to Premium Version!", dialogMessage())
        assertAdsOff(again)
    }
}
