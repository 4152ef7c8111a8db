package app.ads2;

import androidx.activity.OnBackPressedCallback;

/**
 * Enabled from construction, so back presses are swallowed as soon as this callback is registered.
 */
public final class BackPressCallback extends OnBackPressedCallback {
    public BackPressCallback() {
        super(true);
    }

    // back presses are ignored while this callback is enabled
    @Override
    public void handleOnBackPressed() {
    }
}
