// Stand-in for AndroidX lifecycle-runtime's LifecycleRegistry (not served): a Lifecycle that an
// owner moves by events; observers are brought up to the current state when added.
package androidx.lifecycle

class LifecycleRegistry(private val owner: LifecycleOwner) : Lifecycle() {
    private val observers = LinkedHashMap<LifecycleObserver, Pair<LifecycleEventObserver, Array<State>>>()
    private var state = State.INITIALIZED

    override val currentState: State
        get() = state

    override fun addObserver(observer: LifecycleObserver) {
        val entry = Pair(Lifecycling.lifecycleEventObserver(observer), arrayOf(State.INITIALIZED))
        observers[observer] = entry
        while (entry.second[0] < state) {
            val event = Event.upFrom(entry.second[0]) ?: break
            entry.second[0] = event.targetState
            entry.first.onStateChanged(owner, event)
        }
    }

    override fun removeObserver(observer: LifecycleObserver) {
        observers.remove(observer)
    }

    fun handleLifecycleEvent(event: Lifecycle.Event) {
        state = event.targetState
        for ((observer, entry) in observers.values.toList()) {
            entry[0] = state
            observer.onStateChanged(owner, event)
        }
    }
}
