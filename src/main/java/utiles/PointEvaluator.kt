package utiles

import android.animation.TypeEvaluator

/**
 * Moves between two points of a PathBuilder path: along the end point's curve, or straight to it
 * when it has none.
 */
class PointEvaluator : TypeEvaluator<AnimatedPoint> {

    override fun evaluate(t: Float, start: AnimatedPoint, end: AnimatedPoint): AnimatedPoint {
        val c = end.controls ?: return AnimatedPoint(start.x + t * (end.x - start.x), start.y + t * (end.y - start.y))
        val u = 1 - t
        // These are the cubic Bézier weights. At t 0.5 they are 1/8, 3/8, 3/8 and 1/8, and at t 0
        // and t 1 the result is exactly start and end.
        val x = u * u * u * start.x + 3 * u * u * t * c[0] + 3 * u * t * t * c[2] + t * t * t * end.x
        val y = u * u * u * start.y + 3 * u * u * t * c[1] + 3 * u * t * t * c[3] + t * t * t * end.y
        return AnimatedPoint(x, y)
    }
}
