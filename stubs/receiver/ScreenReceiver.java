// Stand-in for Google Mobile Ads' screen-state broadcast receiver on AdManager's unused receiver
// path; it ignores what it receives.
package receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public final class ScreenReceiver extends BroadcastReceiver {
    public ScreenReceiver(int kind, Object owner) {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
