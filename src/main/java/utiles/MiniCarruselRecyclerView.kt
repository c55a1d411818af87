/*
 * Keeps this horizontal list usable inside the activity's mini carousel pager by switching the
 * pager's swiping off while a finger is down and back on when the gesture ends or is cancelled. A
 * touch that lands during a fling stops the fling first.
 */
package utiles

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

import aplicacion.R
import aplicacion.TiempoActivity

class MiniCarruselRecyclerView(context: Context, attrs: AttributeSet?) : RecyclerView(context, attrs) {

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // The context must be a TiempoActivity or this cast throws, and the pager is looked up
        // again on every event.
        val viewPager = (context as TiempoActivity).findViewById<ViewPager2>(R.id.miniCarousel)

        when (ev.action) {
            MotionEvent.ACTION_DOWN -> viewPager?.isUserInputEnabled = false
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> viewPager?.isUserInputEnabled = true
        }
        return super.dispatchTouchEvent(ev)
    }

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_DOWN) {
            if (scrollState == SCROLL_STATE_SETTLING) {
                stopScroll() // Cancelar la inercia
            }
        }
        return super.onInterceptTouchEvent(event)
    }
}
