// Stand-in for Kotlin's Function2 under its obfuscated name (only the dead ConsentSuspendLambda uses it).
package t4;

public interface p_2 {
    Object d(Object p1, Object p2);
}
