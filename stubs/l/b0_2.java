// Stand-in for an obfuscated Play Billing class in the two roles its callers give it: the client's
// event logger (log = a failed call, logSuccess = a call that went through) and its broadcast
// manager (the context, the purchases-updated receiver z1.q_2, unregisterReceiver().
package l;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.internal.play_billing.y1_2;

public final class b0_2 {
    public Object context;
    public Object receiver;

    public void log(y1_2 event) {
        Log.v("BillingLogger", String.valueOf(event));
    }

    public void logSuccess(y1_2 event) {
        Log.v("BillingLogger", String.valueOf(event));
    }

    public void unregisterReceiver() {
        z1.q_2 receiver = (z1.q_2) this.receiver;
        if (receiver.registered) {
            ((Context) context).unregisterReceiver(receiver);
            receiver.registered = false;
        }
    }
}
