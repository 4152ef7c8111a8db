/*
 * Builds a main-thread coroutine dispatcher from a Handler made by createHandler. Below API 28 it
 * uses Handler's three-argument constructor through reflection, and from 28 on it uses the
 * createAsync factory. If building the dispatcher throws, the dispatcher is null.
 */
package app.util

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer
import app.result.FailureResult
import kotlinx.coroutines.android.HandlerDispatcher
import kotlinx.coroutines.android.asCoroutineDispatcher

object MainHandler {
  /**
   * Any Throwable thrown while creating the dispatcher is wrapped in FailureResult, and the let
   * turns that case into null, so callers must handle a missing dispatcher.
   */
  private val dispatcher: HandlerDispatcher? = (try {
    createHandler(Looper.getMainLooper()).asCoroutineDispatcher()
  } catch (e: Throwable) {
    FailureResult(e)
  }).let { if (it is FailureResult) null else it as HandlerDispatcher? }

  @JvmStatic fun createHandler(looper: Looper): Handler {
    if (Build.VERSION.SDK_INT < 28) {
      val constructor = try {
        Handler::class.java.getDeclaredConstructor(Looper::class.java,
            Handler.Callback::class.java, Boolean::class.javaPrimitiveType)
      } catch (e: NoSuchMethodException) {
        // Fall back to a plain handler when this constructor is missing.
        return Handler(looper)
      }

      return constructor.newInstance(looper, null, true)
    }

    // On v28+, use the Handler.createAsync factory method.
    return Handler::class.java.getDeclaredMethod("createAsync", Looper::class.java)
        .invoke(null, looper) as Handler
  }

  @Volatile private var choreographer: Choreographer? = null

}
