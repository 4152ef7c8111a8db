// Stand-in for Play Billing's connection to the Play Store's billing service. The app's own code
// binds it; once connected, the client calls the in-process store (billing.FakeStore), which
// supports every feature the client asks about, and the setup listener c hears OK.
// b = the connection was ended (c is then dropped), a = the lock for both.
package z1;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import app.ads2.BillingSetupListener;
import billing.BillingResponses;
import billing.FakeStore;

public final class o_2 implements ServiceConnection {
    public final Object a = new Object();
    public boolean b;
    public BillingSetupListener c;
    private final z1.a client;

    public o_2(z1.a client, BillingSetupListener listener) {
        this.client = client;
        this.c = listener;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        client.g = FakeStore.of(client.appContext);
        client.l = client.productDetailsSupported = client.subscriptionsSupported = true;
        client.extraParamsSupported = client.multiItemSupported = true;
        client.offerTokensSupported = client.packageNameSupported = true;
        client.a = 2;
        synchronized (a) {
            if (!b && c != null) {
                c.onSetupFinished(BillingResponses.OK);
            }
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        client.g = null;
        client.a = 0;
    }
}
