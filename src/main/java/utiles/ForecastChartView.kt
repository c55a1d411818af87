/*
 * Draws a day's hourly forecast as a chart: a time axis with hour labels along the bottom, a
 * smoothed pressure line with its formatted values, a gradient-filled cloud-cover curve, and
 * precipitation bars with their amounts. setPrediccion stores the DayForecast, and dispatchDraw
 * recomputes everything from it on each draw pass, so nothing is drawn while it is null.
 * dispatchDraw works in passes. It finds the precipitation and pressure ranges, sizes an offscreen
 * bitmap for the pressure labels and lays out each hour's x position in xPositions. It then builds
 * and paints the two paths, overlays the bitmap and draws the bars. The later passes index
 * xPositions, so the axis pass must run first.
 */
package utiles

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.graphics.Shader
import android.graphics.Typeface
import android.view.View
import config.UnitsFormatter
import prediccion.DayForecast
import prediccion.HourForecast
import java.text.NumberFormat
import java.util.Locale

class ForecastChartView(context: Context) : View(context) {
    /**
     * chartCanvas draws into chartBitmap, an offscreen layer for the pressure value labels. It is
     * recreated on every draw pass and copied onto the view's canvas at (0, 0) after the curves.
     */
    private var chartCanvas: Canvas? = null
    private var chartBitmap: Bitmap? = null
    private var prediction: DayForecast? = null
    private var isRtl = false
    /**
     * count and chartHeight are reset at the start of each draw pass, from the forecast's hours
     * and from the view height.
     */
    private var count = 0
    private var chartHeight = 0

    private val smallTextPaint = Paint()
    private val linePaint = Paint()
    private val axisTextPaint = Paint()
    private val valueTextPaint = Paint()
    private val highlightTextPaint = Paint()

    private val hourTextSize: Float
    private val valueTextSize: Float
    private val valuePadding: Float
    private val sideMargin: Float
    private val bottomMargin: Float
    private val topMargin: Float
    private val barWidth: Float
    private val barInset: Float
    /**
     * Holds the x coordinate of each hour, in hour order and mirrored for right-to-left layouts.
     * The axis loop fills it, and the path and bar loops index it.
     */
    private val xPositions = ArrayList<Float>()

    private val valueColor: Int
    private val hourColor: Int
    private val lineColor: Int
    private val gradientStartColor: Int
    private val gradientEndColor: Int

    /**
     * fillPath traces cloud cover and is closed down to the baseline for the gradient fill.
     * linePath traces pressure and is only stroked.
     */
    private val fillPath = Path()
    private val linePath = Path()

