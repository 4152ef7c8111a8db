// Stand-in for AndroidX core's ActivityRecreator lifecycle callbacks (DispatchRunnable mode 3 below API 28, a
// dead path): registered for the recreated activity, they do nothing.
package recreate;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

public final class RecreateLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
    public RecreateLifecycleCallbacks(Activity activity) {
    }

    public void onActivityCreated(Activity a, Bundle b) {}
    public void onActivityStarted(Activity a) {}
    public void onActivityResumed(Activity a) {}
    public void onActivityPaused(Activity a) {}
    public void onActivityStopped(Activity a) {}
    public void onActivitySaveInstanceState(Activity a, Bundle b) {}
    public void onActivityDestroyed(Activity a) {}
}
