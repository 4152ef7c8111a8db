// Stand-in for AndroidX core's AutoSizeableTextView (made-up name widget.AutoSizeable): a text view
// that sets its own auto-size text type.
package widget;

public interface AutoSizeable {
    void setAutoSizeTextTypeWithDefaults(int type);
}
