// Stand-in for AndroidX core's ActivityRecreator reflection lookups, read by DispatchRunnable mode 3 below
// API 28 only (a dead path): no lookup found, so the caller falls back to recreate().
package recreate;

import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public final class RecreateSupport {
    public static Method relaunchMethod;
    public static Method performStopMethod;
    public static Method performStopLegacyMethod;
    public static Field tokenField;
    public static Field mainThreadField;
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
}
