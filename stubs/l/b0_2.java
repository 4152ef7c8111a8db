// Stand-in for an obfuscated Play Billing class in the two roles its callers give it: the client's
// event logger (log = a failed call, m = a call that went through) and its broadcast manager
// (p = the context, q = the purchases-updated receiver z1.q_2, n() = unregister that receiver).
package l;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.internal.play_billing.y1_2;

public final class b0_2 {
    public Object p;
    public Object q;

    public void log(y1_2 event) {
        Log.v("BillingLogger", String.valueOf(event));
    }

    public void m(y1_2 event) {
        Log.v("BillingLogger", String.valueOf(event));
    }

    public void n() {
        z1.q_2 receiver = (z1.q_2) q;
        if (receiver.c) {
            ((Context) p).unregisterReceiver(receiver);
            receiver.c = false;
        }
    }
}
