// Stand-in for a library's precondition helper (made-up name checks.Checks), called only by
// SoundEffects' unused f(): requireSet fails when the value is missing.
package checks;

public final class Checks {
    public static void requireSet(Object value, Class<?> type) {
        if (value == null) {
            throw new IllegalStateException(type.getCanonicalName() + " must be set");
        }
    }
}
