// Stand-in for AndroidX core's TextViewCompat auto-size helper (made-up name widget.AutoSizeHelper):
// sets the platform's auto-size text type on the TextView.
package widget;

import android.widget.TextView;

public final class AutoSizeHelper {
    public static void setAutoSizeTextTypeWithDefaults(TextView textView, int type) {
        textView.setAutoSizeTextTypeWithDefaults(type);
    }
}
