// Stand-in for Play Billing's purchases-updated receiver: it hands a PURCHASES_UPDATED broadcast's
// code and purchases to the client's purchases listener (BillingManager.onPurchasesUpdated).
// c = registered, d = its broadcast manager.
package z1;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import app.ads2.BillingManager;
import billing.BillingResponse;
import com.android.billingclient.api.Purchase;
import com.google.android.gms.internal.play_billing.p_2;

import java.util.ArrayList;
import java.util.List;

public final class q_2 extends BroadcastReceiver {
    public boolean c;
    public final l.b0_2 d;
    private final BillingManager listener;

    public q_2(l.b0_2 owner, BillingManager listener) {
        this.d = owner;
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle extras = intent.getExtras();
        BillingResponse.Builder result = BillingResponse.newBuilder();
        result.responseCode = p_2.a(extras, "BillingBroadcastManager");
        result.debugMessage = p_2.c(extras, "BillingBroadcastManager");
        List<Purchase> purchases = null;
        ArrayList<String> data = extras == null ? null : extras.getStringArrayList("INAPP_PURCHASE_DATA_LIST");
        if (data != null) {
            purchases = new ArrayList<>();
            for (String json : data) {
                purchases.add(new Purchase(json));
            }
        }
        listener.onPurchasesUpdated(result.build(), purchases);
    }
}
