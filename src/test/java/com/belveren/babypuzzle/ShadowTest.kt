/*
 * Plays the silhouette game in BabyActivityShadow on a 1920x1080 landscape mdpi screen. A round
 * deals four pictures and the silhouettes with the same iPosition. dragTo drops a picture on a
 * chosen spot: a drop near its own silhouette snaps it there and raises progress, and any other
 * drop sends it back at small size. After the fourth match the finish screen shows; continue then
 * deals the next four positions from shuffledIndices and resets every picture. Back opens an exit
 * dialog instead of closing the screen.
 */
package com.belveren.babypuzzle

import android.content.DialogInterface
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import app.ads2.ShadowPieceView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowMediaPlayer
import java.time.Duration

/** The silhouette game through the real activity and real touches on the pictures. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w1920dp-h1080dp-land-mdpi")
class ShadowTest {
    private fun idle(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    private fun start(): BabyActivityShadow {
        // Every sound played gets a 500 ms length and no preparation delay.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(500, 0) }
        val activity = Robolectric.buildActivity(BabyActivityShadow::class.java).setup().get()
        idle(200) // DispatchRunnable mode 6 lays the round out 100 ms after the start
        return activity
    }

    private fun touch(view: View, action: Int, x: Float, y: Float) {
        val event = MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, x, y, 0)
        view.dispatchTouchEvent(event)
        event.recycle()
    }

    /** Drags the picture so that it lands on the given spot (a dragged picture sits a third of its big width left of the finger). */
    private fun dragTo(picture: ShadowPieceView, x: Float, y: Float) {
        // Adds back the third of iBigWidth that the picture sits left of the finger. With
        // iBigWidth 300, landing on x 600 from x 100 moves the finger 600 - 100 + 100 = 600 px.
        val dx = x - picture.x + picture.iBigWidth / 3
        val dy = y - picture.y
        touch(picture, MotionEvent.ACTION_DOWN, 50f, 50f)
        touch(picture, MotionEvent.ACTION_MOVE, 50f + dx, 50f + dy)
        idle(20)
        touch(picture, MotionEvent.ACTION_UP, 50f + dx, 50f + dy)
        idle(20)
    }

    /**
     * single fails the test unless exactly one silhouette shares the picture's iPosition.
     */
    private fun silhouetteOf(activity: BabyActivityShadow, picture: ShadowPieceView) =
        activity.shadows.single { it.iPosition == picture.iPosition }

    @Test
    fun playsARoundToTheFinishScreenAndDealsTheNext() {
        val activity = start()
        val views = activity.pictures.toList() + activity.shadows.toList()
        for (view in views) { // the whole round is on the landscape screen
            // Each view lies fully within the 1920 by 1080 screen.
            assertTrue(view.x >= 0 && view.y >= 0 && view.x + view.width <= 1920 && view.y + view.height <= 1080)
        }
        val firstRound = activity.pictures.map { it.iPosition }
        // The round shows the same positions as pictures and as silhouettes.
        assertEquals(firstRound.toSet(), activity.shadows.map { it.iPosition }.toSet())

        for (picture in activity.pictures) {
            val shadow = silhouetteOf(activity, picture)
            // A drop 10 px right of and 10 px above the silhouette still snaps, and the picture
            // ends exactly on the silhouette's x and y.
            dragTo(picture, shadow.x + 10, shadow.y - 10)
            assertTrue(picture.bSetCorrect)
            assertEquals(shadow.x, picture.x)
            assertEquals(shadow.y, picture.y)
        }
        // One match per picture, so four in a round.
        assertEquals(4, activity.progress)

        idle(2500) // the finish screen follows (Robolectric already runs the particles' 3 s)
        assertEquals(View.VISIBLE, activity.exitScreen.visibility)
        assertEquals(View.INVISIBLE, activity.closeButton.visibility)
        assertSame(activity.adView!!.adView, activity.adsFinishLayout.getChildAt(0))

        activity.continueButton.performClick()
        // Lets the new round's layout run before it is checked.
        idle(20)
        assertEquals(View.INVISIBLE, activity.exitScreen.visibility)
        assertEquals(0, activity.progress)
        val secondRound = activity.pictures.map { it.iPosition }
        // subList(4, 8) is positions 4 to 7, the second four of the shuffled order.
        assertEquals(activity.shuffledIndices.subList(4, 8), secondRound)
        for (picture in activity.pictures) {
            assertFalse(picture.bSetCorrect)
            assertEquals(View.VISIBLE, picture.visibility)
            assertEquals(picture.initX, picture.x)
            assertEquals(picture.initY, picture.y)
            assertEquals(picture.iSmallWidth, picture.width) // placed pictures come back small
        }
    }

    @Test
    fun aWrongDropGoesBackAtSmallSize() {
        val activity = start()
        val picture = activity.pictures[0]
        // A silhouette of any other position is a wrong target.
        val other = activity.shadows.first { it.iPosition != picture.iPosition }
        dragTo(picture, other.x, other.y)
        val params = picture.layoutParams as FrameLayout.LayoutParams
        assertFalse(picture.bSetCorrect)
        assertEquals(0, activity.progress)
        // A wrong drop sets the layout size back to the small one.
        assertEquals(picture.iSmallWidth, params.width)
        assertEquals(picture.iSmallHeight, params.height)
        assertEquals(picture.initX, picture.x)
        assertEquals(picture.initY, picture.y)
    }

    @Test
    fun backOpensTheExitDialogWhoseYesEndsTheScreen() {
        val activity = start()
        // Back goes to the activity's handler, which shows an alert dialog instead of finishing.
        activity.onBackPressedDispatcher.onBackPressed()
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        assertTrue(dialog.isShowing)
        assertFalse(activity.isFinishing)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Lets the click's work run before finishing is checked.
        idle(10)
        assertTrue(activity.isFinishing)
    }
}
