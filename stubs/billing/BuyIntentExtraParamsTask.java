// Stand-in for Play Billing's getBuyIntentExtraParams call to the billing service (here the in-process store).
package billing;

import android.os.Bundle;
import java.util.concurrent.Callable;

public final class BuyIntentExtraParamsTask implements Callable<Bundle> {
    private final z1.a client;
    private final String productId;

    public BuyIntentExtraParamsTask(z1.a client, int apiVersion, String productId, String productType,
                                    PurchaseParams params, Bundle extraParams) {
        this.client = client;
        this.productId = productId;
    }

    @Override
    public Bundle call() {
        return ((FakeStore) client.g).buyIntent(productId);
    }
}
