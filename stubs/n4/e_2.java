// Stand-in for Kotlin's Continuation under its obfuscated name (only the dead ConsentSuspendLambda uses it).
package n4;

public interface e_2 {
}
