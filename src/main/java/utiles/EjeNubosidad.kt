/*
 * A custom view that draws a vertical percentage axis from 0% to 100% in 20% steps, at the right
 * edge in left-to-right layouts and at the left edge in right-to-left ones. Paints, formatter and
 * the other helpers are built once in setup during construction, and onDraw reads them on every
 * pass. The axis spans the view height minus a top band of height_chart_label and a bottom band of
 * height_chart_goal.
 */
package utiles

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PathMeasure
import android.graphics.Point
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.View
import aplicacion.R
import androidx.core.content.ContextCompat
import config.UnitsFormatter

class EjeNubosidad(
    context: Context,
    attrs: AttributeSet?
) : View(context, attrs) {
    private var paintStroke: Paint? = null
    private var paintText: Paint? = null
    private lateinit var contexto: Context
    private var path: Path? = null
    private var pathMeasure: PathMeasure? = null
    private var point: Point? = null
    private var formatter: UnitsFormatter? = null

    init {
        setup(context)
    }

    private fun setup(context: Context) {
        paintStroke = Paint()
        paintText = Paint()
        this.contexto = context

        paintStroke?.apply {
            strokeWidth = Util.dpToPixels(1, context).toFloat()
            isDither = true
            isAntiAlias = true
            strokeCap = Paint.Cap.ROUND
            style = Paint.Style.STROKE
            color = ContextCompat.getColor(contexto, R.color.gray_20)
        }

        paintText?.apply {
            textSize = resources.getDimension(R.dimen.size_11)
            color = ContextCompat.getColor(contexto, R.color.gray_20)
            typeface = Typeface.create(Typeface.DEFAULT, Typeface.NORMAL)
            isDither = true
            isAntiAlias = true
        }

        pathMeasure = PathMeasure()
        path = Path()
        point = Point()
        formatter = UnitsFormatter(context)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // True whenever the layout direction is right-to-left; it puts the axis at x = 0 with
        // ticks and labels extending rightward instead of leftward from the right edge.
        val mostrarEnEspanol = resources.configuration.layoutDirection == LAYOUT_DIRECTION_RTL
        val x = if (mostrarEnEspanol) 0f else width.toFloat()
        // One fifth of the span between the two bands, so five steps cover it exactly; for example
        // height 600 px with bands 40 and 60 gives (600 - 60 - 40) / 5 = 100.
        val partir = (height - resources.getDimension(R.dimen.height_chart_goal) - resources.getDimension(R.dimen.height_chart_label)) / 5

        // línea del eje
        canvas.drawLine(
            if (mostrarEnEspanol) x + Util.dpToPixels(1, contexto) else x - Util.dpToPixels(1, contexto),
            resources.getDimension(R.dimen.height_chart_label),
            if (mostrarEnEspanol) x + Util.dpToPixels(1, contexto) else x - Util.dpToPixels(1, contexto),
            height - resources.getDimension(R.dimen.height_chart_goal),
            paintStroke!!
        )

        // marcas del eje
        for (i in 0..5) {
            // Step i is labelled i * 20 percent, so the loop yields 0, 20, 40, 60, 80 and 100.
            val label = formatter!!.formatPercent(i * 20)
            val textLength = paintText!!.measureText(label)
            val y = i * partir
            // Ticks are placed downward from the top band, so tick i sits at the same height as
            // the label for step 5 - i; i = 5 would land on the bottom end of the axis and is
            // skipped.
            if (i != 5) {
                canvas.drawLine(
                    if (mostrarEnEspanol) x + Util.dpToPixels(1, contexto) else x - Util.dpToPixels(1, contexto),
                    y + resources.getDimension(R.dimen.height_chart_label),
                    if (mostrarEnEspanol) x + Util.dpToPixels(4, contexto) else x - Util.dpToPixels(4, contexto),
                    y + resources.getDimension(R.dimen.height_chart_label),
                    paintStroke!!
                )
            }
            // Labels are placed upward from the bottom band, so 0% would sit on the bottom end and
            // is skipped while 100% reaches the top band; subtracting half of fontMetrics top plus
            // bottom centres each label on its tick, and in left-to-right layouts the text width
            // is subtracted so the label ends 6 dp left of the axis.
            if (i != 0) {
                canvas.drawText(
                    label,
                    if (mostrarEnEspanol) x + Util.dpToPixels(6, contexto) else x - Util.dpToPixels(6, contexto) - textLength.toInt(),
                    height - resources.getDimension(R.dimen.height_chart_goal) - y - (paintText!!.fontMetrics.top + paintText!!.fontMetrics.bottom) / 2,
                    paintText!!
                )
            }
        }
    }
}
