// Stand-in for Play Billing's ProxyBillingActivity and the Play purchase screen it opens: it always
// answers "not bought" (1 = user cancelled) through Play's PURCHASES_UPDATED broadcast, then closes.
// It never buys; only a test's own call (billing.FakeStore.markBought) puts a purchase in the store.
package com.android.billingclient.api;

import android.app.Activity;
import android.os.Bundle;

import billing.FakeStore;

public class ProxyBillingActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sendBroadcast(FakeStore.purchasesUpdated(this, 1, null));
        finish();
    }
}
