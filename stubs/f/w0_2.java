// Stand-in for Play Billing's QueryProductDetailsParams.Builder: o = the products to query.
package f;

import java.util.List;

public final class w0_2 {
    public List o;

    public w0_2(androidx.activity.f_2 unused) {
    }
}
