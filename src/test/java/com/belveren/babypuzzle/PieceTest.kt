/*
 * Plays the jigsaw in BabyActivityPiece on a 1920x1080 landscape mdpi screen, where one dp is one
 * pixel. start can store a LEVEL in the app's preferences before the activity is created, gives
 * every sound a fixed length and waits until the pieces have slid aside. drag then feeds a piece
 * one down, one move and one up touch. The tests check the snap tolerance, how the level is saved
 * and wraps round, the finish screen with its banner, and the thumbnail picker.
 */
package com.belveren.babypuzzle

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import app.ads2.PuzzlePieceView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowMediaPlayer
import java.time.Duration

/** The jigsaw through the real activity, its level file and real touches on the pieces. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w1920dp-h1080dp-land-mdpi")
class PieceTest {
    private val app get() = RuntimeEnvironment.getApplication() as MainTTSApplication

    /**
     * Moves the paused main looper's clock on by ms and runs every task and animation frame due by
     * then.
     */
    private fun idle(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    private fun start(level: Int? = null): BabyActivityPiece {
        // commit writes at once, so the activity reads the new level in onCreate; with null
        // nothing is written.
        if (level != null) app.preferencesEditor.putInt("LEVEL", level).commit()
        // Every sound played gets a 500 ms length and no preparation delay.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(500, 0) }
        val activity = Robolectric.buildActivity(BabyActivityPiece::class.java).setup().get()
        idle(3500) // the pieces slide to the sides of the board
        return activity
    }

    private fun touch(view: View, action: Int, x: Float, y: Float) {
        val event = MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, x, y, 0)
        view.dispatchTouchEvent(event)
        event.recycle()
    }

    /** Drags the piece by (dx, dy) from where it rests and lets it go. */
    private fun drag(piece: PuzzlePieceView, dx: Float, dy: Float) {
        // Down and move share the grab point 100, 100, so the finger travels exactly dx and dy.
        touch(piece, MotionEvent.ACTION_DOWN, 100f, 100f)
        touch(piece, MotionEvent.ACTION_MOVE, 100f + dx, 100f + dy)
        idle(20) // lay out the moved piece
        touch(piece, MotionEvent.ACTION_UP, 100f + dx, 100f + dy)
        idle(20)
    }

    /**
     * The move that takes the piece from its current x and y to correctX and correctY.
     */
    private fun dropOnItsPlace(piece: PuzzlePieceView) = drag(piece, piece.correctX - piece.x, piece.correctY - piece.y)

    @Test
    fun playsTheStoredLevelToItsFinishScreen() {
        val activity = start()
        assertEquals(0, activity.levelIndex)
        assertEquals(1080, activity.grayImage.width) // a screen-high square in the middle
        // (1920 - 1080) / 2 = 420, so the board covers x 420 to 1500.
        assertEquals(420f, activity.grayImage.x)
        val pieces = activity.pieceViews!!.map { it!! }
        assertTrue(pieces.size > 1)
        for (piece in pieces) assertTrue(piece.x < 420 || piece.x >= 1500) // beside the board

        for (piece in pieces) dropOnItsPlace(piece)
        assertTrue(pieces.all { it.bSetCorrect })
        // Placing every piece stores the next level (0 becomes 1) before the finish screen shows.
        assertEquals(1, app.preferences.getInt("LEVEL", 0))
        assertEquals(View.INVISIBLE, activity.closeButton.visibility)

        idle(2500) // the finish screen follows (Robolectric already runs the particles' 3 s)
        assertEquals(View.VISIBLE, activity.exitScreen.visibility)
        assertEquals(View.INVISIBLE, activity.grayImage.visibility)
        // The banner is moved into the finish layout as its first child.
        assertSame(activity.adView!!.adView, activity.adsFinishLayout.getChildAt(0))

        activity.continueButton.performClick()
        assertEquals(1, activity.levelIndex)
        assertEquals(View.INVISIBLE, activity.exitScreen.visibility)
        assertEquals(View.VISIBLE, activity.closeButton.visibility)
    }

    @Test
    fun aPieceSnapsOnlyWithin40PxAndOtherwiseGoesBack() {
        val activity = start()
        val piece = activity.pieceViews!![0]!!
        val params = piece.layoutParams as FrameLayout.LayoutParams
        val restX = piece.x
        val restY = piece.y

        // A drop exactly 40 px off in x is refused. The piece goes back to its rest spot by x and
        // y, and its margin stays 0.
        drag(piece, piece.correctX - piece.x + 40, piece.correctY - piece.y)
        assertFalse(piece.bSetCorrect)
        assertEquals(0, params.leftMargin)
        assertEquals(restX, piece.x)
        assertEquals(restY, piece.y)
        assertEquals(0, activity.piecesPlaced)

        // 39 px off on both axes still snaps, although the straight-line distance is about 55 px,
        // so the limit holds for each axis on its own.
        drag(piece, piece.correctX - piece.x - 39, piece.correctY - piece.y + 39)
        assertTrue(piece.bSetCorrect)
        assertEquals(piece.correctX, piece.x)
        assertEquals(piece.correctY, piece.y)
        assertEquals(1, activity.piecesPlaced)

        drag(piece, 300f, 300f) // a placed piece stays locked
        assertEquals(piece.correctX, piece.x)
    }

    @Test
    fun continueAfterTheLastLevelWrapsToTheFirst() {
        // 99 is the last of the 100 levels that the thumbnail grid shows.
        val activity = start(level = 99)
        assertEquals(99, activity.levelIndex)
        activity.continueButton.performClick()
        assertEquals(0, activity.levelIndex)
        // A level string lists one piece per '#'-separated entry after its '@', so matching the
        // piece count shows that level 0 was loaded.
        assertEquals(activity.levelData[0]!!.substringAfter('@').split('#').size, activity.pieceViews!!.size)
    }

    @Test
    fun aThumbnailPickLoadsThatLevelAndBackReturnsToTheBoard() {
        val activity = start()
        activity.thumbImage.performClick()
        assertEquals(View.VISIBLE, activity.thumbScreen.visibility)
        assertEquals(100, activity.gridView.adapter.count)
        // Back while the grid is open only hides the grid and keeps the activity.
        activity.onBackPressedDispatcher.onBackPressed()
        assertEquals(View.INVISIBLE, activity.thumbScreen.visibility)
        assertFalse(activity.isFinishing)

        activity.thumbImage.performClick()
        // Lets the grid lay out its cells; without this, getChildAt(5) has no view to click.
        idle(100)
        activity.gridView.performItemClick(activity.gridView.getChildAt(5), 5, 5L)
        assertEquals(5, activity.levelIndex)
        assertEquals(View.INVISIBLE, activity.thumbScreen.visibility)
        assertEquals(View.VISIBLE, activity.grayImage.visibility)
        assertEquals(activity.levelData[5]!!.substringAfter('@').split('#').size, activity.pieceViews!!.size)
    }
}
