// Stand-in for Play Billing's getBuyIntentExtraParams call to the billing service (here the in-process store).
package billing;

import com.android.billingclient.api.BillingClientImpl;
import android.os.Bundle;
import java.util.concurrent.Callable;

public final class BuyIntentExtraParamsTask implements Callable<Bundle> {
    private final BillingClientImpl client;
    private final String productId;

    public BuyIntentExtraParamsTask(BillingClientImpl client, int apiVersion, String productId, String productType,
                                    PurchaseParams params, Bundle extraParams) {
        this.client = client;
        this.productId = productId;
    }

    @Override
    public Bundle call() {
        return ((FakeStore) client.service).buyIntent(productId);
    }
}
