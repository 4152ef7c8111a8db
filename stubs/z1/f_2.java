// Stand-in for UMP's FormError (the consent SDK's error): b = its code, c = its message.
package z1;

public final class f_2 {
    public final int b;
    public final String c;

    public f_2(int code, String message) {
        this.b = code;
        this.c = message;
    }
}
