// Stand-in for UMP's main-thread handler.
package w3;

import android.os.Handler;
import android.os.Looper;

public final class v_2 {
    public static final Handler a = new Handler(Looper.getMainLooper());
}
