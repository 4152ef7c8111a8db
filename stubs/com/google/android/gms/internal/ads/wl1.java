// Stand-in for the obfuscated library class wl1 in the role the billing code gives it: the Kotlin
// intrinsics (e = checkNotNullParameter, G = uninitialized lateinit property, r = listOf(one)).
package com.google.android.gms.internal.ads;

import java.util.Collections;
import java.util.List;

public abstract class wl1 {

    public static void e(Object value, String name) {
        if (value == null) {
            throw new NullPointerException("Parameter specified as non-null is null: " + name);
        }
    }

    public static void G(String name) {
        throw new kotlin.UninitializedPropertyAccessException("lateinit property " + name + " has not been initialized");
    }

    public static List r(Object element) {
        return Collections.singletonList(element);
    }
}
