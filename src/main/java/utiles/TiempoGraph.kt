/*
 * A custom View that draws one column of a forecast chart for either an hour or a day. Each column
 * shows a weather symbol, one temperature curve segment (two for days), an optional precipitation
 * bar with its value, and temperature labels. Callers push every input through the setters:
 * temperature range, rain maximum, neighbouring forecasts, the column centre and its position in
 * the row. onDraw reads all of it on each pass, and the hourly branch wins whenever hora is set.
 * Curve ends sit at the midpoint between this column's height and its neighbour's, so adjacent
 * views meet at the same y on their shared edge.
 */
package utiles

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PathMeasure
import android.graphics.Point
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.View
import kotlin.math.roundToInt
import androidx.core.content.ContextCompat
import config.UnitsFormatter
import kotlin.ranges.coerceAtMost
import androidx.core.graphics.drawable.toBitmap
import androidx.core.text.HtmlCompat
import java.text.NumberFormat
import java.util.Locale
import prediccion.DayForecast
import prediccion.HourForecast

class TiempoGraph(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    /**
     * The presence of horaAnterior and horaSiguiente picks the curve shape: a half line to the
     * right edge, a full curve, or a half line to the left edge.
     */
    private var hora: HourForecast? = null
    private var horaSiguiente: HourForecast? = null
    private var horaAnterior: HourForecast? = null
    private var dia: DayForecast? = null
    private var diaSiguiente: DayForecast? = null
    private var diaAnterior: DayForecast? = null
    private var simbolo: Int? = null
    /**
     * The UV label is drawn only when this is non-zero, and it gets a band color only from 5
     * upward.
     */
    private var uv = 0.0
    /**
     * min and max set the vertical temperature scale; the y of a temperature is measured downward
     * from max.
     */
    private var min = 0.0
    private var max = 0.0
    private var minLluvia = 0.0
    /**
     * Any positive value reserves the bottom quarter of the view for the precipitation bar, and it
     * is the divisor of rainScale.
     */
    private var maxLluvia = 0.0
    /**
     * Together with finalPosition this chooses label placement: position 0 or position equal to
     * finalPosition gets one label at the point, and any other position gets labels at sampled
     * curve points.
     */
    private var position = 0
    private var finalPosition = 0
    /**
     * The x of this column's data point, where the symbol, curves and labels are centred.
     */
    private var centroX = 0
    private var pathMeasure: PathMeasure? = null
    private var point: Point? = null
    /**
     * Recomputed on every onDraw from the current height, so the stored value only reflects the
     * last draw.
     */
    private var chartHeight = 0
    private var ctx: Context? = null
    private var linePaint = Paint()
    private var uvPaint = Paint()
    private val peakPaint = Paint()
    private val primaryLabelPaint = Paint()
    private val secondaryLabelPaint = Paint()
    private val peakColor = this.resources.getColor(2131099815)
    private val primaryColor = this.resources.getColor(2131100421)
    private val secondaryColor = this.resources.getColor(2131100422)
    private val path = Path()
    private val secondaryPath = Path()
    private var textSize = this.resources.getDimension(2131165281)
    private val margin = this.resources.getDimension(2131165790)
    /**
     * Upper bound for textSize, applied once in initPaints.
     */
    private val baseOffset = if (!Util.readBooleanResource(this.context)) {
        54.0F
    } else {
        66.0F
    }


    init {
        this.initPaints(context)
    }


    private fun initPaints(context: Context) {
        // Caps the text size, e.g. a 70px dimension becomes 54 or 66 depending on baseOffset;
        // every label paint starts from this value.
        this.textSize = this.textSize.coerceAtMost(this.baseOffset)
        // Replaced with a fresh Paint here, so only the settings below apply to it.
        this.uvPaint = Paint()

        this.linePaint.setStrokeWidth(Util.dpToPixels(2, context).toFloat())
        this.linePaint.setDither(true)
        this.linePaint.setAntiAlias(true)
        this.linePaint.setStrokeCap(Paint.Cap.ROUND)
        this.linePaint.setStyle(Paint.Style.STROKE)

        this.ctx = context
        this.uvPaint.setTextSize(this.textSize)
        // ctx is assigned just above, so the !! here cannot see null.
        this.uvPaint.setColor(ContextCompat.getColor(this.ctx!!, 2131100421))
        this.uvPaint.setTypeface(Typeface.create(Typeface.DEFAULT, 1))
        this.uvPaint.setDither(true)
        this.uvPaint.setAntiAlias(true)
        this.primaryLabelPaint.setColor(this.primaryColor)
        this.primaryLabelPaint.setTextSize(this.textSize)
        this.primaryLabelPaint.setTypeface(Typeface.create(Typeface.DEFAULT, 1))
        this.secondaryLabelPaint.setColor(this.secondaryColor)
        this.secondaryLabelPaint.setTextSize(this.textSize)
        this.secondaryLabelPaint.setTypeface(Typeface.create(Typeface.DEFAULT, 1))
        this.peakPaint.setAntiAlias(true)
        this.peakPaint.setDither(true)
        this.peakPaint.setColor(this.peakColor)
        this.peakPaint.setTextSize(this.textSize)
        this.peakPaint.setTypeface(Typeface.create(Typeface.DEFAULT, 1))
        this.pathMeasure = PathMeasure()
        this.point = Point()
        // The symbol stays 0 until setSimbolo supplies a drawable id.
        this.simbolo = 0
    }

    /**
     * Turns this column into a chart end on the next draw, as long as horaSiguiente is still set.
     */
    fun clearHoraAnterior() {
        this.horaAnterior = null
    }


    /**
     * With horaAnterior set, the next draw uses the left-edge half line only.
     */
    fun clearHoraSiguiente() {
        this.horaSiguiente = null
    }


    /**
     * Returns the midpoint of the path. Positions are taken at distance 0 and length/2 with a step
     * of length/2, and the first one is dropped. For example, length 100 gives samples at 0 and 50
     * (100 is not below length), so the result is one pair at distance 50. An empty path has
     * length 0, the loop never runs, and the list comes back empty.
     */
    fun samplePoints(mPath: Path): ArrayList<Pair<Float, Float>> {
        val sampledPoints = ArrayList<Pair<Float, Float>>()
        val pathMeasure = PathMeasure(mPath, false)
        val length = pathMeasure.length
        val numSamples = 2
        val interval = length / numSamples
        val point = FloatArray(2)

        var distance = 0f
        while (distance < length) {
            pathMeasure.getPosTan(distance, point, null)
            sampledPoints.add(Pair(point[0], point[1]))

            distance += interval
        }

        // Guards removeAt, which would throw on the empty list an empty path produces.
        if (sampledPoints.isNotEmpty()) {
            sampledPoints.removeAt(0) // Remover el primer punto
        }

        return sampledPoints
    }

    /**
     * Rebuilds all geometry from the current fields and view size each time. Paint text sizes
     * shrunk here persist into later draws, because only initPaints sets them back up.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val range = this.max - this.min
        val configuration = this.context.resources.configuration
        val fractionOfCentroX = this.centroX.toFloat()
        // Double.MIN_VALUE is the smallest positive double, so any rain maximum above zero moves
        // the chart bottom up by 25%. For example, height 400 gives 300 minus the bottom
        // dimension.
        val chartBottom = if (this.maxLluvia > Double.MIN_VALUE) {
            this.height - this.height * 25 / 100 - this.resources.getDimension(2131165270)
        } else {
            this.height - this.resources.getDimension(2131165270)
        }
        // The chart area ends one text line above chartBottom, which leaves room for the lowest
        // temperature label.
        this.chartHeight = (chartBottom - this.textSize).toInt()
        val fractionChartHeight = this.chartHeight.toFloat()

        val hour: HourForecast? = this.hora
        val day: DayForecast? = this.dia

        if (hour != null) {
            // Pixels per unit of precipitation across the band between the chart and the bottom
            // dimension.
            val rainScale =
                ((this.height - this.resources.getDimension(2131165270) - fractionChartHeight).toDouble() - this.textSize) / this.maxLluvia

            // Holds the symbol bitmap itself, rendered square at one dimension for both sides.
            val symbolWidth = Util.drawableToBitmap(
                Util.loadDrawable(this.ctx!!, this.simbolo!!, this.ctx!!.theme),
                this.resources.getDimension(2131166092).toInt(),
                this.resources.getDimension(2131166092).toInt()
            )
            // Vertical space reserved above the curve for the UV line, the bitmap (its width
            // equals its height) and a margin.
            val symbolHeight = this.textSize + symbolWidth.width + this.margin
            // Pixels per degree. A zero range gives 0, which puts every temperature at the top
            // offset. For example, chartHeight 300, symbolHeight 80 and textSize 20 over a range
            // of 10 give 20 px per degree.
            val fractionTemperatureHeight = if (range != 0.0) (fractionChartHeight - symbolHeight - this.textSize) / range else 0.0
            // Continuing the example: max 25 and temperature 20 give 5 × 20 = 100, and adding the
            // offset gives a y of 180.
            val fractionMaxTemp = (this.max - hour.temperature) * fractionTemperatureHeight
            val symbolOffset = symbolHeight.toDouble()
            val fractionOfMaxTemp = (fractionMaxTemp + symbolOffset).toFloat()

            // The bitmap's top edge is symbolHeight above the point, so the symbol sits over the
            // curve.
            canvas.drawBitmap(
                symbolWidth,
                fractionOfCentroX - (symbolWidth.width / 2),
                fractionOfMaxTemp - symbolHeight,
                this.linePaint
            )
            // Values pass through UnitsFormatter and are then formatted with the default locale's
            // NumberFormat.
            val unitFormatter = UnitsFormatter(this.context)
            val maxTempConversion = unitFormatter.convertTemperature(hour.temperature)
            val formattedMaxTemp = NumberFormat.getInstance(Locale.getDefault()).format(maxTempConversion)
            val snowConversion = unitFormatter.convertPrecipitation(hour.precipitation)
            val snowStrign = NumberFormat.getInstance(Locale.getDefault()).format(snowConversion)
            // path is a shared field, so it is cleared before each rebuild.
            this.path.reset()
            val previousHour = this.horaAnterior
            // First column: the path runs from the point to the right edge. This branch
            // dereferences horaSiguiente with !!.
            if (previousHour == null) {
                val nextHour = this.horaSiguiente!!
                val fractionOfMinTemp =
                    ((this.max - nextHour.temperature) * fractionTemperatureHeight + symbolOffset).toFloat()
                this.path.moveTo(fractionOfCentroX, fractionOfMaxTemp)
                // The right end is the average of both ys, e.g. ys of 180 and 140 end at 160.
                this.path.lineTo(this.width.toFloat(), (fractionOfMinTemp + fractionOfMaxTemp) / 2.0f)
            } else {
                val nextHour = this.horaSiguiente
                // Middle column: the data point is the quadTo control point, so the curve bends
                // toward it between the two edge midpoints without passing exactly through it.
                if (nextHour != null) {
                    val fractionOfMinTemp =
                        (((this.max - nextHour.temperature) * fractionTemperatureHeight + symbolOffset).toFloat()
                                + fractionOfMaxTemp) / 2.0f
                    val precipitationHeightG =
                        (((this.max - previousHour.temperature) * fractionTemperatureHeight + symbolOffset).toFloat()
                                + fractionOfMaxTemp) / 2.0f
                    this.path.moveTo(0.0f, precipitationHeightG)
                    this.path.quadTo(
                        fractionOfCentroX,
                        fractionOfMaxTemp,
                        this.width.toFloat(),
                        fractionOfMinTemp
                    )
                } else {
                    // Last column: a straight line from the point back to the left edge midpoint.
                    val precipitationHeightH =
                        (((this.max - previousHour.temperature) * fractionTemperatureHeight + symbolOffset).toFloat()
                                + fractionOfMaxTemp) / 2.0f
                    this.path.moveTo(fractionOfCentroX, fractionOfMaxTemp)
                    this.path.lineTo(0.0f, precipitationHeightH)
                }
            }

            val uvLevel: Int
            val uvColor: Int
            // The level is rounded, e.g. 5.4 becomes 5 and 7.6 becomes 8. Bands are 5, 6 to 7, 8
            // to 10, and 11 or more. Values under 5 keep level 0 and color 0.
            if (this.uv >= 5.0) {
                uvLevel = this.uv.roundToInt()
                uvColor = when {
                    uvLevel >= 11 -> Color.parseColor("#C578A9")
                    uvLevel in 8..10 -> Color.parseColor("#DF0024")
                    uvLevel in 6..7 -> Color.parseColor("#EEA000")
                    uvLevel == 5 -> Color.parseColor("#4674A9")
                    else -> 0
                }
            } else {
                uvLevel = 0
                uvColor = 0
            }


            // For a uv between 0 and 5 this branch still runs, with level 0 and color 0, which is
            // the fully transparent ARGB value.
            if (this.uv != 0.0) {
                this.uvPaint.setColor(uvColor)
                val uvString = this.resources.getString(2131952899)
                // Only levels above 11 print "11+"; exactly 11 prints "11".
                val str7: String = if (uvLevel > 11) {
                    // The string resource is a format pattern. fromHtml resolves its markup, and
                    // toString keeps only the plain text.
                    HtmlCompat.fromHtml(String.format(uvString, "11+"), 0).toString()
                } else {
                    HtmlCompat.fromHtml(String.format(uvString, uvLevel.toString()), 0).toString()
                }
                // Shrinks the text to fit 60dp by scaling the size by the width ratio. For
                // example, 90px of text against a 60px limit at size 30 becomes size 20.
                if (this.uvPaint.measureText(str7) > Util.dpToPixels(60, this.context).toFloat()) {
                    val newUVTextSize =
                        Util.dpToPixels(60, this.context).toFloat() / this.uvPaint
                            .measureText(str7) * this.uvPaint.textSize
                    this.uvPaint.setTextSize(newUVTextSize)
                }
                // The baseline is one text line below the point.
                canvas.drawText(
                    str7,
                    this.centroX - this.uvPaint.measureText(str7) / 2,
                    this.textSize + fractionOfMaxTemp,
                    this.uvPaint
                )
            }
            // linePaint was also used for the fill-style bitmap pass of the previous draw, so its
            // style and color are restored before the curve is stroked.
            this.linePaint.setDither(false)
            this.linePaint.setShader(null)
            this.linePaint.setStyle(Paint.Style.STROKE)
            this.linePaint.setColor(this.primaryColor)
            this.linePaint
                .setStrokeWidth(Util.dpToPixels(2, this.context).toFloat())
            canvas.drawPath(this.path, this.linePaint)
            // From here linePaint is the paint for the precipitation bitmap.
            this.linePaint.setColor(this.peakColor)
            this.linePaint.setStyle(Paint.Style.FILL_AND_STROKE)
            // Leaves uvPaint in a resource color after the UV label; the next draw overrides it
            // again only when uv is non-zero.
            this.uvPaint.setColor(this.resources.getColor(2131099809))
            // Holds the hour's precipitation; the bar and its label appear only when it is
            // non-zero.
            val hourWindSpeed = hour.precipitation
            if (hourWindSpeed != 0.0) {
                // Top of the bar. A value equal to maxLluvia starts right at chartHeight +
                // textSize, and smaller values start proportionally lower.
                val fractionGraphHeight: Float =
                    (fractionChartHeight + this.textSize + (this.maxLluvia - hourWindSpeed) * rainScale).toFloat()
                if (this.height > 0 && this.width > 0) {
                    val fractionWindSpeedHeight =
                        (this.height - this.resources.getDimension(2131165270) - fractionGraphHeight).toInt()
                    val fractionWindSpeedWidth = (this.width - 2 * this.resources.getDimension(2131165783)).toInt()
                    // Skips the bitmap when the computed size is zero or negative, which toBitmap
                    // cannot render.
                    if (fractionWindSpeedHeight > 0 && fractionWindSpeedWidth > 0) {
                        // The drawable is stretched to the bar's exact size through toBitmap.
                        val drawable = ContextCompat.getDrawable(this.context, 2131232314)!!
                        canvas.drawBitmap(
                            drawable.toBitmap(fractionWindSpeedWidth, fractionWindSpeedHeight),
                            this.resources.getDimension(2131165783), // Alineado a la izquierda
                            fractionGraphHeight,
                            this.linePaint
                        )
                    }
                }
                if (this.peakPaint.measureText(snowStrign) > Util.dpToPixels(60, this.context).toFloat()) {
                    val indicatorWindSpeed = Util.dpToPixels(60, this.context).toFloat() / this.peakPaint
                        .measureText(snowStrign) * this.peakPaint.textSize
                    this.peakPaint.setTextSize(indicatorWindSpeed)
                }
                // The value is centred on the column, a quarter text size above the bar top.
                canvas.drawText(
                    snowStrign,
                    this.centroX - this.peakPaint.measureText(snowStrign) / 2,
                    fractionGraphHeight - this.textSize / 4,
                    this.peakPaint
                )
            }
            // End columns draw their label once, centred above the point by half a margin.
            if (this.position == 0 || this.finalPosition == this.position) {
                if (this.primaryLabelPaint.measureText(formattedMaxTemp) >
                    Util.dpToPixels(60, this.context).toFloat()
                ) {
                    val newSize = Util.dpToPixels(60, this.context).toFloat() / this.primaryLabelPaint.measureText(formattedMaxTemp) * this.primaryLabelPaint.textSize
                    this.primaryLabelPaint.setTextSize(newSize)
                }
                val fractionMarginCurrent = this.primaryLabelPaint.measureText(formattedMaxTemp)
                val horizontalDivider = 2.0f
                val dayTextWidth = fractionOfCentroX - fractionMarginCurrent / horizontalDivider
                canvas.drawText(
                    formattedMaxTemp,
                    dayTextWidth,
                    fractionOfMaxTemp - (this.margin / horizontalDivider),
                    this.primaryLabelPaint
                )
            }
            val tempPoints = this.samplePoints(this.path)
            // Other columns label at each sampled point, which for a non-empty path is one point
            // at half its length. The smaller of the two ys is used, so the label sits at
            // whichever of the point and the curve midpoint is higher.
            if (this.position != 0 && this.finalPosition != this.position) {
                for (index in tempPoints.indices) {
                    val hourHeight = Math.min(fractionOfMaxTemp, tempPoints[index].second)
                    if (this.primaryLabelPaint.measureText(formattedMaxTemp) > Util.dpToPixels(60, this.context).toFloat()) {
                        val hoursWidth = Util.dpToPixels(60, this.context).toFloat() / this.primaryLabelPaint.measureText(formattedMaxTemp) * this.primaryLabelPaint.textSize
                        this.primaryLabelPaint.setTextSize(hoursWidth)
                    }
                    val indicatorHourHeight = this.centroX.toFloat() - this.primaryLabelPaint.measureText(formattedMaxTemp) / 2.0f
                    canvas.drawText(
                        formattedMaxTemp,
                        indicatorHourHeight,
                        hourHeight - this.margin / 2.0f,
                        this.primaryLabelPaint
                    )
                }
            }
        } else if (day != null) {
            // Same rain scale as the hourly branch, but measured against a different bottom
            // dimension.
            val rainScale =
                (this.height - this.resources.getDimension(2131165269) - fractionChartHeight - this.textSize) / this.maxLluvia
            val fractionDailySymbolWidth = Util.drawableToBitmap(
                Util.loadDrawable(this.ctx!!, this.simbolo!!, this.ctx!!.theme),
                this.resources.getDimension(2131166092).toInt(),
                this.resources.getDimension(2131166092).toInt()
            )
            val dailySymbolHeight = this.textSize + fractionDailySymbolWidth.width + this.margin
            val fractionTempeatureHeight = if (range != 0.0) (fractionChartHeight - dailySymbolHeight - this.textSize) / range else 0.0
            // In the daily branch this y comes from minTemp, while precipitationHeightW below
            // comes from maxTemp. The higher maxTemp gives the smaller y, so the max curve runs
            // above the min curve.
            val fractionOfMaxTemp = ((this.max - day.minTemp) * fractionTempeatureHeight).toFloat() + dailySymbolHeight
            val precipitationHeightW =
                ((this.max - day.maxTemp) * fractionTempeatureHeight).toFloat() + dailySymbolHeight

            // The symbol is placed relative to the min-temperature point.
            canvas.drawBitmap(fractionDailySymbolWidth, fractionOfCentroX - (fractionDailySymbolWidth.width / 2), fractionOfMaxTemp - dailySymbolHeight, this.linePaint)
            val formatter = UnitsFormatter(this.context)
            val dailyMinTemp = formatter.convertTemperature(day.minTemp)
            val dailyMinTempSrt = NumberFormat.getInstance(Locale.getDefault()).format(dailyMinTemp)
            val convertDailyMaxTemp = formatter.convertTemperature(day.maxTemp)
            val dailyMaxTempSrt = NumberFormat.getInstance(Locale.getDefault()).format(convertDailyMaxTemp)
            // The daily bar and its label use day.windSpeed, converted through
            // convertPrecipitation.
            val dailyWindSpeed = formatter.convertPrecipitation(day.windSpeed)
            val dailyWindSpeedString = NumberFormat.getInstance(Locale.getDefault()).format(dailyWindSpeed)
            this.path.reset()
            // secondaryPath carries the maxTemp curve and is cleared together with path.
            this.secondaryPath.reset()
            val previousDay = this.diaAnterior
            val nextDay = this.diaSiguiente
            val dailySymbolOffset = dailySymbolHeight.toDouble()
            // Each shape is built once for the min curve and once for the max curve. When both
            // neighbours are null neither path gets any points, so nothing is stroked and no
            // sampled labels appear.
            if (previousDay == null && nextDay != null) {
                val nextMinTemp =
                    (((this.max - nextDay.minTemp) * fractionTempeatureHeight + dailySymbolOffset).toFloat()
                            + fractionOfMaxTemp) / 2.0f
                val nextMaxTemp =
                    (((this.max - nextDay.maxTemp) * fractionTempeatureHeight + dailySymbolOffset).toFloat()
                            + precipitationHeightW) / 2.0f
                this.path.moveTo(fractionOfCentroX, fractionOfMaxTemp)
                this.secondaryPath.moveTo(fractionOfCentroX, precipitationHeightW)
                this.path.lineTo(this.width.toFloat(), nextMinTemp)
                this.secondaryPath.lineTo(this.width.toFloat(), nextMaxTemp)
            } else if (previousDay != null && nextDay != null) {
                val nextMinTemp =
                    (((this.max - nextDay.minTemp) * fractionTempeatureHeight + dailySymbolOffset).toFloat()
                            + fractionOfMaxTemp) / 2.0f
                val previousMinTemp =
                    (((this.max - previousDay.minTemp) * fractionTempeatureHeight + dailySymbolOffset).toFloat()
                            + fractionOfMaxTemp) / 2.0f
                val nextMaxTemp =
                    (((this.max - nextDay.maxTemp) * fractionTempeatureHeight + dailySymbolOffset).toFloat()
                            + precipitationHeightW) / 2.0f
                val previousMaxTemp =
                    (((this.max - previousDay.maxTemp) * fractionTempeatureHeight + dailySymbolOffset).toFloat()
                            + precipitationHeightW) / 2.0f
                // Both curves use the same edge-midpoint and control-point scheme as the hourly
                // middle column.
                this.path.moveTo(0.0f, previousMinTemp)
                this.path.quadTo(
                    fractionOfCentroX,
                    fractionOfMaxTemp,
                    this.width.toFloat(),
                    nextMinTemp
                )
                this.secondaryPath.moveTo(0.0f, previousMaxTemp)
                this.secondaryPath.quadTo(
                    fractionOfCentroX,
                    precipitationHeightW,
                    this.width.toFloat(),
                    nextMaxTemp
                )
            } else if (previousDay != null && nextDay == null) {
                val previousMinTemp =
                    (((this.max - previousDay.minTemp) * fractionTempeatureHeight + dailySymbolOffset).toFloat()
                            + fractionOfMaxTemp) / 2.0f
                val previousMaxTemp =
                    (((this.max - previousDay.maxTemp) * fractionTempeatureHeight + dailySymbolOffset).toFloat()
                            + precipitationHeightW) / 2.0f
                this.path.moveTo(fractionOfCentroX, fractionOfMaxTemp)
                this.secondaryPath.moveTo(fractionOfCentroX, precipitationHeightW)
                this.path.lineTo(0.0f, previousMinTemp)
                this.secondaryPath.lineTo(0.0f, previousMaxTemp)
            }
            this.linePaint.setDither(false)
            this.linePaint.setShader(null)
            this.linePaint.setStyle(Paint.Style.STROKE)
            this.linePaint.setColor(this.primaryColor)
            this.linePaint
                .setStrokeWidth(Util.dpToPixels(2, this.context).toFloat())
            canvas.drawPath(this.path, this.linePaint)

            // Inicializar el paint para la segunda línea
            this.linePaint.setDither(false)
            this.linePaint.setShader(null)
            this.linePaint.setStyle(Paint.Style.STROKE)
            this.linePaint.setColor(this.secondaryColor)
            this.linePaint.setStrokeWidth(Util.dpToPixels(2, this.context).toFloat())
            // The max curve is stroked after the min curve, so it is painted over it wherever they
            // cross.
            canvas.drawPath(this.secondaryPath, this.linePaint)

            this.linePaint.setColor(this.peakColor)
            this.linePaint.setStyle(Paint.Style.FILL_AND_STROKE)
            this.uvPaint.setColor(this.resources.getColor(2131099809))
            val dayWindSpeed = day.windSpeed
            // The bar is drawn only for a non-zero value, sized by the same rules as the hourly
            // bar.
            if (dayWindSpeed != 0.0) {
                val fractionWindSpeedHeight: Float =
                    (this.textSize + fractionChartHeight + (this.maxLluvia - dayWindSpeed) * rainScale).toFloat()
                if (this.height > 0 && this.width > 0) {
                    val heightDailyWindSpeed = (this.height - this.resources.getDimension(2131165269) - fractionWindSpeedHeight).toInt()
                    val widthDailyWindSpeed = (this.width - 2 * this.resources.getDimension(2131165783)).toInt()
                    if (heightDailyWindSpeed > 0 && widthDailyWindSpeed > 0) {
                        val drawable = ContextCompat.getDrawable(this.context, 2131232314)!!
                        canvas.drawBitmap(drawable.toBitmap(widthDailyWindSpeed, heightDailyWindSpeed), this.resources.getDimension(2131165783), fractionWindSpeedHeight, this.linePaint)
                    }
                }
                if (this.peakPaint.measureText(dailyWindSpeedString) > Util.dpToPixels(60, this.context).toFloat()) {
                    val fractionDailyWindSize =
                        Util.dpToPixels(60, this.context).toFloat() / this.peakPaint
                            .measureText(dailyWindSpeedString) * this.peakPaint.textSize
                    this.peakPaint.setTextSize(fractionDailyWindSize)
                }
                canvas.drawText(dailyWindSpeedString, this.centroX - this.peakPaint.measureText(dailyWindSpeedString) / 2, fractionWindSpeedHeight - this.textSize / 4, this.peakPaint)
            }
            // End columns place the min label above its point and the max label with its baseline
            // one text size below the max point.
            if (this.position == 0 || this.finalPosition == this.position) {
                if (this.primaryLabelPaint.measureText(dailyMinTempSrt) > Util.dpToPixels(60, this.context).toFloat()) {
                    val newSize = Util.dpToPixels(60, this.context).toFloat() / this.primaryLabelPaint.measureText(dailyMinTempSrt) * this.primaryLabelPaint.textSize
                    this.primaryLabelPaint.setTextSize(newSize)
                }
                val horizontalDivider = 2.0f
                val dayTextWidth = fractionOfCentroX - this.primaryLabelPaint.measureText(dailyMinTempSrt) / horizontalDivider
                canvas.drawText(dailyMinTempSrt, dayTextWidth, fractionOfMaxTemp - this.margin / horizontalDivider, this.primaryLabelPaint)
                if (this.secondaryLabelPaint.measureText(dailyMaxTempSrt) > Util.dpToPixels(60, this.context).toFloat()) {
                    val newSize = Util.dpToPixels(60, this.context).toFloat() / this.secondaryLabelPaint.measureText(dailyMaxTempSrt) * this.secondaryLabelPaint.textSize
                    this.secondaryLabelPaint.setTextSize(newSize)
                }
                canvas.drawText(dailyMaxTempSrt, fractionOfCentroX - this.secondaryLabelPaint.measureText(dailyMaxTempSrt) / horizontalDivider, this.textSize + precipitationHeightW, this.secondaryLabelPaint)
            }
            // Each list holds at most the midpoint of its path; getOrNull below covers an empty
            // max list by falling back to the max point.
            val dayPoints = this.samplePoints(this.path)
            val maxDayPoints = this.samplePoints(this.secondaryPath)
            if (this.position != 0 && this.finalPosition != this.position) {
                for (index in dayPoints.indices) {
                    val minTempHeight = Math.min(fractionOfMaxTemp, dayPoints[index].second)
                    if (this.primaryLabelPaint.measureText(dailyMinTempSrt) > Util.dpToPixels(60, this.context).toFloat()) {
                        val newSize = Util.dpToPixels(60, this.context).toFloat() / this.primaryLabelPaint.measureText(dailyMinTempSrt) * this.primaryLabelPaint.textSize
                        this.primaryLabelPaint.setTextSize(newSize)
                    }
                    canvas.drawText(
                        dailyMinTempSrt,
                        this.centroX.toFloat() - this.primaryLabelPaint.measureText(dailyMinTempSrt) / 2.0f,
                        minTempHeight - this.margin / 2.0f,
                        this.primaryLabelPaint
                    )
                    // max picks the lower of the max point and the max curve's sample, keeping the
                    // max label below both.
                    val maxTempHeight = Math.max(precipitationHeightW, maxDayPoints.getOrNull(index)?.second ?: precipitationHeightW)
                    // The color is set again on each pass through the loop before the max label is
                    // measured and drawn.
                    this.secondaryLabelPaint.setColor(this.secondaryColor)
                    if (this.secondaryLabelPaint.measureText(dailyMaxTempSrt) > Util.dpToPixels(60, this.context).toFloat()) {
                        val newSize = Util.dpToPixels(60, this.context).toFloat() / this.secondaryLabelPaint.measureText(dailyMaxTempSrt) * this.secondaryLabelPaint.textSize
                        this.secondaryLabelPaint.setTextSize(newSize)
                    }
                    // The baseline is one text size below the chosen max y.
                    canvas.drawText(
                        dailyMaxTempSrt,
                        this.centroX - this.secondaryLabelPaint.measureText(dailyMaxTempSrt) / 2.0f,
                        maxTempHeight + this.textSize,
                        this.secondaryLabelPaint
                    )
                }
            }
        }
    }

    /**
     * Every setter only stores its value; none calls invalidate, so a redraw must come from
     * elsewhere for a change to show.
     */
    fun setCentroX(centroX: Int) {
        this.centroX = centroX
    }

    fun setDia(dia: DayForecast) {
        this.dia = dia
    }

    fun setDiaAnterior(diaAnterior: DayForecast) {
        this.diaAnterior = diaAnterior
    }

    fun setDiaSiguiente(diaSiguiente: DayForecast) {
        this.diaSiguiente = diaSiguiente
    }

    fun setFinal(finalPosition: Int) {
        this.finalPosition = finalPosition
    }

    fun setHora(hora: HourForecast) {
        this.hora = hora
    }

    fun setHoraAnterior(horaAnterior: HourForecast) {
        this.horaAnterior = horaAnterior
    }

    fun setHoraSiguiente(horaSiguiente: HourForecast) {
        this.horaSiguiente = horaSiguiente
    }

    /**
     * With min, this fixes the scale; a temperature equal to max lands just below the symbol
     * space.
     */
    fun setMax(max: Double) {
        this.max = max
    }

    /**
     * Decides both whether the bottom quarter is reserved and how tall each bar is.
     */
    fun setMaxLluvia(maxLluvia: Double) {
        this.maxLluvia = maxLluvia
    }

    fun setMin(min: Double) {
        this.min = min
    }

    fun setMinLluvia(minLluvia: Double) {
        this.minLluvia = minLluvia
    }

    /**
     * Compared with finalPosition to choose between a single label and labels at sampled points.
     */
    fun setPosition(position: Int) {
        this.position = position
    }

    /**
     * Drawable id passed to Util.loadDrawable on each draw.
     */
    fun setSimbolo(simbolo: Int) {
        this.simbolo = simbolo
    }

    fun setUV(uv: Double) {
        this.uv = uv
    }
}
