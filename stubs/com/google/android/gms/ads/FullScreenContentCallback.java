// Stand-in for the obfuscated library class wl1 in two roles its callers give it: the Kotlin
// intrinsics (e = checkNotNullParameter, d = checkNotNullExpressionValue, G = uninitialized
// lateinit property, a = areEqual, r = listOf(one)) and the Google Mobile Ads full-screen content
// callback (t = dismissed, u = failed to show, v = shown).
package com.google.android.gms.internal.ads;

import java.util.Collections;
import java.util.List;

public abstract class wl1 {

    public static void e(Object value, String name) {
        if (value == null) {
            throw new NullPointerException("Parameter specified as non-null is null: " + name);
        }
    }

    public static void d(Object value, String expression) {
        if (value == null) {
            throw new NullPointerException(expression + " must not be null");
        }
    }

    public static void G(String name) {
        throw new kotlin.UninitializedPropertyAccessException("lateinit property " + name + " has not been initialized");
    }

    public static boolean a(Object first, Object second) {
        return first == null ? second == null : first.equals(second);
    }

    public static List r(Object element) {
        return Collections.singletonList(element);
    }

    public void t() {
    }

    public void u(n2.a error) {
    }

    public void v() {
    }
}
