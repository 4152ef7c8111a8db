/*
 * Plays the pair game on BabyActivityPair by clicking its BabyPairImageView cards, with the
 * Choreographer paused so that card flips advance only as idle() moves the clock. start() idles
 * 150 ms so the cards are dealt, then looks them up by the activity's cardViewIds. A card's face
 * is read from the resource its background drawable was created from. The tests check open,
 * matched and flipping state, the finish screen with its particle image views, and which taps are
 * ignored while a card turns.
 */
package com.belveren.babypuzzle

import android.media.MediaPlayer
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowMediaPlayer
import java.time.Duration

/** The pair game: cards dealt by the activity's own code, turned by real clicks. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w1920dp-h1080dp-land-mdpi")
class PairTest {

    @Before
    fun frameClockAndSounds() {
        ShadowChoreographer.setPaused(true) // animation frames follow the clock, as on a device
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(10_000, 0) }
    }

    /** Runs the clock frame by frame, so animations and delayed work go on as on a device. */
    private fun idle(ms: Long) = repeat((ms / 16).toInt() + 1) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16)) }

    private fun start(): Pair<BabyActivityPair, List<BabyPairImageView>> {
        val activity = Robolectric.buildActivity(BabyActivityPair::class.java).setup().get()
        idle(150) // ActivityLayoutTask mode 0, then resetGame
        // The cards are looked up after dealing, so the list keeps cardViewIds order.
        return activity to activity.cardViewIds.map { activity.requireViewById<BabyPairImageView>(it) }
    }

    private fun face(card: BabyPairImageView) = shadowOf(card.background).createdFromResId

    private fun particles(activity: BabyActivityPair): Int {
        val content = activity.requireViewById<ViewGroup>(android.R.id.content)
        // Particles are counted as ImageView children of the content root.
        return (0 until content.childCount).count { content.getChildAt(it) is ImageView }
    }

    @Test
    fun wholeBoardReachesTheFinishScreen() {
        val (activity, cards) = start()
        // 420 is (1920 - 1080) / 2.
        assertEquals(420f, activity.llMain.x) // a 1080 square in the middle of 1920
        assertTrue(cards.all { face(it) == R.drawable.card_back && !it.ibIsOpen })
        // Cards that share iRandResID form a pair, so the board has twelve cards in six pairs.
        val pairs = cards.groupBy { it.iRandResID }.values
        assertEquals(6, pairs.size)
        assertTrue(pairs.all { it.size == 2 })

        for (pair in pairs) {
            for (card in pair) {
                card.performClick()
                // 500 ms covers the whole flip; an open card shows the thumbnail for its
                // iRandResID.
                idle(500) // to_middle, the picture, from_middle
                assertTrue(card.ibIsOpen)
                assertEquals(activity.thumbResIds[card.iRandResID], face(card))
            }
            assertTrue(pair.all { it.ibMatched })
        }
        // After the last pair, input is off, 36 particles are present, the finish sound is started
        // and the ad banner sits in llAdsFinish. The exit screen is still hidden at that point.
        assertFalse(activity.inputEnabled)
        assertEquals(36, particles(activity))
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(activity.soundHelper.mediaPlayFinishSound as MediaPlayer).state)
        assertSame(activity.adBanner!!.adView, activity.llAdsFinish.getChildAt(0))
        assertEquals(View.INVISIBLE, activity.llExitScreen.visibility)

        // After 3000 ms the exit screen replaces the board and the particles are gone.
        idle(3000)
        assertEquals(View.VISIBLE, activity.llExitScreen.visibility)
        assertEquals(View.INVISIBLE, activity.llMain.visibility)
        assertEquals(View.INVISIBLE, activity.ivClose.visibility)
        assertEquals(0, particles(activity))

        // Continue deals again on the same card views, all face down and unmatched.
        activity.ivContinue.performClick() // a new deal, face down
        assertEquals(View.VISIBLE, activity.llMain.visibility)
        assertTrue(cards.all { face(it) == R.drawable.card_back && !it.ibMatched && !it.ibIsOpen })
    }

    @Test
    fun mismatchTurnsBackAndTapsWaitForTheTurn() {
        val (activity, cards) = start()
        val first = cards[0]
        val twin = cards.first { it !== first && it.iRandResID == first.iRandResID }
        val other = cards.first { it.iRandResID != first.iRandResID }

        first.performClick()
        twin.performClick() // ignored: the first card is still turning
        idle(500)
        assertTrue(first.ibIsOpen)
        assertFalse(twin.ibIsOpen)
        first.performClick() // ignored: already open
        idle(500)
        assertTrue(first.ibIsOpen)

        other.performClick()
        // Idles in 10 ms steps until the other card is fully open, to catch the moment the
        // mismatched pair starts turning back.
        while (!other.ibIsOpen) idle(10)
        assertTrue(activity.isFlipping && activity.currentCard === first) // the pair turns back
        twin.performClick() // ignored while it turns
        idle(1000)
        // After 1000 ms both mismatched cards are face down, and the twin tapped during the turn
        // never opened.
        assertFalse(first.ibIsOpen || other.ibIsOpen || twin.ibIsOpen)
        assertTrue(listOf(first, other, twin).all { face(it) == R.drawable.card_back && !it.ibMatched })

        // Opening the real pair after the mismatch still matches it; a further tap on a matched
        // card starts no flip.
        twin.performClick()
        idle(500)
        first.performClick()
        idle(500)
        assertTrue(first.ibMatched && twin.ibMatched)
        first.performClick() // a matched card takes no tap
        assertFalse(activity.isFlipping)
    }
}
