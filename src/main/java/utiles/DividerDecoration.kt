/*
 * Draws a divider drawable beside each attached RecyclerView child, and onDraw picks the axis from
 * the LinearLayoutManager orientation. In the below-child mode, the line is inset at both ends by
 * the avatar size plus an 8-unit amount. In the other mode, a vertical strip is drawn just after
 * each child's right edge, as wide as the drawable's intrinsic height and as tall as the padded
 * view height. The drawable is loaded once in init and reused on every draw.
 */
package utiles

import androidx.core.content.res.ResourcesCompat
import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * separador de listas
 */
internal class DividerDecoration(context: Context) : RecyclerView.ItemDecoration() {
    /**
     * Orientation comes from getOrientation(): 1 puts a divider below each child, and any other value puts one
     * to the right of each child. A non-null layoutManager that is not a LinearLayoutManager
     * throws on the cast.
     */
    private val divider: Drawable?
    override fun onDraw(
        c: Canvas,
        recyclerView: RecyclerView,
        state: RecyclerView.State
    ) {
        // With no layout manager, nothing is drawn.
        if (recyclerView.layoutManager != null) {
            if ((recyclerView.layoutManager as LinearLayoutManager).getOrientation() == 1) {
                drawHorizontal(c, recyclerView)
            } else {
                drawVertical(c, recyclerView)
            }
        }
    }

    private fun drawVertical(c: Canvas, parent: RecyclerView) {
        // The names are swapped here. left and right hold the vertical extent, from the padded top
        // to the padded bottom, while top and bottom below hold the x range. That is why setBounds
        // receives them in the order top, left, bottom, right.
        val left = parent.paddingTop
        val right: Int = parent.height - parent.paddingBottom
        val childCount = parent.childCount
        var i = 0
        while (i < childCount) {
            val child = parent.getChildAt(i)
            val params: RecyclerView.LayoutParams = child.layoutParams as RecyclerView.LayoutParams
            val top: Int = child.right + params.rightMargin
            val bottom: Int = top + divider!!.intrinsicHeight
            divider.setBounds(top, left, bottom, right)
            divider.draw(c)
            i++
        }
    }

    private fun drawHorizontal(c: Canvas, parent: RecyclerView) {
        var margin = parent.context.resources.getDimension(R.dimen.avatar_size).toInt()
        val resources = parent.context.resources
        // Example: if avatar_size is 80 px and Util.dpToPixelsRes returns 16 for 8, the margin is
        // 96 px. The line then starts 96 px after the start padding and ends 96 px before the end
        // padding.
        margin += Util.dpToPixelsRes(8, resources).toInt()
        val left = parent.paddingStart + margin
        val right: Int = parent.width - parent.paddingEnd
        val childCount = parent.childCount
        var i = 0
        while (i < childCount) {
            val child = parent.getChildAt(i)
            val params: RecyclerView.LayoutParams = child.layoutParams as RecyclerView.LayoutParams
            val top: Int = child.bottom + params.bottomMargin
            val bottom: Int = top + divider!!.intrinsicHeight

            // draw dividers from the text on
            divider.setBounds(left, top, right - margin, bottom)
            divider.draw(c)
            i++
        }
    }

    init {
        divider = ResourcesCompat.getDrawable(context.getResources(), R.drawable.divider_line_drawable, null)
    }
}
