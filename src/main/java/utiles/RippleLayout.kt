/*
 * Shows a pulsing ring effect: a FrameLayout that adds RippleCircle children, each drawn as a
 * filled circle, and animates their scale from minScale up to 1 while their alpha fades from 1 to
 * 0, repeating without end. init creates the children and their animators once during construction
 * and gathers every animator into one AnimatorSet played together. start and stop are guarded by
 * rippleAnimationRunning, so repeated calls do nothing. setRippleAnimationRunning changes only
 * that flag and leaves the animators as they are.
 */
package utiles

import androidx.core.content.ContextCompat
import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.FrameLayout
import kotlin.math.min

class RippleLayout : FrameLayout {
    /**
     * Subtracted from each circle's radius; at 0 the circle fills its child view.
     */
    private var rippleRadius = 0f

    /**
     * Sets both how many RippleCircle children are created and how many staggered animator triples
     * each child gets.
     */
    private var rippleCount = 1

    private var ripplePaint = Paint()

    private val ripples = ArrayList<RippleCircle>()

    private var animatorSet: AnimatorSet? = null

    private var rippleAnimationRunning = false

    private var animators = ArrayList<Animator>()

    private var duration = 1000

    /**
     * Start delay between staggered triples, multiplied by the loop index; at 0 all animations
     * begin together.
     */
    private var delayStep = 0

    /**
     * Scale animations start from this value, so at 0 each circle grows from a point.
     */
    private var minScale = 0f

    constructor(context: Context) : super(context) {
        init(null)
    }

    private fun init(attrs: AttributeSet?) {
        ripplePaint.color = ContextCompat.getColor(context, 2131099683)

        animatorSet = AnimatorSet()
        animatorSet?.interpolator = AccelerateDecelerateInterpolator()

        animators = ArrayList()
        for (i in 0 until rippleCount) {
            val ripple = RippleCircle(context)
            addView(ripple)
            ripples.add(ripple)
            setAnimator(ripple)
        }
    }

    private fun setAnimator(ripple: RippleCircle) {
        // For each index i, three animators (scale X, scale Y, alpha) get the same start delay,
        // delayStep * i; with rippleCount 1 only i = 0 runs.
        for (i in 0 until rippleCount) {
            // ObjectAnimator looks up the property by name and calls the matching setter, here
            // setScaleX.
            ObjectAnimator.ofFloat(ripple, "ScaleX", minScale, 1.0f).apply {
                repeatCount = ValueAnimator.INFINITE
                repeatMode = ValueAnimator.RESTART
                startDelay = (delayStep * i).toLong()
                duration = this@RippleLayout.duration.toLong()
                animators.add(this)
            }

            ObjectAnimator.ofFloat(ripple, "ScaleY", minScale, 1.0f).apply {
                repeatCount = ValueAnimator.INFINITE
                repeatMode = ValueAnimator.RESTART
                startDelay = (delayStep * i).toLong()
                duration = this@RippleLayout.duration.toLong()
                animators.add(this)
            }

            ObjectAnimator.ofFloat(ripple, "Alpha", 1.0f, 0.0f).apply {
                repeatCount = ValueAnimator.INFINITE
                repeatMode = ValueAnimator.RESTART
                startDelay = (delayStep * i).toLong()
                duration = this@RippleLayout.duration.toLong()
                animators.add(this)
            }
        }
        // Called once per child with the whole list gathered so far, so the set ends up holding
        // every animator.
        animatorSet?.playTogether(animators)
    }

    fun start() {
        if (!rippleAnimationRunning) {
            for (ripple in ripples) {
                ripple.visibility = VISIBLE
            }
            // The children are made visible before the set starts.
            animatorSet?.start()
            rippleAnimationRunning = true
        }
    }

    fun stop() {
        if (rippleAnimationRunning) {
            // end() moves the animators to their final values, which leaves the alpha at 0; it
            // does not change the children's visibility.
            animatorSet?.end()
            rippleAnimationRunning = false
        }
    }

    fun setRippleAnimationRunning(rippleAnimationRunning: Boolean) {
        this.rippleAnimationRunning = rippleAnimationRunning
    }

    private inner class RippleCircle(context: Context) : View(context) {

        init {
            visibility = VISIBLE
        }

        override fun onDraw(canvas: Canvas) {
            // Uses half the shorter side, so the circle fits within and is centred in the child's
            // top-left square.
            val radius = (min(width, height) / 2).toFloat()
            canvas.drawCircle(radius, radius, radius - rippleRadius, ripplePaint)
        }
    }
}
