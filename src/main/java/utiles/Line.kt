/*
 * Draws a legend bar whose segments share the view's width equally, with one level highlighted.
 * setLegendColors trims the list and shifts the level by the same offset, then invalidates so that
 * onDraw repaints with the new state.
 */
package utiles

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/**
 * Horizontal legend bar: one equal segment per colour, from the first index given to the end of
 * the list. The segment of the current level is drawn at full height, the others at half height.
 */
class Line(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var colors: List<String> = emptyList()
    private var level = -1

    /**
     * colors are "#RRGGBB" texts; entries before first are left out of the bar, so level counts
     * from the start of the list like the colours do.
     */
    fun setLegendColors(first: Int, colors: List<String>, level: Int) {
        // If first is at or past the end, the bar is left empty and onDraw draws nothing.
        this.colors = if (first < colors.size) colors.subList(first, colors.size) else emptyList()
        // With first 2 and level 5, the highlighted segment is index 3 of the trimmed list. A
        // level below first or past the end highlights no segment.
        this.level = level - first
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (colors.isEmpty()) return
        val segment = width.toFloat() / colors.size
        for (i in colors.indices) {
            // Color.parseColor throws IllegalArgumentException on text it cannot read, so every
            // entry must be a valid colour string.
            paint.color = Color.parseColor(colors[i])
            // Segments other than the level span the middle half, from a quarter to three quarters
            // of the height.
            val top = if (i == level) 0f else height / 4f
            val bottom = if (i == level) height.toFloat() else height * 3 / 4f
            canvas.drawRect(i * segment, top, (i + 1) * segment, bottom, paint)
        }
    }
}
