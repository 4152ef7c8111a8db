// Stand-in for AndroidX activity's OnBackPressedDispatcher (not served): the last callback added
// takes a back press; with none, the fallback (the activity's own back) runs.
package androidx.activity

import androidx.lifecycle.LifecycleOwner

class OnBackPressedDispatcher(private val fallback: Runnable) {
    private val callbacks = ArrayList<OnBackPressedCallback>()

    fun addCallback(owner: LifecycleOwner, callback: OnBackPressedCallback) {
        callbacks.add(callback)
    }

    fun onBackPressed() {
        val callback = callbacks.lastOrNull()
        if (callback != null) callback.handleOnBackPressed() else fallback.run()
    }
}
