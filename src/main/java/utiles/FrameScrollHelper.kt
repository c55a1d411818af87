package utiles

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout

/**
 * Fills the frame bar of the map and radar viewers: one mark per frame, frameWidth pixels apart.
 * The bar scrolls by frameWidth per frame, so scrolling to frameWidth * i puts frame i in the
 * middle of the bar, and the listener hears every scroll.
 */
class FrameScrollHelper(
    private val context: Context,
    private val bar: CustomHorizontalScrollView,
    listener: CustomHorizontalScrollView.OnScrollListener
) {

    @JvmField
    val frameWidth: Int = Util.dpToPixelsRounded(24, context)

    init {
        bar.onScrollListener = listener
        bar.isHorizontalScrollBarEnabled = false
    }

    fun setFrames(count: Int) {
        val width = if (bar.width > 0) bar.width else context.resources.displayMetrics.widthPixels
        val strip = LinearLayout(context)
        // Half a bar of room at each end, so the first and the last frame can reach the middle.
        strip.setPadding(width / 2 - frameWidth / 2, 0, width / 2 - frameWidth / 2, 0)
        for (i in 0 until count) {
            val cell = FrameLayout(context)
            val mark = View(context)
            mark.setBackgroundColor(Color.WHITE)
            cell.addView(mark, FrameLayout.LayoutParams(Util.dpToPixelsRounded(1, context), Util.dpToPixelsRounded(12, context), Gravity.CENTER))
            strip.addView(cell, LinearLayout.LayoutParams(frameWidth, LinearLayout.LayoutParams.MATCH_PARENT))
        }
        bar.removeAllViews()
        bar.addView(strip, FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.MATCH_PARENT))
    }
}
