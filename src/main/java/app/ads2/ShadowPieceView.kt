/*
 * A draggable piece that follows the finger by rewriting its FrameLayout margins. On release it
 * either snaps to a target point or returns to where the drag began. A snap updates the activity's
 * progress and sounds, and completing every piece schedules the next setup.
 */
package app.ads2

import android.media.MediaPlayer
import android.os.Handler
import android.os.Looper
import android.view.MotionEvent
import android.widget.FrameLayout
import app.shadow.ui.ShadowSetupRunnable
import app.sound.PieceImage
import com.belveren.babypuzzle.BabyActivityShadow
import kotlin.math.abs

class ShadowPieceView(val activity: BabyActivityShadow) : PieceImage(activity) {
    /**
     * This size and iBigWidth are applied while dragging, and the small size is restored on a
     * miss.
     */
    var iBigHeight = 0
    var iSmallWidth = 0
    var iSmallHeight = 0
    /**
     * This indexes activity.animalSounds when the piece is placed.
     */
    var iPosition = 0
    /**
     * This indexes activity.pictures, and the release check reads that entry rather than this
     * view.
     */
    var iIndex = 0
    /**
     * Once set, touches are still consumed, but the piece no longer moves.
     */
    var bSetCorrect = false
    var bCanMove: Boolean = true

    /**
     * These are captured on ACTION_DOWN. MOVE uses them to compute an offset, and a miss uses them
     * to restore the starting margins.
     */
    var downRawX = 0f
    var downRawY = 0f
    var downMarginLeft = 0
    var downMarginTop = 0

    var initX = 0f
    var initY = 0f

    /**
     * This is the snap target that the 40 px tolerance test compares against.
     */
    var correctX = 0f
    var correctY = 0f
    var iBigWidth = 0

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!bSetCorrect && bCanMove) {
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {

                    val lParams = this@ShadowPieceView.layoutParams as FrameLayout.LayoutParams

                    downRawX = event.rawX
                    downRawY = event.rawY
                    downMarginLeft = lParams.leftMargin
                    downMarginTop = lParams.topMargin
                    bringToFront()
                }

                MotionEvent.ACTION_MOVE -> {

                    val lParams = this@ShadowPieceView.layoutParams as FrameLayout.LayoutParams

                    // The new margin is the starting margin plus the finger's travel, shifted left
                    // by a third of the enlarged width. Example: margin 100, down at x 300, finger
                    // at 350 and iBigWidth 90 give 100 + 50 - 30 = 120.
                    lParams.leftMargin = (event.rawX + downMarginLeft - downRawX).toInt() - (iBigWidth / 3)
                    lParams.topMargin = (event.rawY + downMarginTop - downRawY).toInt()
                    lParams.width = iBigWidth
                    lParams.height = iBigHeight
                    this@ShadowPieceView.layoutParams = lParams
                }

                MotionEvent.ACTION_UP -> {

                    val i = iIndex

                    activity.closeButton.bringToFront()

                    // Tests activity.pictures[iIndex] rather than this view. Both axes must be within
                    // 40 px.
                    if (abs(activity.pictures[i]!!.correctY - activity.pictures[i]!!.y) < 40f && abs(
                            activity.pictures[i]!!.correctX - activity.pictures[i]!!.x
                        ) < 40f
                    ) {
                        // Example: with correctX 200 and x 230, the gap is 30, which is under 40,
                        // so x is set to exactly 200.
                        activity.pictures[i]!!.x = activity.pictures[i]!!.correctX
                        activity.pictures[i]!!.y = activity.pictures[i]!!.correctY
                        // This stops further dragging of the placed piece.
                        activity.pictures[i]!!.bSetCorrect = true

                        activity.soundHelper.playCorrectSound()

                        activity.progress++

                        activity.burstParticles(i)

                        val posPlay = activity.pictures[i]!!.iPosition

                        if (activity.app.soundEnabled) {
                            try {
                                // The previous player is released before a new one is created, so
                                // only one clip plays at a time.
                                if (activity.player != null) activity.player!!.release()
                                activity.player = MediaPlayer.create(
                                    activity,
                                    activity.animalSounds[posPlay]
                                )
                                activity.player?.start()
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }

                        // This fires only when the count of placed pieces reaches the number of
                        // pictures. The runnable then runs 2.5 s later on the main thread.
                        if (activity.progress == activity.pictures.size) {
                            Handler(Looper.getMainLooper()).postDelayed(
                                ShadowSetupRunnable(activity, i, 1),
                                2500
                            )
                        }
                    } else {
                        activity.soundHelper.playWrongSound()

                        val lParams = this@ShadowPieceView.layoutParams as FrameLayout.LayoutParams

                        // A miss puts the piece back at its ACTION_DOWN margins and restores its
                        // small size.
                        lParams.leftMargin = downMarginLeft
                        lParams.topMargin = downMarginTop
                        lParams.width = iSmallWidth
                        lParams.height = iSmallHeight
                        this@ShadowPieceView.layoutParams = lParams

                    }
                }
            }
        }
        // Every event is consumed, including events that arrive while the piece is locked.
        return true
    }
}
