// Stand-in for Play Billing's posted failure of a purchase flow: it hands the result, with no
// purchases, to the client's purchases listener (BillingManager.onPurchasesUpdated); 15 = launch.
package common;

import billing.BillingResponse;

public final class CallbackRunnable implements Runnable {
    private final z1.a client;
    private final BillingResponse result;

    public CallbackRunnable(z1.a client, BillingResponse result, int kind) {
        this.client = client;
        this.result = result;
    }

    @Override
    public void run() {
        client.listener.onPurchasesUpdated(result, null);
    }
}
