/*
 * A RecyclerView that, during a move gesture, asks its parent not to intercept touches unless the
 * list has reached a horizontal end, and that stops a settling fling as soon as a new touch
 * begins.
 */
package utiles

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

class CustomRecyclerView(
    context: Context?,
    attrs: AttributeSet?
) : RecyclerView(context!!, attrs) {

    @SuppressLint("ClickableViewAccessibility")
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (ev.action == MotionEvent.ACTION_MOVE) {
            // Evitar la interceptación de gestos.
            parent.requestDisallowInterceptTouchEvent(true)
            // canScrollHorizontally(1) is false at the right end and canScrollHorizontally(-1) at
            // the left end, so at either end the parent is allowed to intercept again.
            if (!canScrollHorizontally(1) || !canScrollHorizontally(-1)) {
                parent.requestDisallowInterceptTouchEvent(false)
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_DOWN &&
            scrollState == SCROLL_STATE_SETTLING
        ) {
            // Si el RV está en movimiento, el evento será consumido
            // y el RV detendrá el movimiento.
            stopScroll()
        }
        return super.onInterceptTouchEvent(event)
    }
}
