// Stand-in for UMP's FormError (the consent SDK's error): c = its message.
package z1;

public final class f_2 {
    public final String c;

    public f_2(String message) {
        this.c = message;
    }
}
