/*
 * HorizontalScrollView subclass that forwards every scroll change to one optional listener after
 * the base class has handled it.
 */
package utiles

import android.content.Context
import android.util.AttributeSet
import android.widget.HorizontalScrollView

/**
 * Horizontal scroll view that tells a listener each time it scrolls.
 */
class CustomHorizontalScrollView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    HorizontalScrollView(context, attrs) {

    interface OnScrollListener {
        fun onScrollChanged(x: Int, y: Int, oldX: Int, oldY: Int)
    }

    /**
     * While null, scroll changes are not reported.
     */
    var onScrollListener: OnScrollListener? = null

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        // super runs first, so the view has finished its own scroll handling before the listener
        // sees the new position.
        super.onScrollChanged(l, t, oldl, oldt)
        onScrollListener?.onScrollChanged(l, t, oldl, oldt)
    }
}
