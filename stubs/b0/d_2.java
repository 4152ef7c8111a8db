// Stand-in for AndroidX ContextCompat.registerReceiver as Play Billing calls it on API 33+: the
// receiver listens for Play's broadcasts, which come from outside the app (exported).
package b0;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;

public final class d_2 {
    public static void s(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        context.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED);
    }
}
