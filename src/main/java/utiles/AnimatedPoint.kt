package utiles

/**
 * A point of a PathBuilder path. A point reached by a curve keeps the curve's two control points;
 * the first point of a path has none.
 */
class AnimatedPoint(@JvmField val x: Float, @JvmField val y: Float, val controls: FloatArray? = null)
