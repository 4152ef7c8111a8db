// Stand-in for Play Billing's QueryProductDetailsParams.Product.Builder: a = product id, b = type.
package z1;

public final class j_2 {
    public String a;
    public String b;
}
