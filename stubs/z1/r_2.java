// Stand-in for Play Billing's calls to the billing service, run by the client's runAsync against the
// in-process store; each posts its answer to the callback on the main thread: 0 = product details
// (startPurchase), 1 = acknowledgement (onAcknowledged), 3 = the purchases of a type
// (verifyPreviousPurchases).
package z1;

import app.ads2.PurchaseFlow;
import billing.BillingResponse;
import billing.BillingResponses;
import billing.FakeStore;
import billing.ProductInfo;
import com.android.billingclient.api.Purchase;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class r_2 implements Callable<Object> {
    private final z1.a client;
    private final Object params;
    private final PurchaseFlow callback;
    private final int mode;

    public r_2(z1.a client, Object params, PurchaseFlow callback, int mode) {
        this.client = client;
        this.params = params;
        this.callback = callback;
        this.mode = mode;
    }

    @Override
    public Object call() {
        FakeStore store = (FakeStore) client.g;
        if (mode == 0) {
            ArrayList<ProductInfo> details = store.productDetails(((l_2) params).a);
            client.handler.post(() -> callback.startPurchase(BillingResponses.OK, details));
        } else if (mode == 1) {
            BillingResponse result = store.acknowledge(((c3.d_2) params).a);
            client.handler.post(() -> callback.onAcknowledged(result));
        } else {
            List<Purchase> purchases = store.purchases((String) params);
            client.handler.post(() -> callback.verifyPreviousPurchases(BillingResponses.OK, purchases));
        }
        return null;
    }
}
