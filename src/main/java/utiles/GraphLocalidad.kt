/*
 * Draws a forecast chart over this FrameLayout's children. The chart has a time axis with ticks
 * and alternate time labels, and two smoothed curves built from each prediction's minTemp and
 * maxTemp with an icon and temperature labels. It also draws bars for each prediction's windSpeed
 * with a numeric label. setPrediccion stores the forecast, and dispatchDraw does all the work each
 * frame in three passes over the first dayCount predictions: finding extremes, laying out x
 * positions and the axis, then drawing curves, icons, labels and bars. xPositions is filled by the
 * second pass and read by the third, so those loops must keep that order.
 */
package utiles

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.res.ResourcesCompat
import config.PreferenciasStore
import config.UnitsFormatter
import localidad.LocalityForecast
import kotlin.math.roundToInt
import java.text.NumberFormat
import java.util.Locale
import kotlin.math.max
import kotlin.math.min

class GraphLocalidad(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs) {

    /**
     * Strokes the axis, ticks, both curves and the bars; its colour and style are switched several
     * times within one frame.
     */
    private var linePaint = Paint()
    /**
     * Draws time labels and temperature labels; its colour is switched between highColor and
     * lowColor before each temperature label.
     */
    private var valuePaint = Paint()
    /**
     * Used for the bar value labels; unlike the other two paints it is kept across frames and
     * reconfigured on each draw.
     */
    private val maxLabelPaint = Paint()

    // Density-aware pixel dimensions
    private val valueTextSize: Float = if (!Util.readBooleanResource(context)) Util.dpToPixels(10, context) else Util.dpToPixels(14, context)
    /**
     * Each dimension in this group picks one of two dp values through
     * Util.readBooleanResource(context) and holds the result in pixels.
     */
    private val labelTextSize: Float = if (!Util.readBooleanResource(context)) Util.dpToPixels(8, context) else Util.dpToPixels(12, context)
    private val labelMargin: Float = if (!Util.readBooleanResource(context)) Util.dpToPixels(5, context) else Util.dpToPixels(9, context)
    private val sideMargin: Float = if (!Util.readBooleanResource(context)) Util.dpToPixels(16, context) else Util.dpToPixels(20, context)
    private val labelGap: Float = if (!Util.readBooleanResource(context)) Util.dpToPixels(15, context) else Util.dpToPixels(19, context)
    private val iconGap: Float = if (!Util.readBooleanResource(context)) Util.dpToPixels(18, context) else Util.dpToPixels(22, context)

    /**
     * Pixel x of each drawn prediction in draw order, already mirrored for right-to-left layouts;
     * cleared and refilled every frame.
     */
    private val xPositions = ArrayList<Float>()
    /**
     * Colour of the bar value labels and of the bars themselves.
     */
    private val labelColor = resources.getColor(2131099815)
    private val highColor = resources.getColor(2131100421)
    private val lowColor = resources.getColor(2131100422)
    private val highPath = Path()
    private val lowPath = Path()
    /**
     * Read once at construction and set as the drawable level of every weather icon, so a later
     * change to the stored mode is not seen by an existing view.
     */
    private val iconLevel: Int = PreferenciasStore.getInstance(context).getDefaultMode()

    /**
     * Null until setPrediccion is given a forecast; while null, dispatchDraw draws only the
     * children.
     */
    private var predictions: LocalityForecast? = null
    /**
     * Added to the loop index when reading xPositions in the curve pass.
     */
    private var dayOffset: Int = 0
    /**
     * Number of predictions drawn; assigned only by the range check in dispatchDraw.
     */
    private var dayCount: Int = 0

