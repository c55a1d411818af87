/*
 * Turns touch events into changes to one Matrix, which is then set as the image matrix. The
 * ScaleGestureDetector gets every event and scales around the fingers' focus point, and one-finger
 * moves pan the image while it is zoomed. scale tracks the total zoom separately from the matrix
 * so that the limits can be applied at each gesture step.
 */
package utiles

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Matrix
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import androidx.appcompat.widget.AppCompatImageView

/**
 * Image the user can zoom with two fingers, between its own size and four times it, and move
 * with one finger while zoomed.
 */
class TouchImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatImageView(context, attrs) {

    private val zoom = Matrix()
    private var scale = 1f
    private var lastX = 0f
    private var lastY = 0f

    private val scaleDetector = ScaleGestureDetector(context, object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScale(detector: ScaleGestureDetector): Boolean {
            // The factor is recomputed so the total zoom stays within 1 to 4. At scale 3.5, a
            // gesture factor of 1.5 would reach 5.25, so 4 / 3.5, about 1.14, is applied instead.
            val factor = (scale * detector.scaleFactor).coerceIn(1f, 4f) / scale
            scale *= factor
            zoom.postScale(factor, factor, detector.focusX, detector.focusY)
            imageMatrix = zoom
            return true
        }
    })

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (scaleType != ScaleType.MATRIX) {
            // Zooming starts from the matrix the current scale type draws with.
            zoom.set(imageMatrix)
            scaleType = ScaleType.MATRIX
        }
        scaleDetector.onTouchEvent(event)
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                lastX = event.x
                lastY = event.y
            }
            MotionEvent.ACTION_POINTER_UP -> {
                // When a finger lifts, the remembered position jumps to a finger that is still
                // down. This keeps the next move from panning by the distance between the fingers.
                val keep = if (event.actionIndex == 0) 1 else 0
                lastX = event.getX(keep)
                lastY = event.getY(keep)
            }
            // Panning is skipped during a pinch and at scale 1. event.x is the position of the
            // first pointer.
            MotionEvent.ACTION_MOVE -> if (!scaleDetector.isInProgress && scale > 1f) {
                zoom.postTranslate(event.x - lastX, event.y - lastY)
                imageMatrix = zoom
                lastX = event.x
                lastY = event.y
            }
        }
        // Consuming every event keeps the rest of the gesture coming to this view.
        return true
    }
}
