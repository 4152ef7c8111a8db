/*
 * Plays the matching game on BabyActivityMatching by sending MotionEvents to its lineDrawing view.
 * It then checks the line count, colour filters, pendingSelections, the stored LEVEL and the
 * finish screen. start() optionally stores a LEVEL before launching and idles 150 ms so the first
 * round is dealt. draw() turns two image views into a down-move-up gesture between their centres.
 * The large landscape mdpi configuration gives the images real sizes and positions for those
 * coordinates.
 */
package com.belveren.babypuzzle

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** The matching game: lines drawn with real touch events on the BabyLineDrawing view. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w1920dp-h1080dp-land-mdpi")
class MatchingTest {

    /**
     * A MediaInfo with a 10 000 ms duration and no preparation delay lets every sound the game
     * plays prepare and start in the shadow player.
     */
    @Before
    fun sounds() = ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(10_000, 0) }

    private fun idle(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    private fun start(level: Int? = null): BabyActivityMatching {
        val app = RuntimeEnvironment.getApplication() as MainTTSApplication
        // commit() writes synchronously, so the activity reads the new LEVEL when it is created.
        if (level != null) app.preferencesEditor.putInt("LEVEL", level).commit()
        val activity = Robolectric.buildActivity(BabyActivityMatching::class.java).setup().get()
        idle(150) // MatchingRunnable mode 0, then resetMatchingRound
        return activity
    }

    private fun left(a: BabyActivityMatching) = listOf(a.leftImage1, a.leftImage2, a.leftImage3, a.leftImage4, a.leftImage5)
    private fun right(a: BabyActivityMatching) = listOf(a.rightImage1, a.rightImage2, a.rightImage3, a.rightImage4, a.rightImage5)

    /**
     * Finds the centre of a view in window coordinates; for example, a 100 by 80 view at (200,
     * 300) gives (250, 340).
     */
    private fun centre(view: View): FloatArray {
        val at = IntArray(2)
        view.getLocationInWindow(at)
        return floatArrayOf(at[0] + view.width / 2f, at[1] + view.height / 2f)
    }

    /** A finger from one image to another: down, move, up on the line view. */
    private fun draw(a: BabyActivityMatching, from: ImageView, to: ImageView) {
        val (x0, y0) = centre(from).let { it[0] to it[1] }
        val (x1, y1) = centre(to).let { it[0] to it[1] }
        // All three events share one timestamp, which makes them one gesture. The move at the
        // midpoint gives the view a path between the two images.
        val t = SystemClock.uptimeMillis()
        for ((action, x, y) in listOf(Triple(MotionEvent.ACTION_DOWN, x0, y0),
                Triple(MotionEvent.ACTION_MOVE, (x0 + x1) / 2, (y0 + y1) / 2), Triple(MotionEvent.ACTION_UP, x1, y1))) {
            val event = MotionEvent.obtain(t, t, action, x, y, 0)
            a.lineDrawing.dispatchTouchEvent(event)
            event.recycle()
        }
    }

    /**
     * Returns the right-hand image with the same tag, which is the correct partner.
     */
    private fun twin(a: BabyActivityMatching, image: ImageView) = right(a).first { it.tag == image.tag }

    /**
     * The award is recognised by the resource id its drawable was created from.
     */
    private fun award(a: BabyActivityMatching) = shadowOf(a.exitImage.drawable).createdFromResId

    @Test
    fun fiveRightLinesGiveTheMatchAward() {
        val a = start()
        // With no stored LEVEL, the right column holds tags 0 to 4 in order, and every image
        // starts with a colour filter that a correct line removes.
        assertEquals(listOf("0", "1", "2", "3", "4"), right(a).map { it.tag })
        assertTrue((left(a) + right(a)).all { it.colorFilter != null })

        for ((i, image) in left(a).withIndex()) {
            // The last pair is drawn from right to left, so lines count in either direction.
            if (i < 4) draw(a, image, twin(a, image)) else draw(a, twin(a, image), image)
            assertEquals(i + 1, a.lineDrawing.currPos)
            assertNull(image.colorFilter)
            assertNull(twin(a, image).colorFilter)
            assertEquals(a.soundResIds[image.tag.toString().toInt()], shadowOf(a.mediaPlayer!!).sourceResId)
        }
        // pendingSelections holds one true per correct line; five of them save LEVEL 1 and show
        // the match award with Continue and the ad banner.
        assertEquals(List(5) { true }, a.pendingSelections)
        assertEquals(1, a.app.preferences.getInt("LEVEL", 0))
        assertEquals(R.drawable.award_match, award(a))
        assertEquals(View.VISIBLE, a.continueImage.visibility)
        assertEquals(a.adBanner!!.adView, a.adsFinishLayout.getChildAt(0))
        assertEquals(View.INVISIBLE, a.exitScreenLayout.visibility)

        // The exit screen follows within 3000 ms and hides the board and the close button.
        idle(3000)
        assertEquals(View.VISIBLE, a.exitScreenLayout.visibility)
        assertEquals(View.INVISIBLE, a.matchingLayout.visibility)
        assertEquals(View.INVISIBLE, a.closeImage.visibility)
    }

    @Test
    fun aWrongPairGivesTheWrongAwardAndReplayDealsTheSamePairs() {
        val a = start()
        val first = a.leftImage1
        val wrong = right(a).first { it.tag != first.tag }
        // A wrong line still counts as a line, but it records false and leaves both images
        // filtered.
        draw(a, first, wrong)
        assertEquals(listOf(false), a.pendingSelections)
        assertEquals(1, a.wrongCount)
        assertTrue(first.colorFilter != null && wrong.colorFilter != null)

        // leftImage1 already has a line, so this draw adds nothing and currPos stays 1.
        draw(a, first, twin(a, first)) // a used image takes no new line
        assertEquals(1, a.lineDrawing.currPos)

        // The other four left images are joined to whichever right images are still free, whether
        // those pairs match or not.
        val rights = right(a).filter { it !== wrong }
        for ((i, image) in left(a).drop(1).withIndex()) draw(a, image, rights[i])
        assertEquals(5, a.lineDrawing.currPos)
        // A single wrong line is enough for the wrong award: Continue is gone and the exit screen
        // shows without the delay.
        assertEquals(R.drawable.award_wrong, award(a))
        assertEquals(View.GONE, a.continueImage.visibility)
        assertEquals(View.VISIBLE, a.exitScreenLayout.visibility) // at once
        assertEquals(View.INVISIBLE, a.matchingLayout.visibility)

        // Replay deals the same five tags again, with lines, filters and selections all reset.
        a.replayImage.performClick()
        assertEquals(View.INVISIBLE, a.exitScreenLayout.visibility)
        assertEquals(View.VISIBLE, a.matchingLayout.visibility)
        assertEquals(0, a.lineDrawing.currPos)
        assertEquals(listOf("0", "1", "2", "3", "4"), right(a).map { it.tag })
        assertEquals(setOf("0", "1", "2", "3", "4"), left(a).map { it.tag }.toSet())
        assertTrue((left(a) + right(a)).all { it.colorFilter != null })
        assertTrue(a.leftSelections.isEmpty())
    }

    @Test
    fun continueAfterTheLastRoundWrapsToTheFirst() {
        // Each level moves the tags on by five: LEVEL 19 deals 95 to 99, and Continue from there
        // returns to offset 0 with a toast.
        assertEquals(0, start(20).matchOffset) // LEVEL 20 is offset 100: back to 0
        val a = start(19)
        assertEquals(listOf("95", "96", "97", "98", "99"), right(a).map { it.tag })
        a.continueImage.performClick()
        assertEquals(0, a.matchOffset)
        assertTrue(ShadowToast.getTextOfLatestToast().contains("first level"))
        assertEquals(listOf("0", "1", "2", "3", "4"), right(a).map { it.tag })
    }
}
