/*
 * Draws one day's hourly forecast as a custom view: hour labels and ticks along a baseline, a
 * smoothed temperature curve with weather icons and temperature text above it, and thin vertical
 * bars sized from each hour's uvIndex with a number over each bar. setPrediccion only stores the
 * forecast; all the work happens in onDraw, which rebuilds the per-hour x positions in xMap and
 * the curve in curvePath on every pass. The tick loop must run before the curve loop because the
 * curve reads xMap. Sizes are fixed in pixels at construction, and the shared paints are set up
 * again at the start of each draw.
 */
package utiles

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.graphics.Typeface
import android.view.View

import config.PreferenciasStore
import config.UnitsFormatter

import java.text.NumberFormat
import java.util.Locale

import prediccion.DayForecast

class PredictionChart(context: Context) : View(context) {
    private val labelPaint = Paint()
    private val accentPaint = Paint()
    private val scalePaint = Paint()
    private val valuePaint = Paint()
    private val linePaint = Paint()
    private val precipColor = resources.getColor(2131099815)
    private val accentColor = resources.getColor(2131100421)
    private val labelColor = resources.getColor(2131100525)

    /**
     * Each dimension below picks the second, larger dp value when Util.readBooleanResource returns
     * true; for example, label text goes from 10 dp to 14 dp.
     */
    private val textSize: Float = if (!Util.readBooleanResource(context)) {
        Util.dpToPixels(10, context)
    } else {
        Util.dpToPixels(14, context)
    }

    private val scaleSize: Float = if (!Util.readBooleanResource(context)) {
        Util.dpToPixels(12, context)
    } else {
        Util.dpToPixels(20, context)
    }

    private val valueSize: Float = if (!Util.readBooleanResource(context)) {
        Util.dpToPixels(8, context)
    } else {
        Util.dpToPixels(12, context)
    }

    private val bottomOffset: Float = if (!Util.readBooleanResource(context)) {
        Util.dpToPixels(16, context)
    } else {
        Util.dpToPixels(20, context)
    }

    private val tickOffset: Float = if (!Util.readBooleanResource(context)) {
        Util.dpToPixels(15, context)
    } else {
        Util.dpToPixels(19, context)
    }

    private val axisOffset: Float = if (!Util.readBooleanResource(context)) {
        Util.dpToPixels(5, context)
    } else {
        Util.dpToPixels(9, context)
    }

    private val lineHeight: Float = if (!Util.readBooleanResource(context)) {
        Util.dpToPixels(4, context)
    } else {
        Util.dpToPixels(8, context)
    }

    private val tempTopPadding: Float = if (!Util.readBooleanResource(context)) {
        Util.dpToPixels(22, context)
    } else {
        Util.dpToPixels(24, context)
    }

    /**
     * Set as the drawable level of each weather icon before it is turned into a bitmap, so it
     * picks the icon variant.
     */
    private val iconLevel: Int = PreferenciasStore.getInstance(context).defaultMode

    private val curvePath = Path()
    /**
     * While this is null, onDraw draws nothing beyond what super.onDraw draws.
     */
    private var prediccion: DayForecast? = null
    /**
     * Holds the final, possibly mirrored, x of each hour by index; the curve and bar loop reads it
     * with the same index.
     */
    private val xMap = ArrayList<Float>()

    protected override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // In right-to-left layouts each x is mirrored as width minus x, so the first hour appears
        // at the right edge.
        val isRTL = context.resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL

        prediccion?.let { forecast ->
            val chartWidth = width
            val hours = forecast.hours
            val numPredicciones = hours.size
            // Both are reused across draws, so they are cleared first; otherwise old positions and
            // path segments would pile up and xMap[i] would point at a stale value.
            xMap.clear()
            curvePath.reset()

            // Configuracion de pintura base
            linePaint.isAntiAlias = true
            linePaint.color = labelColor

            labelPaint.color = labelColor
            accentPaint.color = accentColor
            labelPaint.textSize = textSize
            accentPaint.textSize = textSize
            accentPaint.typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)

            labelPaint.isAntiAlias = true
            labelPaint.isDither = true

            scalePaint.textSize = scaleSize
            valuePaint.textSize = valueSize

