// Stand-in for an obfuscated helper class the billing code names: the type of f.w0_2's unused
// constructor argument, and s(item), a check left where the code reads an (always absent) SkuDetails.
package androidx.activity;

public final class f_2 {
    public static void s(Object item) {
    }
}
