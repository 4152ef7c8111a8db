// Stand-in for UMP's form-error builder: a() makes the FormError of its message.
package w3;

public final class n0_2 {
    private final String message;

    public n0_2(String message, int code) {
        this.message = message;
    }

    public com.google.android.ump.FormError a() {
        return new com.google.android.ump.FormError(message);
    }
}
