/*
 * Draws one column of an hourly chart: a temperature line, a dew-point line, a shaded humidity
 * area and their value labels. The hour, its neighbours, the value range, the centre x and the
 * column's position must be set through the setters before the view draws. onDraw maps each value
 * to a y coordinate and joins it to the midpoints shared with the neighbouring hours, so adjacent
 * columns meet at their common edge. Edge columns draw their labels into an off-screen bitmap that
 * is then copied onto the view; inner columns draw labels directly, placed with points sampled
 * from the curves.
 */
package utiles

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PathMeasure
import android.graphics.Shader
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.View
import androidx.core.content.res.ResourcesCompat
import config.UnitsFormatter
import kotlin.ranges.coerceAtMost
import prediccion.HourForecast
import kotlin.math.min

class TemperaturaGraph(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    private var viewContext: Context? = null
    /**
     * Recreated at the view's current size on every onDraw and backs the off-screen canvas.
     */
    private var bitmap:Bitmap? = null

    // Off-screen canvas backed by the bitmap
    private var canvas: Canvas? = null
    private val pathPaint = Paint()
    private val axisPaint = Paint()
    private val accentTextPaint = Paint()
    private val valueTextPaint = Paint()
    private val percentPaint = Paint()
    /**
     * Used for the axis paint and as the starting colour of the path paint.
     */
    private val baseColor = ResourcesCompat.getColor(context.resources, R.color.colorTextoSeleccionado, null)
    private val primaryTextColor = context.resources.getColor(R.color.colorSombra)
    private val secondaryColor = Color.parseColor("#80ba6b")
    private val pathPrimary = Path()
    private val pathSecondary = Path()
    private val fillPath = Path()
    /**
     * Kept in pixels; only used as the gradient's start offset above the view's top.
     */
    private val topMargin = Util.dpToPixels(15, context)
    private val smallMargin = Util.dpToPixels(4, context)

    /**
     * X coordinate of this hour's data point; the curves bend toward it and labels are centred on
     * it.
     */
    private var centroX = 0
    /**
     * Top and bottom of the value range mapped onto the vertical space, used for both temperature
     * and dew point.
     */
    private var maxViento = 0.0
    private var minViento = 0.0
    private var horaAnterior: HourForecast? = null
    private var horaSiguiente: HourForecast? = null
    /**
     * Must be set through setHora before the first draw, since onDraw reads it unconditionally.
     */
    private lateinit var hora: HourForecast

    private var viewHeight = 0
    /**
     * When position is 0 or equal to finalPosition, the column is treated as an edge and its
     * labels go to the off-screen canvas.
     */
    private var position = 0
    private var finalPosition = 0
    private var textSize = resources.getDimension(R.dimen.text_size_normal)
    /**
     * Upper limit for the text size, chosen from a boolean resource; initPaints clamps textSize to
     * it.
     */
    private val maxTextSize = if (Util.readBooleanResource(context)) 66f else 54f
    private val textPadding = resources.getDimension(R.dimen.text_padding)

    init {
        initPaints(context)
    }

    // Samples the path at half-length steps, dropping the starting point
    private fun samplePoints(path: Path): ArrayList<Pair<Float, Float>> {
        val pathMeasure = PathMeasure(path, false)
        val length = pathMeasure.length

        val distance = 0f
        // With steps of half the length, the loop samples at 0 and at length / 2 and stops before
        // length. For a 100 px path it samples 0 and 50.
        val delta = length / 2
        val pos = FloatArray(2)
        val sampledPoints =
                ArrayList<Pair<Float, Float>>()
        var distance1 = distance
        while (distance1 < length) {
            pathMeasure.getPosTan(distance1, pos, null)
            sampledPoints.add(Pair(pos[0], pos[1]))
            distance1 += delta
        }
        // Drops the start sample, so for a non-empty path the result holds just the point halfway
        // along it.
        sampledPoints.removeAt(0)
        return sampledPoints
    }

    private fun initPaints(context: Context) {
        // Clamped before any paint reads textSize, so every text paint starts at the same capped
        // size.
        textSize = textSize.coerceAtMost(maxTextSize)
        viewContext = context

        this.pathPaint.isAntiAlias = true
        this.pathPaint.color = baseColor
        this.axisPaint.color = baseColor
        this.accentTextPaint.textSize = textSize
        this.accentTextPaint.color = secondaryColor
        this.valueTextPaint.color = primaryTextColor
        this.valueTextPaint.textSize = textSize
        this.valueTextPaint.strokeWidth =
                Util.dpToPixels(1, context).toFloat()
        this.percentPaint.color = context.resources.getColor(R.color.colorAccent)
        this.percentPaint.textSize = textSize
        this.axisPaint.textSize = textSize
        this.axisPaint.isAntiAlias = true
        this.axisPaint.isDither = true

        this.valueTextPaint.typeface =
                Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
        this.accentTextPaint.typeface =
                Typeface.create(Typeface.DEFAULT, Typeface.BOLD)

        // This width is only a placeholder; onDraw sets the stroke width to 2 dp before drawing.
        this.pathPaint.strokeWidth =
                Util.dpToPixels(0, context)
                        .toFloat()
    }

    fun clearHoraAnterior() {
        horaAnterior = null
    }

    fun clearHoraSiguiente() {
        horaSiguiente = null
    }

    /**
     * Builds the fill and both line paths, then draws the labels, the shaded area and the curves.
     * Only the first branch works with horaAnterior unset, and it needs horaSiguiente set, so at
     * least one neighbour must be present.
     */
    override fun onDraw(canvas: Canvas) {
        viewHeight = height
        // A new ARGB_8888 bitmap per draw, so the off-screen canvas always matches the current
        // width and height.
        bitmap = Bitmap.createBitmap(width, viewHeight, Bitmap.Config.ARGB_8888)
        this.canvas = Canvas(bitmap!!)

        pathPaint.style = Paint.Style.STROKE
        pathPaint.strokeWidth = Util.dpToPixels(2, context).toFloat()
        pathPaint.strokeJoin = Paint.Join.ROUND
        pathPaint.strokeCap = Paint.Cap.ROUND

        val df = UnitsFormatter(context)
        val formatTemp = df.formatTemperatureText(hora.temperature)
        val formatHPa = df.formatTemperatureText(hora.dewPoint)

        var cX = centroX

        val viento = maxViento - minViento
        // The space left for the curves after the bottom graph area, three text lines, two
        // paddings and a small margin. maxViento must exceed minViento for the scale on the next
        // line to be finite.
        val verticalSpace = height.toDouble() - resources.getDimension(R.dimen.graph_height) - textSize * 3 - textPadding * 2- smallMargin
        val viewHeightForDifference = verticalSpace / viento
        // Humidity is plotted as a 0–100 value, with 100 at y = 0.
        val viewHeightForHumidity = verticalSpace / 100
        // Example: humidity 60 with 200 px of vertical space gives (100 − 60) × 2 = 80 px.
        val humidityY =
                ((100 - hora.humidity) * viewHeightForHumidity).toFloat()
        // Example: range 10–30 and 200 px of space give 10 px per degree, so 25 degrees maps to 50
        // px plus one text line and padding, leaving room for the label above.
        val temperatureY = ((maxViento - hora.temperature) * viewHeightForDifference).toFloat() + textSize + textPadding
        val lowY = ((maxViento - hora.dewPoint) * viewHeightForDifference).toFloat() + textSize + textPadding

        fillPath.reset()
        pathPrimary.reset()
        pathSecondary.reset()

        // No previous hour means the first column: straight segments run from the centre point to
        // the right edge. The right edge sits at the average of this hour's y and the next hour's
        // y.
        if (horaAnterior == null) {
            val prevHumidityY = (((100 - horaSiguiente!!.humidity) * viewHeightForHumidity).toFloat() + humidityY) / 2
            val prevTemperatureY = (((maxViento - horaSiguiente!!.temperature) * viewHeightForDifference).toFloat() + textSize + textPadding + temperatureY) / 2
            val prevLowY = (((maxViento - horaSiguiente!!.dewPoint) * viewHeightForDifference).toFloat() + textSize + textPadding + lowY) / 2

            fillPath.moveTo(cX.toFloat(), humidityY)
            fillPath.lineTo(width.toFloat(), prevHumidityY)
            fillPath.lineTo(width.toFloat(), height - resources.getDimension(R.dimen.graph_height) - textSize - textPadding)
            fillPath.lineTo(cX.toFloat(), height - resources.getDimension(R.dimen.graph_height) - textSize - textPadding)

            pathPrimary.moveTo(cX.toFloat(), temperatureY)
            pathSecondary.moveTo(cX.toFloat(), lowY)
            pathPrimary.lineTo(width.toFloat(), prevTemperatureY)
            pathSecondary.lineTo(width.toFloat(), prevLowY)
        } else if (horaSiguiente != null) {
            val nextHumidityY = (((100 - horaSiguiente!!.humidity) * viewHeightForHumidity).toFloat() + humidityY) / 2
            val nextTemperatureY = (((maxViento - horaSiguiente!!.temperature) * viewHeightForDifference).toFloat() + textSize + textPadding + temperatureY) / 2
            val nextLowY = (((maxViento - horaSiguiente!!.dewPoint) * viewHeightForDifference).toFloat() + textSize + textPadding + lowY) / 2
            val prevHumidityY= (((100 - horaAnterior!!.humidity) * viewHeightForHumidity).toFloat() + humidityY) / 2
            val prevTemperatureY = (((maxViento - horaAnterior!!.temperature) * viewHeightForDifference).toFloat() + textSize + textPadding + temperatureY) / 2
            val prevLowY = (((maxViento - horaAnterior!!.dewPoint) * viewHeightForDifference).toFloat() + textSize + textPadding + lowY) / 2
            fillPath.moveTo(0f, prevHumidityY)
            // The curve bends toward (cX, humidityY) without passing through it; at its middle it
            // reaches 0.25 × start + 0.5 × control + 0.25 × end.
            fillPath.quadTo(cX.toFloat(), humidityY, width.toFloat(), nextHumidityY)
            // Closing down to the baseline just above the bottom graph area turns the humidity
            // curve into a fillable region.
            fillPath.lineTo(width.toFloat(), height - resources.getDimension(R.dimen.graph_height) - textSize - textPadding)
            fillPath.lineTo(0f, height - resources.getDimension(R.dimen.graph_height) - textSize - textPadding)

            pathPrimary.moveTo(0f, prevTemperatureY)
            pathPrimary.quadTo(cX.toFloat(), temperatureY, width.toFloat(), nextTemperatureY)
            pathSecondary.moveTo(0f, prevLowY)
            pathSecondary.quadTo(cX.toFloat(), lowY, width.toFloat(), nextLowY)
        } else if (horaSiguiente == null) {
            val prevHumidityY = (((100 - horaAnterior!!.humidity) * viewHeightForHumidity).toFloat() + humidityY) / 2
            val prevTemperatureY = (((maxViento - horaAnterior!!.temperature) * viewHeightForDifference).toFloat() + textSize + textPadding + temperatureY) / 2
            val prevLowY = (((maxViento - horaAnterior!!.dewPoint) * viewHeightForDifference).toFloat() + textSize + textPadding + lowY) / 2
            fillPath.moveTo(cX.toFloat(), humidityY)
            fillPath.lineTo(0f, prevHumidityY)
            fillPath.lineTo(0f, height - resources.getDimension(R.dimen.graph_height) - textSize - textPadding)
            fillPath.lineTo(cX.toFloat(), height - resources.getDimension(R.dimen.graph_height) - textSize - textPadding)

            pathPrimary.moveTo(cX.toFloat(), temperatureY)
            pathPrimary.lineTo(0f, prevTemperatureY)
            pathSecondary.moveTo(cX.toFloat(), lowY)
            pathSecondary.lineTo(0f, prevLowY)

        }

        axisPaint.color = baseColor

        // Edge columns draw their temperature and dew-point labels into the off-screen bitmap,
        // centred on cX. The temperature label goes above its point and the dew-point label below.
        if (position == 0 || finalPosition == position) {

            // Any label wider than 60 dp has its text size scaled by 60 dp / width. An 80 px label
            // at size 40 with a 60 px limit becomes size 30. The smaller size stays on the paint
            // for later draws.
            if (valueTextPaint.measureText(formatTemp) > Util.dpToPixels(60, context))
                valueTextPaint.textSize = Util.dpToPixels(60, context) / valueTextPaint.measureText(formatTemp) * valueTextPaint.textSize
            this.canvas!!.drawText(formatTemp, cX - valueTextPaint.measureText(formatTemp) / 2, temperatureY - textPadding / 2, valueTextPaint)
            if (accentTextPaint.measureText(formatHPa) > Util.dpToPixels(60, context))
                accentTextPaint.textSize = Util.dpToPixels(60, context) / accentTextPaint.measureText(formatHPa) * accentTextPaint.textSize
            this.canvas!!.drawText(formatHPa, cX - accentTextPaint.measureText(formatHPa) / 2, lowY + textSize, accentTextPaint)


        }

        // Centring and shrinking use the width of the raw value plus "%", while the text drawn is
        // the formatter's output.
        if (percentPaint.measureText("${hora.humidity}%") > Util.dpToPixels(60, context))
            percentPaint.textSize = Util.dpToPixels(60, context) / percentPaint.measureText("${hora.humidity}%") * percentPaint.textSize

        val formattedText: String = df.formatPercent(hora.humidity)

        canvas.drawText(formattedText,
                cX.toFloat() - percentPaint.measureText("${hora.humidity}%") / 2, (height - smallMargin - resources.getDimension(
                R.dimen.graph_height)),
                percentPaint)


        // Switches to fill for the humidity area; closing the path joins its last point back to
        // the start.
        pathPaint.style = Paint.Style.FILL
        fillPath.close()

        // The gradient spans from topMargin above the view to its bottom. Shader and dither are
        // cleared right after the fill so the strokes that follow use plain colours.
        val shader: Shader =
                LinearGradient(0f, (-topMargin).toFloat(), 0f, height.toFloat(), getContext().resources.getColor(R.color.background_card),
                        getContext().resources.getColor(R.color.background_card), Shader.TileMode.MIRROR)
        pathPaint.isDither = true
        pathPaint.shader = shader
        canvas.drawPath(fillPath, pathPaint)
        pathPaint.isDither = false
        pathPaint.shader = null
        pathPaint.style = Paint.Style.STROKE

        // The temperature line uses the primary text colour and the dew-point line uses the fixed
        // green.
        pathPaint.color = primaryTextColor
        canvas.drawPath(pathPrimary, pathPaint)
        pathPaint.color = secondaryColor
        canvas.drawPath(pathSecondary, pathPaint)

        // Copies the off-screen bitmap, holding any edge-column labels, over the paths just drawn.
        canvas.drawBitmap(bitmap!!, 0f, 0f, pathPaint)

        // Each list normally holds one point, halfway along its path, which the loop below uses to
        // place labels.
        val pointsPrimary = samplePoints(pathPrimary)
        val pointsSecondary = samplePoints(pathSecondary)

        // Inner columns draw labels straight onto the view canvas, once per sampled point.
        if (position != 0 && finalPosition != position) {
            for (i in pointsPrimary.indices) {
                // min keeps whichever y is nearer the top, so the label clears both the data point
                // and the curve's midpoint.
                val minTemperatureY = min(temperatureY, (pointsPrimary[i].second))

                if (valueTextPaint.measureText(formatTemp) > Util.dpToPixels(60, context))
                    valueTextPaint.textSize = Util.dpToPixels(60, context) / valueTextPaint.measureText(formatTemp) * valueTextPaint.textSize
                canvas.drawText(formatTemp, cX - valueTextPaint.measureText(formatTemp) / 2, minTemperatureY - textPadding / 2, valueTextPaint)

                val minLowY = min(lowY, pointsSecondary[i].second)
                if (accentTextPaint.measureText(formatHPa) > Util.dpToPixels(60, context))
                    accentTextPaint.textSize = Util.dpToPixels(60, context) / accentTextPaint.measureText(formatHPa) * accentTextPaint.textSize
                canvas.drawText(formatHPa, cX - accentTextPaint.measureText(formatHPa) / 2, minLowY + textSize, accentTextPaint)
            }
        }
    }

    /**
     * The setters only store values; none calls invalidate, so a redraw has to be requested
     * separately.
     */
    fun setCentroX(p: Int) {
        this.centroX = p
    }

    fun setFinal(p: Int) {
        this.finalPosition = p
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

    fun setMaxViento(max: Double) {
        this.maxViento = max
    }

    fun setMinViento(min: Double) {
        this.minViento = min
    }

    fun setPosition(p:Int) {
        position = p
    }

}
