// Stand-in for Play Billing's BillingFlowParams.SubscriptionUpdateParams: d = old purchase token,
// e = original external transaction id, b / c = the two replacement modes (read by d() / g()).
package androidx.activity.result;

public final class i_2 {
    public Object d;
    public int b;
    public int c;
    public Object e;

    public i_2(Object unused) {
    }

    public int d() {
        return b;
    }

    public int g() {
        return c;
    }
}
