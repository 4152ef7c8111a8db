// Stand-in for Google Mobile Ads' client-side switches (obfuscated uf): k() is the value; the
// switches for background start-up (a, b) and background app-open loading (d) are off.
package com.google.android.gms.internal.ads;

public final class uf {
    public static final uf a = new uf(false);
    public static final uf b = new uf(false);
    public static final uf d = new uf(false);

    private final Object value;

    private uf(Object value) {
        this.value = value;
    }

    public Object k() {
        return value;
    }
}
