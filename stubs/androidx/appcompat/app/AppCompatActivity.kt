// Stand-in for AndroidX AppCompat's AppCompatActivity (not served): a plain Activity with a
// lifecycle, the back-press dispatcher and the activity-result API. Its starts and stops feed the
// stand-in ProcessLifecycleOwner.
package androidx.appcompat.app

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.OnBackPressedDispatcher
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner

open class AppCompatActivity : Activity(), LifecycleOwner {
    private val registry = LifecycleRegistry(this)
    private val results = ArrayList<(Int, Intent?) -> Unit>()

    override val lifecycle: Lifecycle
        get() = registry

    val onBackPressedDispatcher = OnBackPressedDispatcher { super.onBackPressed() }

    /**
     * Unlike AndroidX, which throws when this is called after the activity has started and picks
     * its own request codes, this stub accepts calls at any time and numbers launchers 1, 2, 3 in
     * registration order.
     */
    fun <I, O> registerForActivityResult(
        contract: ActivityResultContract<I, O>, callback: ActivityResultCallback<O>
    ): ActivityResultLauncher<I> {
        val requestCode = results.size + 1
        results.add { code, data -> callback.onActivityResult(contract.parseResult(code, data)) }
        return object : ActivityResultLauncher<I>() {
            override fun launch(input: I) {
                startActivityForResult(contract.createIntent(this@AppCompatActivity, input), requestCode)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        results.getOrNull(requestCode - 1)?.invoke(resultCode, data)
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        onBackPressedDispatcher.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        registry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE)
    }

    override fun onStart() {
        super.onStart()
        registry.handleLifecycleEvent(Lifecycle.Event.ON_START)
        ProcessLifecycleOwner.get().activityStarted()
    }

    override fun onResume() {
        super.onResume()
        registry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME)
    }

    override fun onPause() {
        registry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE)
        super.onPause()
    }

    override fun onStop() {
        registry.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
        ProcessLifecycleOwner.get().activityStopped()
        super.onStop()
    }

    override fun onDestroy() {
        registry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        super.onDestroy()
    }
}
