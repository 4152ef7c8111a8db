// Stand-in for Play Billing's AcknowledgePurchaseParams: a = the purchase token.
package c3;

public final class d_2 {
    public String a;
}
