// Stand-in for two library helpers its callers give it: Play Billing's failure log-event factory
// (createFailureEvent) and the Google Play services Preconditions the ads code uses (checkNotNull,
// checkMainThread).
package support;

import android.os.Looper;

import billing.BillingResponse;
import com.google.android.gms.internal.play_billing.y1_2;

public final class SupportUtils {
    public static y1_2 createFailureEvent(int reason, int operation, BillingResponse result) {
        return new y1_2("operation " + operation + " failed (" + reason + "): " + result.responseCode
                + " " + result.debugMessage);
    }

    public static <T> T checkNotNull(T value, Object message) {
        if (value == null) {
            throw new NullPointerException(String.valueOf(message));
        }
        return value;
    }

    public static void checkMainThread(String message) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException(message);
        }
    }
}
