package app.ads2;

import android.text.TextUtils;
import android.util.Log;

import com.belveren.babypuzzle.BabyMainActivityMenu;
import com.google.android.gms.internal.ads.wl1;
import com.google.android.gms.internal.play_billing.p_2;

public final class BillingSetupListener {
    public final BillingManager billingManager;

    public BillingSetupListener(BillingManager manager) {
        this.billingManager = manager;
    }

    public final void onSetupFinished(z1.f_2 billingResult) {
        wl1.e(billingResult, "billingResult");
        int responseCode = billingResult.b;

        if (responseCode == 0) {
            // BillingClient is ready
            billingManager.ready = true;

            // Query the existing in-app purchases
            z1.a billingClient = billingManager.billingClient;
            if (billingClient == null) {
                wl1.G("billingClient");
                throw null;
            }
            PurchaseFlow callback = new PurchaseFlow(billingManager);
            l.b0_2 logger;
            z1.f_2 result;
            int reason;
            if (!billingClient.a()) {
                logger = billingClient.f;
                result = z1.p_2.j;
                reason = 2;
            } else if (TextUtils.isEmpty("inapp")) {
                p_2.e("BillingClient", "Please provide a valid product type.");
                logger = billingClient.f;
                result = z1.p_2.e;
                reason = 50;
            } else {
                if (billingClient.e(new z1.r_2(billingClient, "inapp", callback, 3), 30000L,
                        new l.j_2(billingClient, callback, 13), billingClient.b()) != null) {
                    return;
                }
                result = billingClient.c();
                logger = billingClient.f;
                reason = 25;
            }
            logger.l(q5.s_2.W(reason, 9, result));
            callback.onPurchasesQueried(result, com.google.android.gms.internal.play_billing.b_2.s);
        } else {
            billingManager.ready = false;
            ((BabyMainActivityMenu)billingManager.listener).enablePremium();
            Log.e("BILLING_LIBRARY_FAILED", "onBillingSetupFinished(ResponseCode):" + responseCode);
        }
    }
}
