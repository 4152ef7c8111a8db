// Stand-in for Play Billing's time-out callbacks: when the service does not answer in time the
// waiting callback gets TIMED_OUT (11 = product details, 12 = acknowledgement, 13 = purchases).
package l;

import app.ads2.PurchaseFlow;
import billing.BillingResponses;
import com.google.android.gms.internal.play_billing.b_2;

import java.util.ArrayList;

public final class j_2 implements Runnable {
    private final PurchaseFlow callback;
    private final int mode;

    public j_2(z1.a client, PurchaseFlow callback, int mode) {
        this.callback = callback;
        this.mode = mode;
    }

    @Override
    public void run() {
        if (mode == 11) {
            callback.startPurchase(BillingResponses.TIMED_OUT, new ArrayList<>());
        } else if (mode == 12) {
            callback.onAcknowledged(BillingResponses.TIMED_OUT);
        } else {
            callback.verifyPreviousPurchases(BillingResponses.TIMED_OUT, b_2.s);
        }
    }
}
