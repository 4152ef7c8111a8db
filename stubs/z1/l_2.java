// Stand-in for Play Billing's QueryProductDetailsParams: a = the products (z1.k_2) to query.
package z1;

import java.util.List;

public final class l_2 {
    public final List<k_2> a;

    @SuppressWarnings("unchecked")
    public l_2(f.w0_2 builder) {
        a = builder.o;
    }
}
