// Stand-in for Kotlin's SuspendLambda under its obfuscated name (only the dead ConsentSuspendLambda
// extends it): e makes a bound copy, g runs the body.
package p4;

public abstract class f_2 implements n4.e_2 {
    public f_2(n4.e_2 completion) {
    }

    public abstract n4.e_2 e(Object value, n4.e_2 completion);

    public abstract Object g(Object result);
}
