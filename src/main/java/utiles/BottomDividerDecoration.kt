/*
 * Draws a horizontal divider drawable under the attached RecyclerView children. Each divider spans
 * the padded width, starts at the child's bottom plus its bottom margin, and is as tall as the
 * drawable's intrinsic height.
 */
package utiles

import androidx.core.content.res.ResourcesCompat
import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import androidx.recyclerview.widget.RecyclerView

internal class BottomDividerDecoration(context: Context) : RecyclerView.ItemDecoration() {
    private val divider: Drawable?

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val left = parent.paddingStart
        val right: Int = parent.width - parent.paddingEnd
        // The inclusive range stops at the second-to-last attached child, so the last child gets
        // no divider. With one child, the range 0..-1 is empty.
        val childCount = parent.childCount - 2
        for (i in 0..childCount) {
            val child = parent.getChildAt(i)
            val params: RecyclerView.LayoutParams = child.layoutParams as RecyclerView.LayoutParams
            val top: Int = child.bottom + params.bottomMargin
            val bottom: Int = top + divider!!.intrinsicHeight
            divider.setBounds(left, top, right, bottom)
            divider.draw(c)
        }
    }

    init {
        divider = ResourcesCompat.getDrawable(context.getResources(), R.drawable.divider_line_drawable, null)
    }
}
