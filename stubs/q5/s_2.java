// Stand-in for Play Billing's internal log-event factory: f0(operation) = a call that went through.
package q5;

import com.google.android.gms.internal.play_billing.y1_2;

public final class s_2 {
    public static y1_2 f0(int operation) {
        return new y1_2("operation " + operation + " called");
    }
}
