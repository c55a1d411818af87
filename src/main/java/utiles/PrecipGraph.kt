/*
 * Draws one hourly column of a forecast chart: a filled cloud-cover curve, a green pressure line
 * with its formatted value, a drop sized by precipitation, and dashed and solid grid lines. A
 * caller sets the current hour with setHora, then the neighbouring hours, the pressure and rain
 * extremes, centroX, position and finalPosition, and onDraw turns them into pixels. Each curve
 * ends at the midpoint between this hour's value and a neighbour's value, so two such columns
 * placed side by side meet at the same height on their shared edge. Which neighbours are set picks
 * the path shape, and position compared with 0 and finalPosition picks the grid width and where
 * the label goes.
 */
package utiles

import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import android.app.UiModeManager
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PathMeasure
import android.graphics.Shader
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.View
import config.UnitsFormatter
import prediccion.HourForecast
import kotlin.ranges.coerceAtMost
import java.text.NumberFormat
import java.util.Locale

class PrecipGraph(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    private val paint = Paint()
    private val gridPaint = Paint()
    /**
     * Capped to leftMargin in initPaints, and used as the starting text size of the grid, label
     * and value paints.
     */
    private var textSize = resources.getDimension(R.dimen.space_small_xmm)
    private val labelOffset = resources.getDimension(R.dimen.space_large_middle_)
    private val leftMargin = if (Util.readBooleanResource(context)) {
        66f
    } else {
        54f
    }
    private val valuePaint = Paint()
    private val labelPaint = Paint()
    private val colorPrimary = resources.getColor(R.color.colorPrimary)
    private val colorText = resources.getColor(R.color.textColorSecundary)
    private val colorGreen = Color.parseColor("#80ba6b")
    private val colorGradientStart = resources.getColor(R.color.warm_grey)
    private val colorGradientEnd = resources.getColor(R.color.white)
    private val graph = Path()
    private val precipPath = Path()
    private val gridPath = Path()
    /**
     * Compared with 0 and with finalPosition in onDraw: a match with finalPosition halves the grid
     * width, and a match with either draws the pressure label once at the hour's point instead of
     * at the sampled curve point.
     */
    private var position = 0
    private var finalPosition = 0
    /**
     * X of the hour's own point; paths start or bend there and text is centred on it.
     */
    private var centroX = 0
    /**
     * Columns given the same pressure range map the same pressure to the same y.
     */
    private var maxPresion = 0.0
    private var minPresion = 0.0
    private var maxLluvia = 0.0
    private var minLluvia = 0.0
    /**
     * A null neighbour switches onDraw to a straight half-segment from centroX toward the side
     * that has a neighbour; at least one of the two must be set when onDraw runs.
     */
    private var horaAnterior: HourForecast? = null
    private var horaSiguiente: HourForecast? = null
    /**
     * Must be set through setHora before the first draw, because reading an unset lateinit
     * property throws UninitializedPropertyAccessException.
     */
    private lateinit var hora: HourForecast
    private var bitmap: Bitmap? = null
    private var bitmapCanvas: Canvas? = null
    private var context: Context? = null
    private var graphHeight = 0

    init {
        initPaints(context)
    }

    // Samples the path every half of its length and drops the first point.
    private fun samplePath(path: Path): ArrayList<Pair<Float, Float>> {
        // With sampleRate at half the length, the loop visits distance 0 and length/2, so a path
        // of nonzero length yields one point, the midpoint: for a length of 100 the samples are
        // taken at 0 and 50, and only the point at 50 is kept.
        val samples = ArrayList<Pair<Float, Float>>()

        val pathMeasure = PathMeasure(path, false)

        val pathLength = pathMeasure.getLength()

        val sampleRate = pathLength / 2
        val currentPoint = FloatArray(2)
        var currentDistance = 0f

        while (currentDistance < pathLength) {

            pathMeasure.getPosTan(currentDistance, currentPoint, null)
            val pair = Pair(currentPoint[0], currentPoint[1])
            samples.add(pair)
            currentDistance += sampleRate
        }
        samples.removeAt(0)
        return samples
    }

    /**
     * The stroke width is set to 2 dp here and then to 0 dp at the end; onDraw sets 2 dp again
     * before it strokes the pressure line.
     */
    private fun initPaints(c: Context) {
        textSize = textSize.coerceAtMost(leftMargin)
        paint.setStrokeWidth(Util.dpToPixels(2, c).toFloat())
        paint.setDither(true)
        paint.setAntiAlias(true)
        paint.setStrokeCap(Paint.Cap.ROUND)
        paint.setStyle(Paint.Style.STROKE)

        context = c
        gridPaint.textSize = textSize
        gridPaint.color = colorText
        gridPaint.typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
        gridPaint.isDither = true
        gridPaint.isAntiAlias = true

        labelPaint.color = colorGreen
        labelPaint.textSize = textSize
        labelPaint.typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)


        valuePaint.isAntiAlias = true
        valuePaint.isDither = true
        valuePaint.color = colorPrimary
        valuePaint.textSize = textSize
        valuePaint.typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)

        paint.strokeWidth = Util.dpToPixels(0, c).toFloat()
    }

    /**
     * With no previous hour, onDraw draws this column as the first one, from centroX to the right
     * edge only.
     */
    fun clearHoraAnterior() {
        this.horaAnterior = null
    }

    /**
     * With no next hour, onDraw draws this column as the last one, from centroX to the left edge
     * only.
     */
    fun clearHoraSiguiente() {
        this.horaSiguiente = null
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Double.MIN_VALUE is the smallest positive double, so this holds for any positive
        // maxLluvia, and then the line area shrinks to the top 75% of the height.
        val gotPrecipitation = maxLluvia > Double.MIN_VALUE
        val altoLinea =
            if (gotPrecipitation) (height - height * 25 / 100).toFloat() else height.toFloat()
        val espacioNombreParametros = resources.getDimension(R.dimen.space_large_xx)
        // Example with height 400, containerMarginBottom 20, space_large_xx 30 and textSize 10:
        // horizontalCentralLines is 40, altoLinea 300, graphHeight 300 - 20 - 40 = 240, and
        // maxPrecip 400 - 20 - 240 - 10 = 130 pixels for the tallest drop.
        val horizontalCentralLines = espacioNombreParametros + textSize
        graphHeight =
            (altoLinea - resources.getDimension(R.dimen.containerMarginBottom) - horizontalCentralLines).toInt()
        val maxPrecip =
            (height - resources.getDimension(R.dimen.containerMarginBottom) - graphHeight).toDouble() - textSize
        // Pixels per precipitation unit: with maxPrecip 130 and maxLluvia 5 it is 26. It is read
        // only when the hour has non-zero precipitation.
        val rainStep = maxPrecip / maxLluvia

        val horizontalSuperiorLines =
            height - resources.getDimension(R.dimen.containerMarginBottom) - espacioNombreParametros

        // Cloud cover from 0 to 100 maps linearly from the bottom margin up to
        // espacioNombreParametros: with height 400, margin 20 and espacio 30 the separation is
        // 3.5, so a cover of 60 lands at 30 + 40 * 3.5 = 170 and a cover of 100 at 30.
        val lineSeparation = horizontalSuperiorLines / 100

        val posHumidity =
            espacioNombreParametros + (100 - hora.cloudCover) * lineSeparation.toFloat()

        // maxPresion maps to horizontalCentralLines and minPresion to graphHeight. Equal max and
        // min put every value at horizontalCentralLines.
        val graphStep = if (maxPresion != minPresion) (graphHeight - horizontalCentralLines) / (maxPresion - minPresion) else 0.0
        // With maxPresion 1030, minPresion 1010, graphHeight 240 and horizontalCentralLines 40,
        // graphStep is 10, so a pressure of 1020 sits at y = 10 * 10 + 40 = 140.
        val centerTempY =
            (graphStep * (maxPresion - hora.pressure) + horizontalCentralLines).toFloat()
        val formatter = UnitsFormatter(getContext())
        val value = formatter.formatPressureValue(hora.pressure)
        val concentration = NumberFormat.getInstance(Locale.getDefault())
        val precipitationValue = concentration.format(formatter.convertPrecipitation(hora.precipitation))

        graph.reset()
        precipPath.reset()
        // Neighbour values are averaged with this hour's value so the path ends at the midpoint
        // height on the column edge. This branch dereferences horaSiguiente, so it must be set
        // whenever horaAnterior is null.
        if (horaAnterior == null) {
            val posHumidityEnd =
                (espacioNombreParametros + (100 - horaSiguiente!!.cloudCover) * lineSeparation + posHumidity) / 2
            val centerTempYEnd =
                ((graphStep * (maxPresion - horaSiguiente!!.pressure) + horizontalCentralLines).toFloat() + centerTempY) / 2
            // The cloud polygon runs along the curve, down the column edge to the bottom margin,
            // and back under centroX; close() below seals it before filling.
            precipPath.moveTo(centroX.toFloat(), posHumidity)
            precipPath.lineTo(width.toFloat(), posHumidityEnd)
            precipPath.lineTo(
                width.toFloat(),
                height - resources.getDimension(R.dimen.containerMarginBottom)
            )
            precipPath.lineTo(
                centroX.toFloat(),
                height - resources.getDimension(R.dimen.containerMarginBottom)
            )
            graph.moveTo(centroX.toFloat(), centerTempY)
            graph.lineTo(width.toFloat(), centerTempYEnd)
        } else if (horaSiguiente != null) {
            // Middle column: a quadratic curve runs from the left-edge midpoint to the right-edge
            // midpoint with this hour's value as control point, so it bends toward that value
            // without passing exactly through it.
            val posHumidityEnd =
                (espacioNombreParametros + (100 - horaSiguiente!!.cloudCover) * lineSeparation + posHumidity) / 2
            val posHumidityStart =
                (espacioNombreParametros + (100 - horaAnterior!!.cloudCover) * lineSeparation + posHumidity) / 2
            val centerTempYEnd =
                ((graphStep * (maxPresion - horaSiguiente!!.pressure) + horizontalCentralLines).toFloat() + centerTempY) / 2
            val centerTempYStart =
                ((graphStep * (maxPresion - horaAnterior!!.pressure) + horizontalCentralLines).toFloat() + centerTempY) / 2
            precipPath.moveTo(0f, posHumidityStart)
            precipPath.quadTo(centroX.toFloat(), posHumidity, width.toFloat(), posHumidityEnd)
            precipPath.lineTo(
                width.toFloat(),
                height - resources.getDimension(R.dimen.containerMarginBottom)
            )
            precipPath.lineTo(
                0f,
                height - resources.getDimension(R.dimen.containerMarginBottom)
            )
            graph.moveTo(0f, centerTempYStart)
            graph.quadTo(centroX.toFloat(), centerTempY, width.toFloat(), centerTempYEnd)
        } else {
            // Last column: mirrors the first branch and heads from centroX to the left edge, using
            // the previous hour.
            val posHumidityEnd =
                (espacioNombreParametros + (100 - horaAnterior!!.cloudCover) * lineSeparation + posHumidity) / 2
            val centerTempYEnd =
                ((graphStep * (maxPresion - horaAnterior!!.pressure) + horizontalCentralLines).toFloat() + centerTempY) / 2
            precipPath.moveTo(centroX.toFloat(), posHumidity)
            precipPath.lineTo(0f, posHumidityEnd)
            precipPath.lineTo(
                0F,
                height - resources.getDimension(R.dimen.containerMarginBottom)
            )
            precipPath.lineTo(
                centroX.toFloat(),
                height - resources.getDimension(R.dimen.containerMarginBottom)
            )
            graph.moveTo(centroX.toFloat(), centerTempY)
            graph.lineTo(0f, centerTempYEnd)
        }
        paint.color = colorGradientStart
        paint.style = Paint.Style.FILL
        // Vertical gradient over the full view height; CLAMP repeats the end colours beyond its
        // ends.
        val gradient = LinearGradient(
            0f,
            0f,
            0f,
            height.toFloat(),
            colorGradientStart,
            colorGradientEnd,
            Shader.TileMode.CLAMP
        )
        precipPath.close()
        paint.isDither = true
        // The gradient fill is only applied outside night mode
        val uiModeManager =
            ContextCompat.getSystemService(getContext(), UiModeManager::class.java)
        // With no UiModeManager, or in night mode, no shader is set and the fill uses plain
        // colorGradientStart; the shader is cleared again before the line is stroked.
        if (uiModeManager != null) {
            if (uiModeManager.nightMode != UiModeManager.MODE_NIGHT_YES) {
                paint.shader = gradient
            }
        }
        canvas.drawPath(precipPath, paint)

        gridPath.reset()
        // This local width shadows the view's width: it is the full width normally and half the
        // width for the final column, while getWidth() below still reads the full width.
        val width = if (finalPosition != position) width else width / 2
        var separatorMarks = (width / 5).toFloat()
        val length = width.toFloat()
        // Halving the dash lengths for non-final columns gives the same pattern as the final
        // column, whose width is already halved: with a view width of 500, both give dashes of 20
        // on and 30 off.
        var segmentLength = (length - separatorMarks) / 10
        if (finalPosition != position) {
            separatorMarks /= 2
            segmentLength /= 2
        }
        // The dashed line runs along the very top of the view, at y 0.
        gridPath.moveTo(0f, 0f)
        gridPath.lineTo(width.toFloat(), 0f)
        val dashedLineIntervals = floatArrayOf(segmentLength.toFloat(), separatorMarks - segmentLength.toFloat())

        val dashPath = DashPathEffect(dashedLineIntervals, 0f)

        gridPaint.pathEffect = dashPath
        canvas.drawPath(gridPath, gridPaint)

        // Solid lines at cloud covers 100, 80, 60, 40 and 20; in a right-to-left layout the final
        // column draws them across its right half instead of its left half.
        if (resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL && finalPosition == position) {
            canvas.drawLine(width.toFloat(), espacioNombreParametros, getWidth().toFloat(), espacioNombreParametros, gridPaint)
            canvas.drawLine(width.toFloat(), espacioNombreParametros + 20 * lineSeparation, getWidth()
                .toFloat(), espacioNombreParametros + 20 * lineSeparation, gridPaint)
            canvas.drawLine(width.toFloat(), espacioNombreParametros + 40 * lineSeparation, getWidth()
                .toFloat(), espacioNombreParametros + 40 * lineSeparation, gridPaint)
            canvas.drawLine(width.toFloat(), espacioNombreParametros + 60 * lineSeparation, getWidth()
                .toFloat(), espacioNombreParametros + 60 * lineSeparation, gridPaint)
            canvas.drawLine(width.toFloat(), espacioNombreParametros + 80 * lineSeparation, getWidth()
                .toFloat(), espacioNombreParametros + 80 * lineSeparation, gridPaint)
        } else {
            canvas.drawLine(0F, espacioNombreParametros, width.toFloat(), espacioNombreParametros, gridPaint)
            canvas.drawLine(0F, espacioNombreParametros + 20 * lineSeparation, width
                .toFloat(), espacioNombreParametros + 20 * lineSeparation, gridPaint)
            canvas.drawLine(0F, espacioNombreParametros + 40 * lineSeparation, width
                .toFloat(), espacioNombreParametros + 40 * lineSeparation, gridPaint)
            canvas.drawLine(0F, espacioNombreParametros + 60 * lineSeparation, width
                .toFloat(), espacioNombreParametros + 60 * lineSeparation, gridPaint)
            canvas.drawLine(0F, espacioNombreParametros + 80 * lineSeparation, width
                .toFloat(), espacioNombreParametros + 80 * lineSeparation, gridPaint)
        }
        gridPath.close()

        // Resets paint for the pressure line; if the shader stayed set, the gradient would also
        // tint the stroke.
        paint.isDither = false
        paint.shader = null
        paint.style = Paint.Style.STROKE
        paint.color = colorGreen
        paint.strokeWidth = Util.dpToPixels(2, getContext()).toFloat()
        canvas.drawPath(graph, paint)
        paint.color = colorPrimary
        paint.style = Paint.Style.FILL_AND_STROKE
        gridPaint.color = resources.getColor(R.color.bluegrey)
        // Example with rainStep 26, maxLluvia 5, graphHeight 240, textSize 10, height 400 and
        // margin 20: a precipitation of 2 gives posPrecip 78, verticalPos 328 and a drop 52 pixels
        // tall down to the bottom margin, while a precipitation equal to maxLluvia gives the full
        // 130.
        if (hora.precipitation.toDouble() != 0.0) {
            val posPrecip = (maxLluvia - hora.precipitation) * rainStep
            val verticalPos = (graphHeight + textSize + posPrecip).toFloat()
            // Bitmap creation rejects a height of zero or less, so the drop is at least 1 pixel
            // tall.
            val anchorY = (height - resources.getDimension(R.dimen.containerMarginBottom) - verticalPos).toInt().coerceAtLeast(1)
            val drawable = ContextCompat.getDrawable(
                getContext(),
                R.drawable.ic_drop_alt
            )
            val bitmap = drawable!!.toBitmap((getWidth() - resources.getDimension(R.dimen.space_large_xl) * 2).toInt(),
                anchorY)
            canvas.drawBitmap(
                bitmap, resources.getDimension(R.dimen.space_large_xl), verticalPos - 0
                        , paint
            )
            // Shrinks the text so it measures about 60 dp: a value 90 px wide at size 30 with a 60
            // px limit drops to size 20. The smaller size stays in valuePaint for later draws.
            if (valuePaint.measureText(precipitationValue) > (Util.dpToPixels(60, getContext()))) {
                val scaleFactorPrecip =
                    (Util.dpToPixels(60, getContext()) / valuePaint.measureText(precipitationValue) * valuePaint.textSize)
                valuePaint.textSize = scaleFactorPrecip
            }
            canvas.drawText(precipitationValue, centroX - valuePaint.measureText(precipitationValue) / 2, verticalPos - textSize / 4, valuePaint)
        }
        paint.style = Paint.Style.STROKE
        bitmap = Bitmap.createBitmap(getWidth(), graphHeight, Bitmap.Config.ARGB_8888)
        bitmapCanvas = Canvas(bitmap!!)
        canvas.drawBitmap(bitmap!!, 0f, 0f, paint)
        // Columns with position 0 or equal to finalPosition place the label just above the hour's
        // own point.
        if (position == 0 || finalPosition == position) {
            if (labelPaint.measureText(value) > (Util.dpToPixels(60, getContext()))) {
                val scaleFactor =
                    (Util.dpToPixels(60, getContext()) / labelPaint.measureText(value) * labelPaint.textSize)
                labelPaint.textSize = scaleFactor
            }

            canvas.drawText(value, centroX - labelPaint.measureText(value)/2, centerTempY- labelOffset/2, labelPaint)
        }

        // For other columns the label follows the curve midpoint that samplePath returns.
        val vertices = samplePath(graph)
        if (position != 0 && finalPosition != position) {
            for (i in vertices.indices) {

                // Taking the smaller y puts the label by whichever is higher on screen, the hour's
                // point or the curve midpoint.
                val verticalOffset = Math.min(centerTempY, vertices[i].second.toFloat())

                // If two label offsets above the point would leave the top of the view, the label
                // goes below the point instead of above it.
                if (centerTempY - labelOffset*2 < 0f) {
                    if (labelPaint.measureText(value) > (Util.dpToPixels(60, getContext()))) {
                        val scaleFactor =
                            (Util.dpToPixels(60, getContext()) / labelPaint.measureText(value) * labelPaint.textSize)
                        labelPaint.textSize = scaleFactor
                    }
                    canvas.drawText(value, centroX - labelPaint.measureText(value) / 2, verticalOffset + labelOffset, labelPaint)
                } else {
                    if (labelPaint.measureText(value) > (Util.dpToPixels(60, getContext()))) {
                        val scaleFactor =
                            (Util.dpToPixels(60, getContext()) / labelPaint.measureText(value) * labelPaint.textSize)
                        labelPaint.textSize = scaleFactor
                    }
                    canvas.drawText(value, centroX - labelPaint.measureText(value) / 2, verticalOffset - labelOffset/ 2, labelPaint)
                }
            }
        }
    }

    fun setCentroX(centroX: Int) {
        this.centroX = centroX
    }

    /**
     * Compared with position in onDraw, where equal values mark the final column.
     */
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
     * Sets rainStep's scale and decides whether the line area is reduced to 75% of the height.
     */
    fun setMaxLluvia(maxLluvia: Double) {
        this.maxLluvia = maxLluvia
    }

    fun setMaxPresion(maxPresion: Double) {
        this.maxPresion = maxPresion
    }

    fun setMinLluvia(minLluvia: Double) {
        this.minLluvia = minLluvia
    }

    fun setMinPresion(minPresion: Double) {
        this.minPresion = minPresion
    }

    fun setPosition(position: Int) {
        this.position = position
    }

}
