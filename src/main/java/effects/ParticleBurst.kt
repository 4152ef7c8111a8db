/*
 * emitFrom only uses the views already in particles, so prepare() must run first. Calling
 * prepare() again replaces them with COUNT new views. Each emission schedules its own removal
 * ttlMs after it starts, which matches the animation's length.
 */
package effects

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import kotlin.math.cos
import kotlin.math.sin
import kotlin.random.Random

/**
 * A burst of small copies of one drawable: prepare() makes the particles, emitFrom(view) adds them
 * to the activity's content frame at the view's centre and sends them outwards, fading, for ttlMs;
 * then they are removed.
 */
class ParticleBurst(val activity: Activity, val drawableRes: Int, val ttlMs: Long) {
    val particles = ArrayList<ImageView>()

    fun prepare() {
        particles.clear()
        for (i in 0 until COUNT) {
            val particle = ImageView(activity)
            particle.setImageResource(drawableRes)
            particles.add(particle)
        }
    }

    fun emitFrom(view: View) {
        val frame = activity.findViewById<ViewGroup>(android.R.id.content)!!
        val density = activity.resources.displayMetrics.density
        // At density 3, SIZE_DP 12 gives 36 px.
        val size = (SIZE_DP * density).toInt()
        val viewAt = IntArray(2)
        val frameAt = IntArray(2)
        view.getLocationInWindow(viewAt)
        frame.getLocationInWindow(frameAt)
        val centreX = viewAt[0] - frameAt[0] + view.width / 2f
        val centreY = viewAt[1] - frameAt[1] + view.height / 2f
        // Reach is half the largest of width, height and four particle sizes. A 300×200 view at
        // density 3 gives max(300, 200, 144) / 2 = 150.
        val reach = maxOf(view.width, view.height, size * 4) / 2f
        for (particle in particles) {
            frame.addView(particle, FrameLayout.LayoutParams(size, size))
            particle.x = centreX - size / 2f
            particle.y = centreY - size / 2f
            val angle = Random.nextDouble(0.0, 2 * Math.PI)
            // Each particle travels half to all of reach, 75 to 150 px in that example, in a
            // random direction.
            val distance = reach * (0.5f + Random.nextFloat() / 2f)
            particle.animate()
                .translationXBy((cos(angle) * distance).toFloat())
                .translationYBy((sin(angle) * distance).toFloat())
                .alpha(0f)
                .setInterpolator(DecelerateInterpolator())
                .setDuration(ttlMs)
        }
        // The removal works on a copy, so a later prepare() clearing particles does not change
        // which views it removes.
        val emitted = ArrayList(particles)
        frame.postDelayed({ for (particle in emitted) frame.removeView(particle) }, ttlMs)
    }

    companion object {
        const val COUNT = 12
        const val SIZE_DP = 12
    }
}
