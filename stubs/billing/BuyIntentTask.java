// Stand-in for Play Billing's plain getBuyIntent call to the billing service (here the in-process store).
package billing;

import android.os.Bundle;
import java.util.concurrent.Callable;

public final class BuyIntentTask implements Callable<Bundle> {
    private final z1.a client;
    private final String productId;

    public BuyIntentTask(z1.a client, String productId, String productType, int apiVersion) {
        this.client = client;
        this.productId = productId;
    }

    @Override
    public Bundle call() {
        return ((FakeStore) client.g).buyIntent(productId);
    }
}
