package utiles

import android.annotation.SuppressLint
import androidx.core.content.res.ResourcesCompat
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Shader
import android.graphics.Typeface
import android.view.View
import config.UnitsFormatter
import prediccion.DayForecast

/**
 * Only the single-context constructor exists, so this view is created in code and cannot be
 * inflated from XML.
 */
@SuppressLint("ViewConstructor")
class ForecastChartView2(context: Context) : View(context) {
    private val smallLabelPaint = Paint()
    private val linePaint = Paint()
    private val tickLabelPaint = Paint()
    private val minValuePaint = Paint()
    private val maxValuePaint = Paint()
    private val humidityLabelPaint = Paint()
    /**
     * Text sizes come from a boolean resource: 10dp and 12dp when it is false, 14dp and 20dp when
     * it is true.
     */
    private val labelTextSize =
        if (!Util.readBooleanResource(context)) Util.dpToPixels(10, context) else Util.dpToPixels(
            14,
            context
        )
    private val smallTextSize =
        if (!Util.readBooleanResource(context)) Util.dpToPixels(12, context) else Util.dpToPixels(
            20,
            context
        )

    private val labelOffset = Util.dpToPixels(15, context)
    private val valueOffset = Util.dpToPixels(16, context)
    private val tickLength = Util.dpToPixels(4, context)
    private val xPositions = ArrayList<Float>()

    private val primaryColor = resources.getColor(R.color.primary)
    private val secondaryColor = Color.parseColor("#80ba6b")
    private var chartBitmap: Bitmap? = null
    private var chartCanvas: Canvas? = null
    /**
     * While this is null, dispatchDraw draws nothing beyond the base view.
     */
    var prediccion: DayForecast? = null
    private var pointCount = 0
    private var chartHeight = 0


    private val maxPath = Path()
    private val minPath = Path()
    private val humidityPath = Path()