    init {
        var util = Util

        // When Util.readBooleanResource returns true, the larger dp values are used for hour text,
        // value text and the side margin. Every size is converted to pixels once here.
        hourTextSize = if (!util.readBooleanResource(context)) {
            util.dpToPixels(10, context).toFloat()
        } else {
            util.dpToPixels(14, context).toFloat()
        }

        valueTextSize = if (!util.readBooleanResource(context)) {
            util.dpToPixels(8, context).toFloat()
        } else {
            util.dpToPixels(12, context).toFloat()
        }
        valuePadding = util.dpToPixels(5, context).toFloat()
        sideMargin = if (!util.readBooleanResource(context)) {
            util.dpToPixels(12, context).toFloat()
        } else {
            util.dpToPixels(20, context).toFloat()
        }
        bottomMargin = util.dpToPixels(15, context).toFloat()
        topMargin = util.dpToPixels(16, context).toFloat()
        barWidth = util.dpToPixels(4, context).toFloat()
        barInset = util.dpToPixels(6, context).toFloat()

        valueColor = resources.getColor(R.color.chart_value)
        hourColor = resources.getColor(R.color.calendar_text_color)
        lineColor = Color.parseColor("#80ba6b")
        gradientStartColor = resources.getColor(R.color.gradiend_start_color)
        gradientEndColor = resources.getColor(R.color.gradiend_end_color)
    }

    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)

        prediction?.let {
            // Layout direction is read on every draw, so the x positions flip if it changes.
            isRtl = context.resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL

            val hourly: List<HourForecast> = it.hours
            count = hourly.size

            linePaint.isAntiAlias = true
            linePaint.color = resources.getColor(R.color.calendar_text_color)

            axisTextPaint.color = resources.getColor(R.color.calendar_text_color)
            highlightTextPaint.color = lineColor
            highlightTextPaint.textSize = hourTextSize
            highlightTextPaint.typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
            axisTextPaint.textSize = hourTextSize
            axisTextPaint.isAntiAlias = true
            axisTextPaint.isDither = true

            smallTextPaint.textSize = sideMargin
            smallTextPaint.isAntiAlias = true
            smallTextPaint.isDither = true
            valueTextPaint.isAntiAlias = true
            valueTextPaint.isDither = true
            valueTextPaint.color = valueColor
            valueTextPaint.textSize = valueTextSize
            valueTextPaint.typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)

            var util = Util
            // A zero stroke width draws the baseline and ticks as hairlines. It is raised to 2 dp
            // before the curves are stroked.
            linePaint.strokeWidth = util.dpToPixels(0, context).toFloat()

            // maxWindSpeed and minWindSpeed track precipitation, while maxRelativeHumidity and
            // minRelativeHumidity track pressure. If every hour has zero precipitation,
            // maxWindSpeed stays at Double.MIN_VALUE.
            var maxWindSpeed = Double.MIN_VALUE
            var minWindSpeed = Double.MAX_VALUE
            var maxRelativeHumidity = Double.MIN_VALUE
            var minRelativeHumidity = Double.MAX_VALUE
            for (i in 0 until count) {
                val forecast = hourly[i]

                if (forecast.precipitation > maxWindSpeed) maxWindSpeed = forecast.precipitation
                if (forecast.precipitation < minWindSpeed) minWindSpeed = forecast.precipitation


                if (forecast.pressure > maxRelativeHumidity) maxRelativeHumidity =
                    forecast.pressure.toDouble()
                if (forecast.pressure < minRelativeHumidity) minRelativeHumidity =
                    forecast.pressure.toDouble()
            }

            var stop: Float
            var start: Float
            // With positive precipitation, the offscreen area runs from 25% of the height down to
            // topMargin above the bottom. For example, measuredHeight 400 and topMargin 48 give
            // start 100, stop 352 and chartHeight 252. Otherwise it runs from topMargin down to
            // bottomMargin above the bottom.
            if (maxWindSpeed > Double.MIN_VALUE) {
                stop = (measuredHeight - topMargin)
                start = (measuredHeight * 25 / 100).toFloat()

            } else {
                stop = (measuredHeight - bottomMargin)
                start = topMargin
            }

            chartHeight = (stop - start).toInt()

            // createBitmap needs both width and chartHeight above zero, so the view must be laid
            // out with enough height before a forecast is drawn.
            chartBitmap = Bitmap.createBitmap(width, chartHeight, Bitmap.Config.ARGB_8888)
            chartCanvas = Canvas(chartBitmap!!)

            val x1 = 0f + sideMargin
            // y1 is the baseline, 24 dp above the bottom. Hour labels sit bottomMargin below it,
            // and the fill and the bars end on it.
            val y1 = (measuredHeight - util.dpToPixels(24, context).toFloat())
            // Horizontal step between hours. For example, width 500, sideMargin 20 and 25 hours
            // give (500 - 40) / 24 ≈ 19.17 px, so hour 3 sits at 77.5, or at 422.5 in a
            // right-to-left layout.
            val width = (this.width - sideMargin * 2) / (count - 1)
            canvas.drawLine(x1, y1, (this.width - sideMargin), y1, linePaint)
            xPositions.clear()

            for (i in 0 until count) {
                val forecast = hourly[i]

                var x = 0f + sideMargin + i * width
                if (isRtl) x = this.width - x
                xPositions.add(x)

                val format = DateFormatter.getInstance()!!.timeFormatter(context)
                // The time text is shortened by stripping dots and a ":00" minute part, so "3:00
                // p.m." becomes "3 pm".
                val hr = forecast.formatTime(format)
                    .replace(". ", "")
                    .replace(".", "")
                    .replace(":00", "")

                // Under 12 hours, every hour gets a label and a short tick. Otherwise only every
                // third hour is labelled, and the others get a longer unlabelled tick reaching
                // bottomMargin below the baseline.
                if (count < 12) {
                    canvas.drawText(
                        hr,
                        x - (axisTextPaint.measureText(hr) / 2).toInt(),
                        y1 + bottomMargin,
                        axisTextPaint
                    )
                    canvas.drawLine(x, y1, x, y1 + barWidth, linePaint)
                } else if (i % 3 == 0) {
                    canvas.drawText(
                        hr,
                        x - (axisTextPaint.measureText(hr) / 2).toInt(),
                        y1 + bottomMargin,
                        axisTextPaint
                    )
                    canvas.drawLine(x, y1, x, y1 + barWidth, linePaint)
                } else {
                    canvas.drawLine(x, y1, x, (y1 + bottomMargin), linePaint)
                }
            }

            // Pressure and cloud cover share the offscreen height minus chartInset, shifted down
            // by 0.6 of chartInset. For example, chartHeight 300 and chartInset 180 leave a 120 px
            // band starting at 108.
            val chartInset = util.dpToPixels(60, context)
            val halfChartInset = chartInset * 0.6f
            val windChartScale = ((y1 - (chartHeight + bottomMargin))) / maxWindSpeed
            val relativeHumidityRange = maxRelativeHumidity - minRelativeHumidity
            // A flat pressure range gives a scale of 0, which puts every pressure point at
            // halfChartInset. Otherwise, pressures 1000 to 1020 give 120 / 20 = 6 px per unit, so
            // 1010 maps to 10 * 6 + 108 = 168.
            val chartScale = if (relativeHumidityRange != 0.0) ((chartHeight - chartInset)) / relativeHumidityRange else 0.0
            // Cloud cover is scaled as a 0–100 percentage, so 100 maps to the top of the band and
            // 0 to its bottom. For example, 50 at 1.2 px per percent gives 60 + 108 = 168.
            val humidityScale = (chartHeight - chartInset) / 100.0

            linePaint.strokeWidth = util.dpToPixels(2, context).toFloat()
            linePaint.strokeJoin = Paint.Join.ROUND
            linePaint.strokeCap = Paint.Cap.ROUND

            fillPath.reset()
            linePath.reset()
            val convertor = UnitsFormatter(context)
            var drawnTextRect = Rect()
            for (i in 0 until count) {
                val forecast = hourly[i]
                val x = xPositions[i]

                val relativeHumidity = forecast.pressure.toDouble()
                val humidity = forecast.cloudCover.toDouble()

                val value =  convertor.formatPressureValue(forecast.pressure)
                val y = ((maxRelativeHumidity - relativeHumidity) * chartScale).toFloat() + halfChartInset
                val hy = ((100 - humidity) * humidityScale).toFloat() + halfChartInset
                // Each curve is smoothed by using the current point as the quadratic control point
                // and ending at the midpoint toward the next hour. The last hour ends on its own
                // point.
                if (i == 0) {
                    fillPath.moveTo(x, hy)
                    linePath.moveTo(x, y)
                } else {
                    val i1 = i + 1
                    if (i1 < hourly.size) {
                        val nextHour = hourly[i1]
                        val nextHumidity = nextHour.cloudCover
                        val ny =
                            ((maxRelativeHumidity - nextHour.pressure) * chartScale).toFloat() + halfChartInset
                        val cx = (xPositions[i1] + x) / 2
                        fillPath.quadTo(x, hy, cx, (((100 - nextHumidity) * humidityScale).toFloat() + halfChartInset + hy) / 2)
                        linePath.quadTo(x, y, cx, (ny + y) / 2)
                    } else {
                        fillPath.quadTo(x, hy, x, hy)
                        linePath.quadTo(x, y, x, y)
                    }
                }

                if (i % 2 == 0 || count < 14) {
                    axisTextPaint.color = hourColor
                }

                // Pressure values go to the offscreen bitmap, centred over their point and
                // topMargin above it. Every hour is labelled when there are under 14 hours;
                // otherwise only every fourth hour is.
                if (i % 4 == 0 || count < 14) {
                    axisTextPaint.color = hourColor
                    chartCanvas!!.drawText(
                        value,
                        x - highlightTextPaint.measureText(value) / 2,
                        y - topMargin,
                        highlightTextPaint
                    )
                }
            }

            // draw fill path with a gradient
            val gradientPos = y1 - bottomMargin

            // The fill path is closed down to the baseline at the last and first x, so the area
            // under the cloud-cover curve can be filled.
            linePaint.style = Paint.Style.FILL
            fillPath.lineTo(xPositions[count - 1], y1)
            fillPath.lineTo(xPositions[0], y1)
            linePaint.color = gradientStartColor
            fillPath.close()

            // The vertical gradient runs from bottomMargin above the baseline down to the
            // baseline. CLAMP keeps the start colour for everything higher up.
            val gradient = LinearGradient(
                0f,
                gradientPos,
                0f,
                y1,
                gradientStartColor,
                gradientEndColor,
                Shader.TileMode.CLAMP
            )
            linePaint.isDither = true
            linePaint.shader = gradient
            canvas.drawPath(fillPath, linePaint)
            linePaint.isDither = false
            // Clearing the shader lets the stroke, bitmap and bars that follow use plain colours.
            linePaint.shader = null

            // draw the line on top of the gradient
            linePaint.style = Paint.Style.STROKE
            linePaint.color = lineColor
            canvas.drawPath(linePath, linePaint)

            // The bitmap holding the pressure labels is laid over the curves at the view's
            // top-left corner.
            canvas.drawBitmap(chartBitmap!!, 0f, 0f, linePaint)


            for (i in 0 until count) {
                val forecast = hourly[i]
                val x = xPositions[i]
                linePaint.color = valueColor
                linePaint.style = Paint.Style.FILL_AND_STROKE
                val windSpeed = forecast.precipitation
                // Hours with zero precipitation get no bar and leave the overlap reference
                // unchanged.
                if (windSpeed != 0.0) {
                    // Bar tops are scaled so the maximum precipitation reaches chartHeight +
                    // bottomMargin and smaller amounts sit lower. The clamp keeps every bar at
                    // least barInset tall. For example, y1 328, chartHeight + bottomMargin 297 and
                    // a maximum of 4 give 7.75 px per unit: 2 lands at 312.5, while 0.2 would land
                    // at 326.45 and is raised to 322 with barInset 6.
                    var windY = ((maxWindSpeed - windSpeed) * windChartScale + chartHeight + bottomMargin).toFloat()
                    if (windY > y1 - barInset) {
                        windY = y1 - barInset
                    }

                    canvas.drawRect(x - barWidth / 2, windY, x + barWidth / 2, y1, linePaint)
                    // The amount is converted by UnitsFormatter and formatted with the default
                    // locale's number format.
                    val precipitationText = NumberFormat.getInstance(
                        Locale.getDefault()
                    ).format(convertor.convertPrecipitation(windSpeed))
                    windY -= valuePadding
                    val width2 = valueTextPaint.measureText(precipitationText)
                    val drawnTextX = x - width2 / 2
                    val drawnTextRect2 =
                        Rect(
                            drawnTextX.toInt(),
                            windY.toInt() - valueTextSize.toInt(),
                            (drawnTextX + width2).toInt(),
                            windY.toInt()
                        )
                    // A label is skipped when its box meets the label box of the previous bar. The
                    // reference box starts as an empty Rect.
                    if (!drawnTextRect2.intersect(drawnTextRect)) {
                        canvas.drawText(precipitationText, drawnTextX, windY, valueTextPaint)
                    }
                    drawnTextRect = drawnTextRect2
                }
                linePaint.style = Paint.Style.STROKE
            }
        }
    }

    /**
     * Stores the forecast that dispatchDraw reads. Passing null leaves the view without a chart on
     * later draws.
     */
    fun setPrediccion(value: DayForecast?) {
        prediction = value
    }
}
