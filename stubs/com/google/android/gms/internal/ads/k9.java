// Stand-in for the obfuscated library class k9's two immersive-mode helpers.
package com.google.android.gms.internal.ads;

import android.view.Window;
import android.view.WindowInsetsController;

public final class k9 {

    public static void k(Window window) {
        window.setDecorFitsSystemWindows(false);
    }

    public static void l(WindowInsetsController controller) {
        controller.setSystemBarsBehavior(WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
    }
}