    override fun dispatchDraw(canvas: Canvas) {
        // call to super.dispatchDraw() will trigger the base drawing
        super.dispatchDraw(canvas)

        prediccion?.let {
            // Start from empty positions and paths on every redraw
            xPositions.clear()
            // Paths and positions are members, so they must be emptied each pass or the previous
            // draw's points would be appended.
            maxPath.reset()
            minPath.reset()
            humidityPath.reset()

            val config = context.resources.configuration

            // is layout direction RTL
            val isRTL = config.layoutDirection == View.LAYOUT_DIRECTION_RTL


            val colorTextos =
                ResourcesCompat.getColor(resources, R.color.texto_principal, null)
            // Set main canvas height:
            //   view height minus padding top minus label text padding bottom minus max value label text height (used for first temp label)
            chartHeight = (measuredHeight - labelOffset * 2 - valueOffset).toInt()
            // Create offscreen bitmap & canvas
            chartBitmap =
                Bitmap.createBitmap(width, chartHeight, Bitmap.Config.ARGB_8888)
            // Value labels drawn on this offscreen canvas are composited onto the view at the end,
            // so they land above the curves.
            chartCanvas = Canvas(chartBitmap!!)

            val viewWidth = width
            pointCount = it.hours.size

            // Initialize paints
            linePaint.isAntiAlias = true
            linePaint.color = colorTextos

            tickLabelPaint.color = colorTextos

            minValuePaint.textSize = labelTextSize
            minValuePaint.color = secondaryColor

            maxValuePaint.color = primaryColor
            maxValuePaint.textSize = labelTextSize

            humidityLabelPaint.color =
                context.resources.getColor(R.color.color_humedad)
            humidityLabelPaint.textSize = labelTextSize

            tickLabelPaint.textSize = labelTextSize
            tickLabelPaint.isAntiAlias = true
            tickLabelPaint.isDither = true

            // add BOLD font
            maxValuePaint.typeface =
                Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
            minValuePaint.typeface =
                Typeface.create(Typeface.DEFAULT, Typeface.BOLD)

            smallLabelPaint.textSize = smallTextSize
            smallLabelPaint.isAntiAlias = true
            smallLabelPaint.isDither = true

            // A stroke width of 0 makes Android draw a one-pixel hairline, which is what the axis
            // and ticks use.
            linePaint.strokeWidth =
                Util.dpToPixels(0, context).toFloat()

            // Get min & max values of both graphed values (values on y axis)
            var maxTemp = -Double.MAX_VALUE
            var minTemp = Double.MAX_VALUE
            val hours = it.hours

            for (i in 0..<pointCount) {
                val hourForecast = it.hours[i]
                if (hourForecast.temperature < minTemp) minTemp =
                    hourForecast.temperature

                if (hourForecast.temperature > maxTemp) maxTemp =
                    hourForecast.temperature

                // Pressure is merged into the same min/max as temperature, so both curves share
                // one vertical scale.
                if (hourForecast.dewPoint > maxTemp)
                    maxTemp = hourForecast.dewPoint

                if (hourForecast.dewPoint < minTemp)
                    minTemp = hourForecast.dewPoint
            }
            // The first and last points sit on the side paddings. For example, 400px wide with
            // 20px padding and 5 points gives 360 / 4 = 90px between points.
            val effectiveChartWidth = viewWidth.toFloat()
            // Set y position for x axis (view height minus label & tick height)
            val xAxisY =
                measuredHeight - Util.dpToPixels(24, context)
            // Set x position for start of chart
            val chartPaddingLeft = smallTextSize
            // Calculate horizontal distance between points
            val horizontalSpacing =
                ((effectiveChartWidth - 2 * chartPaddingLeft) / (pointCount - 1))

            // Draw x axis
            canvas.drawLine(
                chartPaddingLeft,
                xAxisY,
                effectiveChartWidth - chartPaddingLeft,
                xAxisY,
                linePaint
            )

            // Draw horizontal ticks & labels
            for (i in 0..<pointCount) {
                val point = it.hours[i]
                // Get horizontal position of tick on the x axis
                var xPos =
                    chartPaddingLeft + i * horizontalSpacing
                // It's RTL - swap position
                if (isRTL) {
                    // Mirrors the position so the first hour is on the right in right-to-left
                    // layouts.
                    xPos = effectiveChartWidth - xPos
                }
                // Save horizontal position for temperature graph points
                xPositions.add(xPos)
                // Get label text
                val dateFormatProvider: DateFormatter = DateFormatter.getInstance()!!
                // For example, "3:00 p. m." becomes "3:00 pm.", then "3:00 pm", then "3 pm".
                val labelText: String =
                    point.formatTime(dateFormatProvider.timeFormatter(context))
                        .replace(". ", "")
                        .replace(".", "").replace(":00", "")

                // Under 12 points every tick gets a label; otherwise only every third does.
                // Unlabeled ticks are drawn with the longer labelOffset length.
                if (pointCount < 12) {
                    // Draw time label
                    canvas.drawText(
                        labelText,
                        xPos - (tickLabelPaint.measureText(labelText) / 2).toInt(),
                        xAxisY + labelOffset,
                        tickLabelPaint
                    )
                    // Draw tick on x axis
                    canvas.drawLine(
                        xPos,
                        xAxisY,
                        xPos,
                        xAxisY + tickLength,
                        linePaint
                    )
                } else if (i % 3 == 0) {
                    // Draw time label
                    canvas.drawText(
                        labelText,
                        xPos - (tickLabelPaint.measureText(labelText) / 2).toInt(),
                        xAxisY + labelOffset,
                        tickLabelPaint
                    )

                    // Draw tick on x axis
                    canvas.drawLine(
                        xPos,
                        xAxisY,
                        xPos,
                        xAxisY + tickLength,
                        linePaint
                    )
                } else {
                    // Draw unlabeled tick on x axis
                    canvas.drawLine(
                        xPos,
                        xAxisY,
                        xPos,
                        xAxisY + labelOffset,
                        linePaint
                    )
                }
            }

            // Create drawing temp lines of y-axis
            val humidityZero =
                Util.dpToPixels(60, context).toFloat()
            // The top of both curves sits at 0.6 × 60dp = 36dp from the bitmap top.
            val tempZero =
                humidityZero * 0.6f
            // With chartHeight 154px and humidityZero 60px, 94px is spread over the range. A range
            // of 10 to 20 gives 9.4px per unit, so the maximum lands at tempZero and the minimum
            // 94px lower.
            val tempScale = if (maxTemp != minTemp) (chartHeight - humidityZero) / (maxTemp - minTemp) else 0.0
            // we don't calculate the humidity scale by deducting the lowest value (always 0) from the largest (always 100) -> scale = (chartHeight - drawingTempZeroYPos) / 100
            val humidityScale = (chartHeight - humidityZero) / 100.0

            // Draw temperature and humidity graphs
            linePaint.strokeWidth = Util.dpToPixels(2, context)
            // Smooth the graph using rounded corners and add thicker line
            linePaint.strokeJoin = Paint.Join.ROUND
            linePaint.strokeCap = Paint.Cap.ROUND

            val helper = UnitsFormatter(context)
            for (i in 0..<pointCount) {
                val hourForecast = hours[i]
                val xPosition = xPositions[i]
                // get temperature deduction from maximum to achieve up to down scale
                val tempMaxDeduction = maxTemp - hourForecast.temperature
                val minMaxDeduction = maxTemp - hourForecast.dewPoint

                // we already have a humidity value (always between 0 and 100)
                val humidityDeduction = (100 - hourForecast.humidity)
                // The dew point is drawn as the lower green series.
                val minTemperatura = helper.formatTemperatureText(
                    hourForecast.dewPoint
                )
                val maxTemperatura = helper.formatTemperatureText(
                    hourForecast.temperature
                )
                // calculate drawing points for temps and humidities
                val tempPos =
                    tempZero + (tempMaxDeduction * tempScale).toFloat()
                val minTemp =
                    tempZero + (minMaxDeduction * tempScale).toFloat()
                val humidityPos =
                    tempZero + (humidityDeduction * humidityScale).toFloat()

                if (i == 0) {
                    // drawing first point of each graph
                    maxPath.moveTo(
                        xPosition,
                        tempPos
                    )
                    minPath.moveTo(
                        xPosition,
                        minTemp
                    )
                    humidityPath.moveTo(
                        xPosition,
                        humidityPos
                    )
                } else {
                    // Each segment curves to the midpoint toward the next point, using the current
                    // point as the control. This gives a smooth line that still passes near every
                    // sample.
                    if (i + 1 < hours.size) {
                        // get the next point on the list
                        val nextHour = hours[i + 1]
                        // get data from the next point
                        // get humidity value from the next point
                        val nextHumidity = nextHour.humidity
                        // calculate y position of the next humidity point
                        val nextHumidityPos =
                            (tempZero + ((100 - nextHumidity) * humidityScale).toInt())
                        // get temperature deduction from maximum to achieve up to down scale
                        // get temperature value from the next point
                        val nextTemperature =
                            nextHour.temperature
                        // calculate y position of the next temperature point
                        val nextTempPos =
                            tempZero + ((maxTemp - nextTemperature) * tempScale).toFloat()

                        val nextpressure            =            nextHour.dewPoint
                        // calculate y position of the next temperature point
                        val nextpressurePos =
                            tempZero + ((maxTemp - nextpressure) * tempScale).toFloat()
                        // calculate midpoint between current and next point
                        val midX =
                            (xPosition + xPositions[i + 1]) / 2
                        val midYHumedad =
                            (nextHumidityPos + humidityPos) / 2
                        // draw a quadratic Bézier curve to the midpoint, using the current humidity point as the control point
                        humidityPath.quadTo(
                            xPosition,
                            humidityPos,
                            midX,
                            midYHumedad
                        )

                        val midYTemp =
                            (nextTempPos + tempPos) / 2


                        maxPath
                            .quadTo(
                                xPosition,
                                tempPos,
                                midX,
                                midYTemp
                            )

                        val MidYTpressure
                                =(nextpressurePos+minTemp)/2


                        minPath.quadTo(
                            xPosition,
                            minTemp,
                            midX,
                            MidYTpressure)

                    } else {
                        // The final point has no successor, so the curve ends exactly on it.
                        humidityPath.quadTo(
                            xPosition,
                            humidityPos,
                            xPosition,
                            humidityPos
                        )

                        maxPath
                            .quadTo(
                                xPosition,
                                tempPos,
                                xPosition,
                                tempPos
                            )


                        minPath.quadTo(
                            xPosition,
                            minTemp,
                            xPosition,
                            minTemp)
                    }
                }

                // Draw text

                if ((i % 2 == 0) || (pointCount < 14)) {
                    tickLabelPaint.color = colorTextos

                    // The upper value is placed valueOffset above its point and the lower value
                    // valueOffset below its point.
                    chartCanvas!!.drawText(
                        maxTemperatura,
                        xPosition - (maxValuePaint.measureText(
                            maxTemperatura
                        ) / 2),
                        tempPos - valueOffset, maxValuePaint
                    )

                    chartCanvas!!.drawText(
                        minTemperatura,
                        xPosition - (minValuePaint.measureText(
                            minTemperatura
                        ) / 2),
                        minTemp
                                + valueOffset, minValuePaint
                    )
                    val humedad1 = helper.formatPercent(hourForecast.humidity)

                    //draw humidity labels
                    canvas.drawText(
                        humedad1,
                        xPosition - (minValuePaint.measureText(
                            minTemperatura
                        ) / 2),
                        xAxisY - tickLength,
                        humidityLabelPaint
                    )
                }
            }

            // Drops the humidity curve down to just above the x axis at both ends so the closed
            // path fills as an area under it.
            humidityPath.lineTo(
                xPositions[pointCount - 1], xAxisY - labelOffset
            )
            humidityPath.lineTo(
                xPositions[0], xAxisY - labelOffset
            )
            // Fill style is set only for the humidity area and is switched back to STROKE before
            // the curves are drawn.
            linePaint.style = Paint.Style.FILL
            humidityPath.close()

            // create a vertical gradient using the previous values
            val humidityLinearGradient =
                LinearGradient(
                    0f,
                    -labelOffset,
                    0f,
                    xAxisY,
                    context.resources
                        .getColor(R.color.color_humedad_fill),
                    context.resources
                        .getColor(R.color.color_humedad_fill),
                    Shader.TileMode.MIRROR
                )

            // Sets the gradient to the paint
            linePaint.isDither = true
            // Both gradient stops use the same colour, so the area fill is uniform.
            linePaint.shader = humidityLinearGradient

            // Draw the area under the humidity graph using the gradient
            canvas.drawPath(humidityPath, linePaint)
            linePaint.isDither = false
            // The shader is cleared so the following strokes use the plain paint colour.
            linePaint.shader = null
            // Draw temperature graph
            linePaint.style = Paint.Style.STROKE
            linePaint.color = primaryColor
            canvas.drawPath(maxPath, linePaint)
            linePaint.color = secondaryColor
            canvas.drawPath(minPath, linePaint)

            // Drawn last so the value labels cover the curves and the humidity area.
            canvas.drawBitmap(chartBitmap!!, 0f, 0f, linePaint)
        }
    }
}