    /**
     * super runs first so the children lie under the chart, and the early return after it still
     * leaves them visible when no forecast is set.
     */
    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)
        val config = context.resources.configuration
        // Under RTL each x position is mirrored about the view width.
        val isRtl = config.layoutDirection == View.LAYOUT_DIRECTION_RTL
        val forecast = predictions ?: return

        // The paths and positions are fields, so without a reset each frame would append to the
        // previous frame's segments.
        highPath.reset()
        lowPath.reset()
        xPositions.clear()

        // Fresh paints each frame, so the style, width and colour changes made during the previous
        // frame do not carry over.
        valuePaint = Paint()
        linePaint = Paint()
        val chartWidth = width
        val forecastLength = forecast.predictionCount

        // Calculate the number of prediction days to display
        if (dayCount !in 1..<forecastLength) {
            dayCount = forecastLength
        }

        // Initialize paint
        linePaint.isAntiAlias = true
        linePaint.color = ResourcesCompat.getColor(resources, 2131100525, null)
        valuePaint.color = linePaint.color
        valuePaint.textSize = valueTextSize
        valuePaint.isAntiAlias = true
        valuePaint.isDither = true
        valuePaint.typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
        maxLabelPaint.textSize = labelTextSize
        maxLabelPaint.isAntiAlias = true
        maxLabelPaint.isDither = true
        maxLabelPaint.color = labelColor
        maxLabelPaint.typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
        // A zero stroke width makes Android draw one-pixel hairlines, used for the axis and ticks.
        linePaint.strokeWidth = Util.dpToPixels(0, context)

        // Calculate the maximum and minimum temperatures
        var maxTemp = Int.MIN_VALUE
        // These end as the largest rounded pred.maxTemp and the smallest rounded pred.minTemp of
        // the drawn days. If every prediction is null, they keep these sentinels.
        var minTemp = Int.MAX_VALUE
        // Largest windSpeed among the drawn days; it stays zero when none is positive, which
        // selects the layout without a bar area below.
        var maxPrecipitation = 0.0
        for (i in 0..<dayCount) {
            val pred = forecast.getPrediction(i)
            if (pred != null) {
                if (pred.maxTemp > maxTemp) maxTemp = pred.maxTemp.roundToInt()
                if (pred.minTemp < minTemp) minTemp = pred.minTemp.roundToInt()
                if (pred.windSpeed > maxPrecipitation) maxPrecipitation = pred.windSpeed
            }
        }
        val labelY: Int
        // With bars present, the bottom 25% of the height above iconGap is reserved for them:
        // height 400 px and iconGap 36 px give 400 - 36 - 100 = 264. Without bars the temperature
        // area reaches down to height minus labelGap and iconGap.
        if (maxPrecipitation > 0) {
            // Bottom of the temperature area
            labelY = (measuredHeight - iconGap
                    - (measuredHeight * 25 / 100)).toInt()
        } else {
            labelY = (measuredHeight - labelGap - iconGap).toInt()
        }

        // Y-coordinate of the horizontal axis
        val graphY = measuredHeight - Util.dpToPixels(24, context)

        val hourHeight: Float = if (!Util.readBooleanResource(context)) Util.dpToPixels(6, context) else Util.dpToPixels(10, context)
        // Pixel step between neighbouring predictions, spreading dayCount points evenly between
        // the side margins: width 1000, sideMargin 40 and dayCount 25 give 920 / 24 ≈ 38.3 px.
        val horizontalMargin = (chartWidth - (2 * sideMargin)) / (dayCount - 1)

        // Format string showing the time
        val formatCadena = resources.getString(2131952052)

        // Horizontal axis
        canvas.drawLine(sideMargin, graphY.toFloat(), (chartWidth - sideMargin).toInt()
            .toFloat(), graphY.toFloat(), linePaint)

        // Verticals
        for (i in 0..<dayCount) {
            val pred = forecast.getPrediction(i)
            if (pred != null) {
                pred.formatDayName(true)
                // x comes from the loop index, so a null prediction leaves a gap on the axis but
                // adds no entry to xPositions.
                var currentX = sideMargin + (i * horizontalMargin)
                if (isRtl) {
                    currentX = chartWidth - currentX
                }
                xPositions.add(currentX)

                // Display time and vertical under every even time
                val formatoHora = pred.formatTime(formatCadena)

                // Even indices get a time label centred on the tick and a tick hourHeight long;
                // odd indices get no label and a tick labelGap long.
                if (i % 2 == 0) {
                    // Time
                    canvas.drawText(pred.formatTime(formatCadena), currentX - (valuePaint.measureText(formatoHora) / 2).toInt(),
                        graphY + labelGap, valuePaint)

                    // Vertical
                    canvas.drawLine(currentX, graphY.toFloat(), currentX, graphY + hourHeight, linePaint)
                } else {
                    canvas.drawLine(currentX, graphY.toFloat(), currentX, graphY + labelGap, linePaint)
                }
            }
        }

        // Temperature range for scaling
        val start = (maxTemp - minTemp).toDouble()

        // Graph scale
        val scaleValue = if (!Util.readBooleanResource(context)) Util.dpToPixels(60, context) else Util.dpToPixels(80, context)

        // All curve points are pushed down by 70% of scaleValue, leaving room above them for icons
        // and labels.
        val topOffset = 0.7f * scaleValue

        // Vertical scaling factors
        val verticalFactor = (labelY - scaleValue) / start
        // Pixels per unit of windSpeed, for bars that span from labelY plus labelGap down to the
        // axis.
        val verticalFactorPrecipitation = (graphY - (labelY + labelGap)) / maxPrecipitation

        // Drawing temperature graphs
        linePaint.style = Paint.Style.STROKE
        linePaint.strokeWidth = Util.dpToPixels(2, context)
        linePaint.strokeJoin = Paint.Join.ROUND
        linePaint.strokeCap = Paint.Cap.ROUND

        // Drawing format
        val formatter = UnitsFormatter(context)

        // Drawing control to prevent overlap
        var previousRect = Rect()

        // Drawing high and low temperature graphs
        for (i in 0..<dayCount) {
            val pred = forecast.getPrediction(i)

            if (pred != null) {
                val offsetIndex = dayOffset + i

                // Reading by dayOffset + i relies on xPositions holding one entry for every index
                // up to this one.
                val currentX = xPositions.get(offsetIndex)

                // Screen y grows downward, so the further a reading lies below maxTemp the lower
                // its point. yHigh places pred.minTemp and yLow places pred.maxTemp.
                val yHigh = (verticalFactor *
                        (maxTemp - pred.minTemp)).toFloat() + topOffset

                val yLow = (verticalFactor *
                        (maxTemp - pred.maxTemp)).toFloat() + topOffset

                val bmp = Util.loadDrawable(
                    context, pred.getIconRes(),
                    context.theme
                )

                // When the icon cannot be loaded, this prediction adds no icon, label or curve
                // point, but the paths are still stroked and its bar is still drawn.
                if (bmp != null) {
                    bmp.level = iconLevel

                    val ancho = 22
                    val alto = 22

                    val bitmap = Util.drawableToBitmapScaled(bmp, ancho, alto, this.getResources())

                    val maxTempText = formatter.formatTemperatureText(pred.maxTemp)
                    val minTempText = formatter.formatTemperatureText(pred.minTemp)

                    // The first point starts both paths with moveTo, and its labels are placed
                    // against the point itself.
                    if (i == 0) {
                        highPath.moveTo(currentX, yHigh)
                        lowPath.moveTo(currentX, yLow)

                        linePaint.color = highColor
                        valuePaint.color = highColor

                        // Max Temperature text
                        canvas.drawText(
                            minTempText,
                            currentX - (valuePaint.measureText(minTempText) / 2),
                            yHigh - hourHeight, valuePaint
                        )

                        linePaint.color = lowColor
                        valuePaint.color = lowColor

                        // Weather icon

                        canvas.drawBitmap(
                            bitmap,
                            currentX - (bitmap.width / 2),
                            yHigh - bitmap.height - iconGap, linePaint
                        )

                        // Min Temperature text
                        canvas.drawText(
                            maxTempText,
                            currentX - (valuePaint.measureText(
                                maxTempText
                            ) / 2), yLow + iconGap, valuePaint
                        )
                    } else if (i + 1 < dayCount) {
                        // Assumes the following prediction is present; the !! throws if it is
                        // null.
                        val nextPred = forecast.getPrediction(i + 1)!!
                        val nextYHigh = (verticalFactor *
                                (maxTemp - nextPred.minTemp)).toFloat() + topOffset

                        val nextYLow = (verticalFactor *
                                (maxTemp - nextPred.maxTemp)).toFloat() + topOffset

                        // Midpoint smoothing: each quadTo uses the current sample as control point
                        // and ends halfway to the next one, so the curve runs through the
                        // midpoints and bends toward the samples.
                        val controlX = (xPositions.get(offsetIndex + 1) + currentX) / 2
                        val controlYHigh = (nextYHigh + yHigh) / 2
                        val controlYLow = (nextYLow + yLow) / 2

                        highPath.quadTo(currentX, yHigh, controlX, controlYHigh)
                        lowPath.quadTo(currentX, yLow, controlX, controlYLow)
                        // Labels sit beyond whichever of the sample and the following midpoint is
                        // further out. min picks the higher point on screen for the upper label
                        // and max the lower point for the lower label, so neither label overlaps
                        // the curve on either side.
                        valuePaint.color = highColor

                        // Weather icon
                        canvas.drawBitmap(
                            bitmap,
                            currentX - (bitmap.width / 2),
                            min(yHigh, controlYHigh) - bitmap.height - iconGap, linePaint
                        )
                        // Max Temperature text
                        canvas.drawText(
                            minTempText,
                            (currentX - (valuePaint.measureText(minTempText) /
                                    2)), min(
                                yHigh,
                                controlYHigh
                            )
                                    - labelTextSize, valuePaint
                        )

                        valuePaint.color = lowColor

                        // Min Temperature text
                        canvas.drawText(
                            maxTempText,
                            (currentX - (valuePaint.measureText(maxTempText) /
                                    2)),
                            max(yLow, controlYLow) + iconGap, valuePaint
                        )
                    } else {
                        // The last sample closes each path with a quadTo onto itself, so the curve
                        // ends exactly at the final point.
                        highPath.quadTo(currentX, yHigh, currentX, yHigh)
                        lowPath.quadTo(currentX, yLow, currentX, yLow)

                        // Weather icon
                        canvas.drawBitmap(
                            bitmap, currentX - (bitmap.width / 2),
                            yHigh - bitmap.height - iconGap, linePaint
                        )

                        valuePaint.color = highColor

                        // Max Temperature text
                        canvas.drawText(
                            minTempText, currentX - (valuePaint
                                .measureText(minTempText) /
                                    2), yHigh - labelTextSize, valuePaint
                        )

                        // The lower label's y, max(yLow, yLow / 2), equals yLow whenever yLow is
                        // not negative.
                        valuePaint.color = lowColor

                        // Min Temperature text
                        canvas.drawText(
                            maxTempText,
                            (currentX - (valuePaint
                                .measureText(maxTempText) /
                                    2)),
                            max(yLow, yLow / 2) + iconGap,
                            valuePaint
                        )
                    }
                }

                // The paths are stroked inside the loop, once per prediction, each time with all
                // segments added so far.
                linePaint.color = highColor
                canvas.drawPath(highPath, linePaint)
                linePaint.color = lowColor
                canvas.drawPath(lowPath, linePaint)
                linePaint.color = labelColor
                // Bars are filled with labelColor; the style returns to STROKE at the end of the
                // iteration so the next curve stroke is not filled.
                linePaint.style = Paint.Style.FILL_AND_STROKE

                // Drawing precipitation
                if (pred.windSpeed != 0.0) {
                    // The largest value maps to labelY plus labelGap, and smaller values fall
                    // toward the axis. With labelY 264, labelGap 30, graphY 352 and a maximum of
                    // 4, the factor is 58 / 4 = 14.5, so a value of 2 gives 264 + 2 * 14.5 + 30 =
                    // 323.
                    val precipitationY = (labelY
                            + ((maxPrecipitation - pred.windSpeed) * verticalFactorPrecipitation)
                            + labelGap).toFloat()

                    // The clamp keeps every bar at least hourHeight tall: with hourHeight 12, a
                    // value of 0.5 in the example above gives 344.75, which is clamped to 340.
                    val adjustedPrecipitationY =
                        if (precipitationY > graphY - hourHeight)
                            graphY - hourHeight
                        else
                            precipitationY

                    // A fixed 32 px wide bar centred on the point, not scaled by density.
                    canvas.drawRect(
                        (currentX - 16),
                        adjustedPrecipitationY,
                        (currentX + 16),
                        graphY.toFloat(),
                        linePaint
                    )

                    val precipitationLabelY = adjustedPrecipitationY - labelMargin
                    // The value is unit-converted, then formatted with the default locale's
                    // NumberFormat, so grouping and decimal separators follow the device locale.
                    val precipitationText = NumberFormat.getInstance(Locale.getDefault()).format(
                        formatter.convertPrecipitation(pred.windSpeed)
                    )
                    val textWidth = maxLabelPaint.measureText(precipitationText)
                    val textX = currentX - (textWidth / 2)
                    val textY = precipitationLabelY.toInt()
                    val currentRect = Rect(
                        textX.toInt(),
                        textY - labelTextSize.toInt(),
                        (textX + textWidth).toInt(),
                        textY
                    )

                    // When Rect.intersect returns true it also shrinks currentRect to the overlap,
                    // so after a skipped label previousRect holds that overlap rather than the
                    // full label box. previousRect starts out empty.
                    if (!currentRect.intersect(previousRect)) {
                        canvas.drawText(
                            precipitationText,
                            (currentX -
                                    ((valuePaint.measureText(precipitationText) / 2))),
                            adjustedPrecipitationY - labelMargin, maxLabelPaint
                        )
                    }

                    previousRect = currentRect
                }

                linePaint.style = Paint.Style.STROKE
            }
        }
    }

    /**
     * Only stores the forecast; the chart changes on the next dispatchDraw, which this setter does
     * not request.
     */
    fun setPrediccion(predictions: LocalityForecast?) {
        this.predictions = predictions
    }
}
