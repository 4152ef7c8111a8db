// Stand-in for Okio's logger holder (dead path).
package q5;

import java.util.logging.Logger;

public final class o_2 {
    public static final Logger a = Logger.getLogger("okio");
}
