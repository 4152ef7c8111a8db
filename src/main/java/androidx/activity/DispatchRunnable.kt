/*
 * Runs one of several jobs chosen by the integer mode on a single target, so one Runnable type can
 * be posted for many purposes. Each branch casts target to the type it needs, does its work and
 * returns. A target of the wrong type throws ClassCastException only when run() executes. Activity
 * recreation has a reflective path below API 28, and the puzzle modes build or finish game screens
 * on the activity they receive.
 */
package androidx.activity

import android.app.Activity
import android.graphics.Color
import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import com.belveren.babypuzzle.BabyActivityPiece
import com.belveren.babypuzzle.BabyActivityShadow
import app.ads2.ShadowPieceView
import common.DeferredTask
import queue.TaskQueue
import recreate.RecreateLifecycleCallbacks
import recreate.RecreateSupport
import tasks.IndexedTask
import work.WorkScheduler

/**
 * What target must be depends on mode; any mode outside 0..6 reaches the scheduler code at the end.
 */
class DispatchRunnable(@JvmField val mode: Int, @JvmField val target: Any?) : Runnable {

    /**
     * Each branch ends in return. Without one, that mode would fall through into the scheduler
     * casts after the when and fail there.
     */
    override fun run() {
        when (mode) {
            0 -> {
                (this.target as Activity).invalidateOptionsMenu()
                return
            }
            1 -> {
                m_2.a(this.target as m_2)
                return
            }
            2 -> {
                (this.target as s_2).b()
                return
            }
            3 -> {
                val activity = (this.target as Activity)
                // Finishing activities are left alone.
                if (!activity.isFinishing) {
                    val sdk = Build.VERSION.SDK_INT
                    var recreated = true
                    // From API 28 up, recreate() is called directly and recreated stays true, so
                    // the fallback below is skipped.
                    if (sdk >= 28) {
                        activity.recreate()
                    } else {
                        // The flag is cleared first, so any pre-28 path that does not complete the
                        // reflective relaunch ends in the plain recreate() below.
                        recreated = false
                        // On API 26 and 27 the activity is relaunched through the reflected
                        // method; the other pre-28 levels call recreate() between the same
                        // lifecycle hooks.
                        val isOreo = sdk == 26 || sdk == 27
                        val relaunchMethod = RecreateSupport.relaunchMethod
                        // Relaunch through the activity thread where possible, else fall back to recreate()
                        if ((!isOreo || relaunchMethod != null) &&
                            (RecreateSupport.performStopMethod != null || RecreateSupport.performStopLegacyMethod != null)
                        ) {
                            try {
                                // The token and main thread objects are read from the activity by
                                // reflection, and the thread only when a token exists. If either
                                // is null, nothing is registered and recreated stays false.
                                val token = RecreateSupport.tokenField.get(activity)
                                val activityThread = if (token != null) RecreateSupport.mainThreadField.get(activity) else null
                                if (token != null && activityThread != null) {
                                    val application = activity.application
                                    // The same callbacks instance goes into both posted tasks, so
                                    // the task queued after the relaunch gets the object
                                    // registered here.
                                    val callbacks = RecreateLifecycleCallbacks(activity)
                                    // The callbacks are registered and the first task posted
                                    // before relaunching, so they see the relaunch.
                                    application.registerActivityLifecycleCallbacks(callbacks)
                                    val handler = RecreateSupport.mainHandler
                                    handler.post(DeferredTask(callbacks, token, 2))
                                    try {
                                        if (isOreo) {
                                            // relaunchMethod cannot be null here: for API 26 and
                                            // 27 the guard above passes only when it was found.
                                            relaunchMethod.invoke(
                                                activityThread, token, null, null, 0, false, null, null, false, false
                                            )
                                        } else {
                                            activity.recreate()
                                        }
                                    } finally {
                                        // Posted in finally so the follow-up task is queued even
                                        // when the relaunch throws.
                                        handler.post(DeferredTask(application, callbacks, 3))
                                    }
                                    // This runs only after the relaunch returned normally. An
                                    // exception skips it and leaves the flag false.
                                    recreated = true
                                }
                            } catch (e: Throwable) {
                            }
                        }
                    }
                    // Any reflection failure leaves recreated false, which ends in a plain
                    // recreate().
                    if (!recreated) {
                        activity.recreate()
                    }
                }
                return
            }
            4 -> {
                val owner: ProcessLifecycleOwner = (this.target as ProcessLifecycleOwner)
                val registry = owner.registry
                // ON_STOP is only dispatched once pauseSent records a pause, so stop never comes before
                // pause.
                if (owner.resumedCounter == 0) {
                    // Setting pauseSent before dispatching lets the check below send ON_STOP in
                    // this same run when startedCounter is also 0.
                    owner.pauseSent = true
                    registry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE)
                }

                if (owner.startedCounter == 0 && owner.pauseSent) {
                    registry.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
                    // stopSent is set after the event, so observers notified during ON_STOP still
                    // read it as false.
                    owner.stopSent = true
                }
                return
            }
            5 -> {
                (this.target as BabyActivityPiece).let {
                    it.playAnimalSound(it.levelIndex)

                    if (it.app.appOpenAdsEnabled) {
                        // ADS
                        if (it.adView!!.adView.parent != null) {
                            (it.adView!!.adView.parent as ViewGroup).removeView(it.adView!!.adView)
                        }
                        // removeAllViews clears anything left from an earlier finish, so the
                        // banner is the layout's only child.
                        it.adsFinishLayout.removeAllViews()
                        it.adsFinishLayout.addView(it.adView!!.adView)
                    }
                    // The gray image hides and the exit screen shows whether or not ads are on.
                    it.grayImage.setVisibility(View.INVISIBLE)
                    it.exitScreen.setVisibility(View.VISIBLE)
                }
                return

            }
            6 -> {
                (this.target as BabyActivityShadow).let {

                    // Square close button, 10% of screenWidth: 1080 gives 108.
                    val closeSize = (it.screenWidth * 0.1).toInt()
                    val menuParams = FrameLayout.LayoutParams(closeSize, closeSize)

                    it.closeButton.layoutParams = menuParams
                    // x 0 pins the close button to the left edge; its y is left as laid out.
                    it.closeButton.x = 0f

                    // DEFINE SIZES AND PARAMS
                    val iSmallWidth = (it.screenHeight * 0.2).toInt()
                    val iSmallHeight = it.screenWidth / 4
                    val iBigWidth = (it.screenHeight - iSmallWidth) / 2
                    val iBigHeight = it.screenWidth / 2

                    // smallParams takes the full screenWidth as its height, so the blue strip
                    // covers the whole left column.
                    val smallParams = FrameLayout.LayoutParams(
                        iSmallWidth, it.screenWidth
                    )

                    val bigParams = FrameLayout.LayoutParams(
                        iBigWidth, iBigHeight
                    )

                    // ADD SHADOW
                    it.shadows = arrayOfNulls<ShadowPieceView>(4) as Array<ShadowPieceView>
                    // Shadows form a 2x2 grid right of the strip: indices 0 and 2 at x 480, 1 and
                    // 3 at x 1440; 0 and 1 at y 0, 2 and 3 at y 540. All four share one bigParams.
                    for (i in 0 until 4) {
                        it.shadows[i] = ShadowPieceView(it)

                        it.shadows[i]!!.layoutParams = bigParams

                        it.shadows[i]!!.scaleType = ImageView.ScaleType.FIT_CENTER
                        // With bCanMove false, ShadowPieceView.onTouchEvent ignores touches, so
                        // the silhouettes stay where they are placed.
                        it.shadows[i]!!.bCanMove = false

                        if (i == 0 || i == 2) {
                            it.shadows[i]!!.x = iSmallWidth.toFloat()
                        } else {
                            it.shadows[i]!!.x = iSmallWidth.toFloat() + iBigWidth
                        }

                        if (i == 0 || i == 1) {
                            it.shadows[i]!!.y = 0f
                        } else {
                            it.shadows[i]!!.y = iBigHeight.toFloat()
                        }
                        it.mainLayout.addView(it.shadows[i])
                    }

                    // ADD BLUE
                    val blueView = View(it)
                    blueView.layoutParams = smallParams
                    blueView.setBackgroundColor(Color.parseColor("#0095E1"))
                    blueView.x = 0f
                    blueView.y = 0f
                    it.mainLayout.addView(blueView)

                    // ADD PICTURES
                    it.pictures = arrayOfNulls<ShadowPieceView>(4) as Array<ShadowPieceView>
                    // Pictures stack down the strip at y 0, 270, 540, 810, filling its screenWidth
                    // height. initX and initY keep each start position.
                    var pictY = 0
                    for (i in 0 until 4) {
                        // Each picture gets its own LayoutParams because ShadowPieceView changes
                        // its margins, width and height during a drag. A shared object would
                        // resize every picture at once.
                        val params = FrameLayout.LayoutParams(
                            iSmallWidth, iSmallHeight
                        )
                        it.pictures[i] = ShadowPieceView(it)
                        it.pictures[i]!!.layoutParams = params
                        it.pictures[i]!!.scaleType = ImageView.ScaleType.FIT_CENTER
                        // The small and big sizes are stored on the view so a drag can enlarge it
                        // and a missed drop can shrink it back.
                        it.pictures[i]!!.iSmallWidth = iSmallWidth
                        it.pictures[i]!!.iSmallHeight = iSmallHeight

                        it.pictures[i]!!.iBigWidth = iBigWidth
                        it.pictures[i]!!.iBigHeight = iBigHeight

                        it.pictures[i]!!.x = 0f
                        it.pictures[i]!!.y = pictY.toFloat()
                        it.pictures[i]!!.initX = 0f
                        it.pictures[i]!!.initY = pictY.toFloat()
                        it.mainLayout.addView(it.pictures[i])
                        pictY += iSmallHeight
                    }

                    // Called only after every view has been added.
                    it.resetPuzzle()
                }
                return
            }
        }

        // Modes not matched above land here. target must then be a WorkScheduler whose executor is
        // a TaskQueue, or the casts throw.
        val scheduler = this.target as WorkScheduler
        val task = IndexedTask(6, scheduler)
        (scheduler.executor as TaskQueue).enqueue(task)
    }
}
