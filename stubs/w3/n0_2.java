// Stand-in for UMP's form-error builder: a() makes the FormError (z1.f_2) of its message.
package w3;

public final class n0_2 {
    private final String message;

    public n0_2(String message, int code) {
        this.message = message;
    }

    public z1.f_2 a() {
        return new z1.f_2(message);
    }
}
