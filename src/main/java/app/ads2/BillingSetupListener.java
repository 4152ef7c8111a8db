/*
 * Handles the setup result that BillingManager.startConnection reports. On response code 0 it
 * marks the manager ready and queries the already owned in-app purchases, sending the outcome to
 * PurchaseFlow.verifyPreviousPurchases. Any other code marks the manager not ready, calls
 * enablePremium and logs the code.
 */
package app.ads2;

import android.text.TextUtils;
import android.util.Log;

import billing.BillingResponse;
import billing.BillingResponses;
import com.belveren.babypuzzle.BabyMainActivityMenu;
import com.google.android.gms.internal.ads.wl1;
import com.google.android.gms.internal.play_billing.p_2;
import support.SupportUtils;

public final class BillingSetupListener {
    public final BillingManager billingManager;

    public BillingSetupListener(BillingManager manager) {
        this.billingManager = manager;
    }

    public final void onSetupFinished(BillingResponse billingResult) {
        wl1.e(billingResult, "billingResult");
        int responseCode = billingResult.responseCode;

        // ready is set before the purchase query, so queryProductDetails can run even while that
        // query is still in flight.
        if (responseCode == 0) {
            // BillingClient is ready
            billingManager.ready = true;

            // Query the existing in-app purchases
            z1.a billingClient = billingManager.billingClient;
            // startConnection stores billingClient before creating this listener, so this branch
            // is reached only when the listener is used some other way.
            if (billingClient == null) {
                wl1.G("billingClient");
                throw null;
            }
            PurchaseFlow callback = new PurchaseFlow(billingManager);
            l.b0_2 logger;
            BillingResponse result;
            int reason;
            if (!billingClient.isReady()) {
                logger = billingClient.logger;
                result = BillingResponses.DISCONNECTED;
                reason = 2;
            } else if (TextUtils.isEmpty("inapp")) {
                p_2.e("BillingClient", "Please provide a valid product type.");
                logger = billingClient.logger;
                result = BillingResponses.INVALID_PRODUCT_TYPE;
                reason = 50;
            } else {
                // A non-null result means the purchase query was scheduled with a 30 second
                // timeout. The callback receives the answer later, so nothing more happens here.
                if (billingClient.runAsync(new z1.r_2(billingClient, "inapp", callback, 3), 30000L,
                        new l.j_2(billingClient, callback, 13), billingClient.handler) != null) {
                    return;
                }
                // When scheduling fails, the response comes from the client's c() method and is
                // logged with reason 25.
                result = billingClient.c();
                logger = billingClient.logger;
                reason = 25;
            }
            logger.log(SupportUtils.createFailureEvent(reason, 9, result));
            // Synchronous failures go to the same verifyPreviousPurchases method that receives
            // asynchronous answers.
            callback.verifyPreviousPurchases(result, com.google.android.gms.internal.play_billing.b_2.s);
        } else {
            // While ready is false, queryProductDetails only shows its not-supported toast.
            billingManager.ready = false;
            ((BabyMainActivityMenu)billingManager.listener).enablePremium();
            Log.e("BILLING_LIBRARY_FAILED", "onBillingSetupFinished(ResponseCode):" + responseCode);
        }
    }
}
