// Stand-in for Play Billing's connection to the Play Store's billing service. The app's own code
// binds it; once connected, the client calls the in-process store (billing.FakeStore), which
// supports every feature the client asks about, and the setup listener hears OK.
// ended = the connection was ended (listener is then dropped), lock = the lock for both.
package z1;

import com.android.billingclient.api.BillingClientImpl;
import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import app.ads2.BillingSetupListener;
import billing.BillingResponses;
import billing.FakeStore;

public final class o_2 implements ServiceConnection {
    public final Object lock = new Object();
    public boolean ended;
    public BillingSetupListener listener;
    private final BillingClientImpl client;

    public o_2(BillingClientImpl client, BillingSetupListener listener) {
        this.client = client;
        this.listener = listener;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        client.service = FakeStore.of(client.appContext);
        client.acknowledgeSupported = client.productDetailsSupported = client.subscriptionsSupported = true;
        client.extraParamsSupported = client.multiItemSupported = true;
        client.offerTokensSupported = client.packageNameSupported = true;
        client.connectionState = 2;
        synchronized (lock) {
            if (!ended && listener != null) {
                listener.onSetupFinished(BillingResponses.OK);
            }
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        client.service = null;
        client.connectionState = 0;
    }
}
