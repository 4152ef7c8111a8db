// Stand-in for Google Mobile Ads' remote full-screen ad (obfuscated u2.j0_2): S2 sets its content
// callback, u1 shows it. No real ad: showing reports shown, then dismissed, on the main thread.
package u2;

import android.os.Handler;
import android.os.Looper;

import remote.WrappedObject;

public final class j0_2 {
    public s_2 callback;

    public void S2(s_2 callback) {
        this.callback = callback;
    }

    public void u1(WrappedObject activity, s_2 callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (callback != null && callback.o != null) {
                callback.o.onAdShowedFullScreenContent();
                callback.o.onAdDismissedFullScreenContent();
            }
        });
    }
}
