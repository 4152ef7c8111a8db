// Stand-in for a Google Mobile Ads feature flag (obfuscated re): its value is the default.
package com.google.android.gms.internal.ads;

public final class re {
    public final Object value;

    public re(Object value) {
        this.value = value;
    }
}
