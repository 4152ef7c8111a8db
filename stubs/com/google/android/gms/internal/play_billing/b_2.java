// Stand-in for Play Billing's internal empty immutable list (s).
package com.google.android.gms.internal.play_billing;

import java.util.Collections;

public final class b_2 {
    public static final v2_2 s = v2_2.n(Collections.emptyList());
}
