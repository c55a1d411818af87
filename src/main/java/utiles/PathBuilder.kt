/*
 * Collects path points in call order. A moveTo point carries no controls, so PointEvaluator moves
 * straight to it. A cubicTo point keeps its two control points for the curve that ends there.
 */
package utiles

/**
 * Builds a path as a list of points, to animate a view along it with PointEvaluator.
 */
class PathBuilder {

    private val points = ArrayList<AnimatedPoint>()

    fun moveTo(x: Float, y: Float) {
        points.add(AnimatedPoint(x, y))
    }

    /**
     * A cubic Bézier curve from the last point to (x, y).
     */
    fun cubicTo(control0X: Float, control0Y: Float, control1X: Float, control1Y: Float, x: Float, y: Float) {
        points.add(AnimatedPoint(x, y, floatArrayOf(control0X, control0Y, control1X, control1Y)))
    }

    fun getPoints(): Collection<AnimatedPoint> = points
}
