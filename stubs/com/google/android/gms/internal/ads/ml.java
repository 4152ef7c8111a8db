// Stand-in for Google Mobile Ads' mediation adapter creator (obfuscated ml); no adapters.
package com.google.android.gms.internal.ads;

public final class ml {
}
