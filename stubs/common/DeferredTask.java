// Stand-in for AndroidX core's ActivityRecreator posted steps (DispatchRunnable mode 3 below API 28, a dead
// path): mode 3 unregisters the callbacks from the application; other modes do nothing.
package common;

import android.app.Application;

public final class DeferredTask implements Runnable {
    private final Object first;
    private final Object second;
    private final int mode;

    public DeferredTask(Object first, Object second, int mode) {
        this.first = first;
        this.second = second;
        this.mode = mode;
    }

    @Override
    public void run() {
        if (mode == 3) {
            ((Application) first).unregisterActivityLifecycleCallbacks((Application.ActivityLifecycleCallbacks) second);
        }
    }
}