            scalePaint.isAntiAlias = true
            scalePaint.isDither = true
            valuePaint.color = precipColor
            valuePaint.isAntiAlias = true
            valuePaint.isDither = true
            valuePaint.typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)

            linePaint.strokeWidth = Util.dpToPixels(0, context).toFloat()

            // Calculo de valores maximos y minimos
            var maxTemp = -Double.MAX_VALUE
            var minTemp = Double.MAX_VALUE
            var maxPrecip = 0.0

            for (i in 0 until numPredicciones) {
                val hourForecast = hours[i]
                if (hourForecast.temperature > maxTemp) {
                    maxTemp = hourForecast.temperature
                }
                if (hourForecast.temperature < minTemp) {
                    minTemp = hourForecast.temperature
                }
                if (hourForecast.uvIndex > maxPrecip) {
                    maxPrecip = hourForecast.uvIndex
                }
            }

            val precipBottom = measuredHeight - bottomOffset
            val tempTop = measuredHeight - tickOffset
            // Con precipitaciones se reserva un cuarto de la altura para las barras
            val chartBottom = (if (maxPrecip > 0.0) precipBottom - measuredHeight * 25 / 100 else tempTop - bottomOffset).toInt()

            // The baseline, ticks and bar bottoms all sit 24 dp above the view's bottom.
            val tempAreaBottom = (measuredHeight - Util.dpToPixels(24, context)).toFloat()
            val tempAreaTop = chartBottom.toFloat()

            val margin = scaleSize.toFloat()
            // Spreads the hours evenly between the two margins; for example, 1000 px wide, a 12 px
            // margin and 25 hours give (1000 - 24) / 24 ≈ 40.7 px per hour.
            val estep = (chartWidth - 2 * margin) / (numPredicciones - 1).toFloat()

            // Eje horizontal principal
            canvas.drawLine(margin, tempAreaBottom, chartWidth - margin, tempAreaBottom, linePaint)

            // Dibujo de marcas de hora
            for (i in 0 until numPredicciones) {
                val hourForecast = hours[i]
                val x = margin + i * estep
                val xFinal = if (isRTL) chartWidth - x else x
                xMap.add(xFinal)

                // The formatted time is shortened by dropping dots and ":00"; for example, "3:00
                // p. m." becomes "3 pm".
                val horaFinal = DateFormatter.getInstance()!!.timeFormatter(context)
                val h = hourForecast.formatTime(horaFinal)
                    .replace(". ", "")
                    .replace(".", "")
                    .replace(":00", "")

                // Below 12 hours every hour gets a label and a short tick; otherwise only every
                // third hour is labelled, and the rest get an unlabelled tick tickOffset long.
                if (numPredicciones < 12) {
                    canvas.drawText(h, xFinal - (labelPaint.measureText(h) / 2).toInt(), tempAreaBottom + tickOffset, labelPaint)
                    canvas.drawLine(xFinal, tempAreaBottom, xFinal, tempAreaBottom + lineHeight, linePaint)
                } else {
                    if (i % 3 == 0) {
                        canvas.drawText(h, xFinal - (labelPaint.measureText(h) / 2).toInt(), tempAreaBottom + tickOffset, labelPaint)
                        canvas.drawLine(xFinal, tempAreaBottom, xFinal, tempAreaBottom + lineHeight, linePaint)
                    } else {
                        canvas.drawLine(xFinal, tempAreaBottom, xFinal, tempAreaBottom + tickOffset, linePaint)
                    }
                }
            }

            // Calculos de escala vertical
            val step = Util.dpToPixels(60, context)
            val escalaStep = step * 0.6f

            // Pixels per degree across the height left for the curve; when all temperatures are
            // equal it is 0, so every point shares one y and there is no division by zero.
            val tempStepRatio = if (maxTemp > minTemp) ((tempAreaTop - step).toDouble() - tempTopPadding) / (maxTemp - minTemp) else 0.0
            val precipStepRatio = (tempAreaBottom - (tempAreaTop + tickOffset)) / maxPrecip

            linePaint.style = Paint.Style.STROKE
            linePaint.strokeWidth = Util.dpToPixels(2, context).toFloat()
            linePaint.strokeJoin = Paint.Join.ROUND
            linePaint.strokeCap = Paint.Cap.ROUND

            val formatter = UnitsFormatter(context)
            // Holds the previous bar label's box, so a label overlapping it is skipped.
            var lastRegion = Rect()

            // Dibujo de curva de temperatura y precipitaciones
            for (i in 0 until numPredicciones) {
                val hourForecast = hours[i]
                val x = xMap[i]
                val step2 = maxTemp - hourForecast.temperature
                val tempText = formatter.formatTemperatureText(hourForecast.temperature)
                // The hottest hour has step2 0 and sits highest, at escalaStep + tempTopPadding;
                // each degree below the maximum moves a point tempStepRatio pixels down.
                val y = (step2 * tempStepRatio).toFloat() + escalaStep + tempTopPadding

                // Each hour acts as a quadratic control point ending at the midpoint to the next
                // hour, which gives a smooth curve through the midpoints; the last hour ends on
                // itself, so the line reaches its point.
                if (i == 0) {
                    curvePath.moveTo(x, y)
                } else {
                    if (i + 1 < hours.size) {
                        val nextHour = hours[i + 1]
                        val nextPrecipProb = maxTemp - nextHour.temperature
                        val nextY = (nextPrecipProb * tempStepRatio).toFloat() + escalaStep + tempTopPadding
                        val xMedia = (xMap[i + 1] + x) / 2
                        val yMedia = (y + nextY) / 2
                        curvePath.quadTo(x, y, xMedia, yMedia)
                    } else {
                        curvePath.quadTo(x, y, x, y)
                    }
                }

                // With 14 or more hours only even-indexed hours get an icon and temperature text,
                // which keeps them from crowding.
                if (i % 2 == 0 || numPredicciones < 14) {
                    val theme = context.theme
                    val wd = Util.loadDrawable(context, hourForecast.textRes, theme)
                    wd?.let {
                        it.level = iconLevel
                        // The icon is drawn as a tempTopPadding square and placed above the
                        // temperature text, which sits bottomOffset above the curve point.
                        val bitmap = Util.drawableToBitmap(
                            it,
                            tempTopPadding.toInt(),
                            tempTopPadding.toInt()
                        )
                        canvas.drawBitmap(
                            bitmap,
                            x - (bitmap.width / 2).toFloat(),
                            y - bottomOffset - valueSize - bitmap.width.toFloat(),
                            linePaint
                        )
                        labelPaint.color = labelColor
                        canvas.drawText(tempText, x - accentPaint.measureText(tempText) / 2, y - bottomOffset, accentPaint)
                    }
                }

                // Bars are filled in precipColor; the style goes back to STROKE after each hour,
                // and the colour changes to accentColor only after the loop, just before the curve
                // is drawn.
                linePaint.color = precipColor
                linePaint.style = Paint.Style.FILL_AND_STROKE
                val precipProb = hourForecast.uvIndex

                if (precipProb != 0.0) {
                    // Dibujo de barras de precipitaciones
                    var lineStart = (tempAreaTop + (maxPrecip - precipProb) * precipStepRatio + tickOffset.toDouble()).toFloat()
                    val right = x + lineHeight / 2
                    val left = x - lineHeight / 2

                    if (lineStart > tempAreaBottom - lineHeight) {
                        lineStart = tempAreaBottom - lineHeight
                    }

                    canvas.drawRect(
                        left.toFloat(),
                        lineStart.toFloat(),
                        right.toFloat(),
                        tempAreaBottom,
                        linePaint
                    )

                    // The value is converted by UnitsFormatter and then formatted with the default
                    // locale's number format.
                    val formattedInt = NumberFormat.getInstance(Locale.getDefault()).format(formatter.convertPrecipitation(precipProb))
                    val textY = lineStart - axisOffset
                    val textWidth = valuePaint.measureText(formattedInt)
                    val textX = x - textWidth / 2
                    val textRegion = Rect(textX.toInt(), textY.toInt() - valueSize.toInt(), (textX + textWidth).toInt(), textY.toInt())

                    // Rect.intersect returns true on overlap and in that case also shrinks
                    // textRegion to the shared area, and that smaller rect then becomes
                    // lastRegion.
                    if (!textRegion.intersect(lastRegion)) {
                        canvas.drawText(formattedInt, textX, textY, valuePaint)
                    }
                    lastRegion = textRegion
                }
                linePaint.style = Paint.Style.STROKE
            }

            // Dibujado de la linea de temperatura
            linePaint.color = accentColor
            // The curve is drawn after the bars and icons, so it lies on top of them.
            canvas.drawPath(curvePath, linePaint)
        }
    }

    /**
     * Stores the forecast only; the next onDraw pass picks it up.
     */
    fun setPrediccion(prediccion: DayForecast?) {
        this.prediccion = prediccion
    }
}
