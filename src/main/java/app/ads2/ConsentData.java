package app.ads2;

/**
 * Text for a dialog. The strings are null until set, and cancelable defaults to true.
 */
public final class ConsentData {
    public String message;
    public String positiveLabel;
    public String title;
    public boolean cancelable = true;
}
