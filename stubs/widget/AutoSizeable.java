// Stand-in for AndroidX core's AutoSizeableTextView (text views that size their text before API 27).
package widget;

public interface AutoSizeable {
    void setAutoSizeTextTypeWithDefaults(int type);
}
