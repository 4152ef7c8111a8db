// Stand-in for Google Mobile Ads' flag registry (obfuscated ve): a(context) loads the flags; the
// flags the app reads are all off.
package com.google.android.gms.internal.ads;

import android.content.Context;

public final class ve {
    public static final re g9 = new re(false);
    public static final re l3 = new re(false);
    public static final re p9 = new re(false);
    public static final re q9 = new re(false);

    public static void a(Context context) {
    }
}
