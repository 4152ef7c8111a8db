/*
 * A view that lets the player drag lines between left and right word images and draws them.
 * ACTION_DOWN asks the activity's findTouchedWord whether a line may start. ACTION_UP stores a
 * finished line in the next of five slots, adds the pair to the activity's selection lists,
 * rescores every pair by tag and plays a sound for the newest one. After the fifth line it saves
 * the unlocked level and shows a result screen. setAct must run before any draw or touch, because
 * both use the activity with !!.
 */
package com.belveren.babypuzzle

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.media.MediaPlayer
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import app.ads2.MatchingRunnable
import effects.ParticleBurst

class BabyLineDrawing(context: Context?, attrs: AttributeSet?) :
  View(context, attrs) {
  var startX = 0f
  var startY = 0f
  var endX = 0f
  var endY = 0f
  /**
   * Number of stored lines, from 0 to 5; it is the next free slot in the four arrays below, and
   * the activity reads it through lineDrawing.
   */
  var currPos = 0
  val whitePaint = Paint(Paint.ANTI_ALIAS_FLAG)
  val wrongPaint: Paint
  val rightPaint: Paint
  var drawing = false
  /**
   * Stored line ends, by slot; onDraw treats a slot whose start x is 0 or less as empty.
   */
  val startXs = FloatArray(5)
  val startYs = FloatArray(5)
  val endXs = FloatArray(5)
  val endYs = FloatArray(5)
  private var activity: BabyActivityMatching? = null


  override fun onDraw(canvas: Canvas) {
    super.onDraw(canvas)
    if (drawing) {
      canvas.drawLine(startX, startY, endX, endY, whitePaint)
    }
    // Each stored line is painted green or red from the same index of pendingSelections, which
    // ACTION_UP rebuilds in slot order, so indexes line up.
    for (i in startXs.indices) {
      if (startXs[i] > 0) {
        if (activity!!.pendingSelections[i]!!) {
          canvas.drawLine(startXs[i], startYs[i], endXs[i], endYs[i], rightPaint)
        } else {
          canvas.drawLine(startXs[i], startYs[i], endXs[i], endYs[i], wrongPaint)
        }
      }
    }
  }

  override fun onTouchEvent(event: MotionEvent): Boolean {
    when (event.action) {
      MotionEvent.ACTION_DOWN -> {
        startX = event.x
        startY = event.y
        endX = event.x
        endY = event.y
        drawing = false
        activity!!.leftWordTouched = false
        activity!!.rightWordTouched = false
        activity!!.findTouchedWord(startX, startY)
        // Drawing starts only if a word is under the finger and that word's id is not already in
        // its side's selection list; touching empty space or a matched word leaves drawing false.
        drawing = !((!activity!!.leftWordTouched && !activity!!.rightWordTouched) || (
          activity!!.leftWordTouched && activity!!.leftSelections.contains(
            activity!!.touchedLeftWord.id
          )) || (activity!!.rightWordTouched && activity!!.rightSelections.contains(
          activity!!.touchedRightWord.id
        )))
      }
      MotionEvent.ACTION_MOVE -> {
        endX = event.x
        endY = event.y
      }
      MotionEvent.ACTION_UP -> {
        endX = event.x
        endY = event.y
        activity!!.findTouchedWord(endX, endY)
        // Both words must be touched and neither may already be matched
        if (activity!!.leftWordTouched && activity!!.rightWordTouched && !(
          activity!!.leftWordTouched && activity!!.leftSelections.contains(
            activity!!.touchedLeftWord.id
          )) && !(activity!!.rightWordTouched && activity!!.rightSelections.contains(
          activity!!.touchedRightWord.id
        ))) {
          // drawing is true only when the press began on a free word; currPos below 5 keeps the
          // index inside the five-slot arrays.
          if (drawing && currPos < 5) {
            startXs[currPos] = startX
            startYs[currPos] = startY
            endXs[currPos] = endX
            endYs[currPos] = endY
            activity!!.leftSelections.add(
              activity!!.touchedLeftWord.id
            )
            activity!!.rightSelections.add(
              activity!!.touchedRightWord.id
            )
            currPos++
            val matching = activity!!
            // Every pair is rescored from scratch. For example, after three lines with one
            // mismatch, pendingSelections holds three entries and wrongCount is 1.
            matching.pendingSelections.clear()
            matching.wrongCount = 0
            var pairIndex=0
            while(matching.leftSelections.size > pairIndex) {
              val lImage = matching.findViewById<ImageView>(matching.leftSelections[pairIndex]!!)!!
              val rImage = matching.findViewById<ImageView>(matching.rightSelections[pairIndex]!!)!!
              // Only the left tag is trimmed, so a left tag " 2" matches a right tag "2", but a
              // left "2" does not match a right " 2".
              val leftTag = lImage.getTag().toString().trim { it <= ' ' }
              val rightTag = rImage.getTag().toString()
              if (leftTag == rightTag) {
                lImage.clearColorFilter()
                rImage.clearColorFilter()
                matching.pendingSelections.add(true)
                // Sound plays only for the last index, the pair just added, so earlier pairs are
                // rescored silently.
                if (pairIndex== matching.lineDrawing.currPos - 1) {
                  // The right tag must parse as an integer index into soundResIds.
                  val soundIndex = rImage.getTag().toString().toInt()
                  if (matching.app.soundEnabled) {
                    try {
                      // The previous player is released before a new one replaces it;
                      // MediaPlayer.create can return null, hence the safe call on start.
                      matching.mediaPlayer?.release()
                      val player = MediaPlayer.create(matching, matching.soundResIds[soundIndex])
                      matching.mediaPlayer = player
                      player?.start()
                    } catch (e: Exception) {
                      e.printStackTrace()
                    }
                  }
                }
              } else {
                matching.pendingSelections.add(false)
                matching.wrongCount++
                if (pairIndex== matching.lineDrawing.currPos - 1)
                matching.soundHelper.playWrongSound()
              }
              pairIndex++;
            }
            // currPos passes 4 only after the fifth line, which ends the round.
            if (matching.lineDrawing.currPos > 4) {
              val matchOffset = matching.matchOffset
              // For example, matchOffset 10 gives level 1 + 10 / 5 = 3; a zero or negative offset
              // gives level 1.
              val levelUnlocked = if (matchOffset > 0) 1 + matchOffset / 5 else 1
              matching.app.preferencesEditor.putInt("LEVEL", levelUnlocked)
              matching.app.preferencesEditor.commit()
              if (matching.app.appOpenAdsEnabled) {
                // The banner is detached from its current parent first, because Android refuses to
                // add a view that already has a parent.
                if (matching.adBanner!!.adView
                    .getParent() != null
                ) {
                  val parent = matching.adBanner!!.adView
                    .getParent() as ViewGroup
                  parent.removeView(matching.adBanner!!.adView)
                }
                matching.adsFinishLayout.removeAllViews()
                matching.adsFinishLayout.addView(matching.adBanner!!.adView)
              }
              // Any mismatch among the five lines shows the wrong award without the continue
              // button. A perfect round instead shows the match award, plays the finish sound and
              // emits three particle bursts.
              if (matching.wrongCount > 0) {
                matching.exitImage.setImageResource(R.drawable.award_wrong)
                matching.continueImage.setVisibility(View.GONE)
                matching.exitScreenLayout.setVisibility(View.VISIBLE)
                matching.matchingLayout.setVisibility(View.INVISIBLE)
                matching.closeImage.setVisibility(View.INVISIBLE)
              }else{

                matching.exitImage.setImageResource(R.drawable.award_match)
                matching.continueImage.setVisibility(View.VISIBLE)
                matching.soundHelper.playFinishSound()
                //  Particle Burst
                val pThread = ParticleBurst(
                  matching,
                  R.drawable.ic_partical_yellow,
                  3000
                )
                pThread.prepare();
                pThread.emitFrom(matching.matchingLayout);
                //  Particle Burst
                val pThread2 = ParticleBurst(
                  matching,
                  R.drawable.ic_partical_red,
                  2500
                )
                pThread2.prepare();
                pThread2.emitFrom(matching.matchingLayout);
                //  Particle Burst
                val pThread3 = ParticleBurst(
                  matching,
                  R.drawable.ic_partical_green,
                  2900
                )
                pThread3.prepare();
                pThread3.emitFrom(matching.matchingLayout);

                // MatchingRunnable is posted to the main thread to run 3000 ms later, with the
                // activity and the argument 1.
                Handler(Looper.getMainLooper()).postDelayed(
                  MatchingRunnable(
                    matching,
                    1
                  ), 3000)
              }
            }
          }
        } else {
          // A release that does not join two unmatched words moves the live line back to the
          // origin.
          startX = 0f
          startY = 0f
          endX = 0f
          endY = 0f
        }
      }
      else -> return true
    }
    invalidate()
    return true
  }

  fun setAct(act: BabyActivityMatching?) {
    activity = act
  }

  /**
   * All three paints share a 15-pixel round stroke and differ only in color: white for the line
   * being dragged, green for a correct pair and red for a wrong one.
   */
  init {
    whitePaint.style = Paint.Style.STROKE
    whitePaint.color = Color.WHITE
    whitePaint.strokeWidth = 15f
    whitePaint.strokeJoin = Paint.Join.ROUND
    whitePaint.strokeCap = Paint.Cap.ROUND
    wrongPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    wrongPaint.style = Paint.Style.STROKE
    wrongPaint.color = Color.RED
    wrongPaint.strokeWidth = 15f
    wrongPaint.strokeJoin = Paint.Join.ROUND
    wrongPaint.strokeCap = Paint.Cap.ROUND
    rightPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    rightPaint.style = Paint.Style.STROKE
    rightPaint.color = Color.GREEN
    rightPaint.strokeWidth = 15f
    rightPaint.strokeJoin = Paint.Join.ROUND
    rightPaint.strokeCap = Paint.Cap.ROUND
  }
}
