// Stand-in for AndroidX lifecycle-process's ProcessLifecycleOwner (not served): the whole app's
// lifecycle, CREATED at once, STARTED and RESUMED when its first activity starts, back to CREATED
// when its last one stops. The stand-in AppCompatActivity reports its starts and stops here. One
// owner per Application, as one per process on a device.
package androidx.lifecycle

import android.app.ActivityThread
import android.app.Application

class ProcessLifecycleOwner private constructor(private val app: Application?) : LifecycleOwner {
    private val registry = LifecycleRegistry(this)
    private var started = 0

    override val lifecycle: Lifecycle
        get() = registry

    fun activityStarted() {
        if (started++ == 0) {
            registry.handleLifecycleEvent(Lifecycle.Event.ON_START)
            registry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME)
        }
    }

    fun activityStopped() {
        if (started > 0 && --started == 0) {
            registry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE)
            registry.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
        }
    }

    companion object {
        private var instance: ProcessLifecycleOwner? = null

        @JvmStatic
        fun get(): ProcessLifecycleOwner = instance?.takeIf { it.app === ActivityThread.currentApplication() }
            ?: ProcessLifecycleOwner(ActivityThread.currentApplication()).also {
            instance = it
            it.registry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE)
        }
    }
}
