/*
 * Makes a puzzle piece draggable inside a FrameLayout by moving its margins by the finger's screen
 * offset since touch-down. On release it compares the view's x and y with correctX and correctY,
 * with a 40-pixel tolerance on each axis. A match snaps and locks the piece, plays a sound and
 * adds one to the activity's count. When the count reaches the number of pieces, the next level is
 * saved, the pieces are removed and a dialog follows. A miss restores the margins captured at
 * touch-down.
 */
package app.ads2

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import com.belveren.babypuzzle.BabyActivityPiece
import kotlin.math.abs
import app.sound.PieceImage

class PuzzlePieceView// Store reference to parent activity
(ctx: Context) : PieceImage(ctx) {
    // Index of this piece in activity.pieceViews; the drop check reads the view at this index, so
    // the two must match.
    var iPosition: Int = 0
    private var touchStartX = 0f
    private var touchStartY = 0f
    private var marginStartX = 0
    private var marginStartY = 0
    // Set once the piece lands; onTouchEvent then consumes and ignores every touch, so a placed
    // piece cannot be counted twice.
    var bSetCorrect: Boolean = false
    val activity: BabyActivityPiece
    var initX: Float = 0f
    var initY: Float = 0f
    // Target coordinates that are compared with the view's x and y when the finger lifts.
    var correctX: Float = 0f
    var correctY: Float = 0f

    init {
        // Any context other than a BabyActivityPiece makes this cast throw.
        activity = ctx as BabyActivityPiece
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (bSetCorrect) {
            return true
        }

        // Handle touch events
        return when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                val params = layoutParams as FrameLayout.LayoutParams
                // Capture initial positions

                touchStartX = event.rawX
                touchStartY = event.rawY
                // These margins are both the drag origin and the spot the piece returns to if the
                // drop misses.
                marginStartX = params.leftMargin
                marginStartY = params.topMargin

                // Bring piece to front for visual feedback
                bringToFront()
                true
            }
            MotionEvent.ACTION_MOVE -> {
                // Definitely until up event been triggered, user still in middle of dragging
                // move the piece
                val params = layoutParams as FrameLayout.LayoutParams
                params.apply {
                    // Example: touch-down at rawX 500 with leftMargin 100, then a move to rawX
                    // 560, gives leftMargin 160. Raw screen coordinates keep the offset unaffected
                    // by the piece's own movement.
                    leftMargin = (marginStartX + event.rawX - touchStartX).toInt()
                    topMargin = (marginStartY + event.rawY - touchStartY).toInt()
                }
                layoutParams = params
                true
            }
            MotionEvent.ACTION_UP -> {

                // Check if piece is placed correctly
                val idx = this.iPosition
                var correct = false

                // Keeps the close button and thumbnail above this piece, which was brought to the
                // front on touch-down.
                activity.closeButton.bringToFront()
                activity.thumbImage.bringToFront()

                // Both axes must be strictly under 40 pixels off: correctY 300 with y 339 passes,
                // and y 340 fails.
                if (abs(activity.pieceViews!![idx]!!.correctY - activity.pieceViews!![idx]!!.y) < 40) { //within tolerance range of correct position on Y
                    if (abs(activity.pieceViews!![idx]!!.correctX - activity.pieceViews!![idx]!!.x) < 40) { //within tolerance range of correct position on X
                        activity.pieceViews!![idx]!!.x = activity.pieceViews!![idx]!!.correctX
                        activity.pieceViews!![idx]!!.y = activity.pieceViews!![idx]!!.correctY
                        activity.pieceViews!![idx]!!.bSetCorrect = true
                        activity.soundHelper.playCorrectSound()
                        activity.piecesPlaced++
                        activity.showParticles(idx)

                        correct = true
                        // bSetCorrect lets each piece add to piecesPlaced only once, so equality
                        // with the list size means every piece is in place.
                        if (activity.piecesPlaced == activity.pieceViews!!.size) { //all pieces placed
                            activity.app.preferencesEditor.putInt("LEVEL", activity.levelIndex + 1)
                            // commit writes the new level synchronously before the finish sequence
                            // runs.
                            activity.app.preferencesEditor.commit()
                            activity.soundHelper.playFinishSound()
                            activity.closeButton.visibility = View.INVISIBLE //lehide close button

                            activity.thumbImage.visibility = View.INVISIBLE //nahide ang button sa thumbnail

                            activity.grayImage.clearColorFilter() //kwaon ang filter

                            for (piece in activity.pieceViews!!) {
                                activity.showParticles(piece!!.iPosition)
                                // Removes every piece from the layout, this view included.
                                activity.mainLayout.removeView(piece)
                            }

                            // The dialog opens 2500 ms later on the main thread, after the finish
                            // sound and particles have started.
                            Handler(Looper.getMainLooper()).postDelayed({
                                activity.showCompleteDialog()
                            }, 2500)
                        }
                    }
                }

                if (!correct) {
                    activity.soundHelper.playWrongSound()

                    // Snap the piece back to where the drag started
                    val params = layoutParams as FrameLayout.LayoutParams
                    params.apply {
                        leftMargin = marginStartX
                        topMargin = marginStartY
                    }
                    layoutParams = params
                }
                // The event is consumed whether or not the drop was correct.
                true
            }
            else -> true
        }
    }
}
