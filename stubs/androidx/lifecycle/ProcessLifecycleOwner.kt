// Stand-in for AndroidX lifecycle-process's ProcessLifecycleOwner (not served): the whole app's
// lifecycle, CREATED at once, STARTED and RESUMED when its first activity starts, back to CREATED
// when its last one stops. The stand-in AppCompatActivity reports its starts and stops here. One
// owner per Application, as one per process on a device. The resumed count and the pause/stop
// flags are read by DispatchRunnable mode 4's delayed pause/stop step (a dead path).
package androidx.lifecycle

import android.app.ActivityThread
import android.app.Application

class ProcessLifecycleOwner private constructor(private val app: Application?) : LifecycleOwner {
    @JvmField val registry = LifecycleRegistry(this)
    @JvmField var startedCounter = 0
    @JvmField var resumedCounter = 0
    @JvmField var pauseSent = false
    @JvmField var stopSent = false

    override val lifecycle: Lifecycle
        get() = registry

    fun activityStarted() {
        if (startedCounter++ == 0) {
            registry.handleLifecycleEvent(Lifecycle.Event.ON_START)
            registry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME)
        }
    }

    fun activityStopped() {
        if (startedCounter > 0 && --startedCounter == 0) {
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
