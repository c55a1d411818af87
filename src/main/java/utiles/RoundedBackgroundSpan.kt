/*
 * Span that paints its text over a rounded rectangle in its own background colour, with the text
 * shifted right by half of a 10 px padding.
 */
package utiles

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.text.style.ReplacementSpan

class RoundedBackgroundSpan(private var backgroundColor: Int, private var textColor: Int,
                            private var cornerRadius: Int
) : ReplacementSpan() {
    private val horizontalPadding = 10
    private fun measureTextWidth(paint: Paint, text: CharSequence, start: Int, end: Int): Float {
        return paint.measureText(text, start, end)
    }

    override fun draw(
        canvas: Canvas, text: CharSequence, start: Int,
        end: Int, x: Float, top: Int, y: Int, bottom: Int, paint: Paint
    ) {
        // The box spans the line from top to bottom and is 10 px wider than the text. The text
        // starts 5 px in.
        val rect = RectF(
            x, top.toFloat(),
            x + measureTextWidth(paint, text, start, end) + horizontalPadding,
            bottom.toFloat()
        )

        // Draw rounded rectangle background
        paint.color = backgroundColor
        // The shared paint's colour is overwritten, first for the box and then for the text.
        canvas.drawRoundRect(rect, cornerRadius.toFloat(), cornerRadius.toFloat(), paint)

        // Draw text
        paint.color = textColor
        canvas.drawText(text, start, end, x + horizontalPadding / 2, y.toFloat(), paint)
    }

    override fun getSize(
        paint: Paint, text: CharSequence, start: Int,
        end: Int, fm: Paint.FontMetricsInt?
    ): Int {
        // The reported width is the text width alone, and fm is left untouched, so the span does
        // not change the line height.
        return Math.round(paint.measureText(text, start, end))
    }

}
