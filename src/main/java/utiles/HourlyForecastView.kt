/*
 * Renders a custom hourly wind chart from a DayForecast set through setPrediccion, drawing
 * everything in dispatchDraw after the children. The constructor fixes sizes and colors. Each draw
 * then scans the hours for the rounded wind-speed top and gust-speed bottom, spaces the hours
 * evenly along a baseline near the bottom, and stores their x positions for the later pass. That
 * pass builds two smoothed paths on one shared vertical scale and adds value labels, rotated
 * direction icons and description text, thinning them when there are many hours.
 */
package utiles

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.view.View
import config.PreferenciasStore
import config.UnitsFormatter
import prediccion.DayForecast
import java.text.NumberFormat
import java.util.Locale

/**
 * Draws an hourly chart: the axis with hour labels, one curve for wind speed and one for
 * gust speed, and an icon and description per hour.
 */
class HourlyForecastView : View {

    private var lineaPaint = Paint()
    private var textoPaint = Paint()
    /**
     * Paint for the wind description under each icon. Its text size is shrunk per label to fit and
     * is reset to textSize before each label.
     */
    private var textoRemarcado = Paint()
    /**
     * Bold paint in colorTextoActivo for the gust-speed values drawn below the gust curve.
     */
    private val textPaintIngles = Paint()

    private val textSize: Float
    private val anchoLateralTexto: Float
    private val separacionTexto: Float
    private val separacionIcono: Float
    private val separacionValor: Float
    private val largoHorizontal: Float
    private val anchorRight: Float

    /**
     * Holds the x of each hour. The axis pass fills it and the curve pass reads it, so both passes
     * must run in that order on every draw. Positions are mirrored in right-to-left layouts.
     */
    private val posicionesHorizontales = ArrayList<Float>()
    private val colorTexto: Int
    private val colorTextoActivo: Int
    /**
     * Read from the preferences' defaultMode and set as the level of every wind icon drawable
     * before it is drawn.
     */
    private var nivelMedida: Int = 0

    private val colorGrafica: Int = resources.getColor(R.color.color_fondo_card_degradado_3)

    /**
     * Lower plot limit: the measured height minus separacionTexto and separacionValor. Together
     * with margenSuperior, it sets the vertical scale.
     */
    private var y_bottom: Int = 0

    private val temperaturePath1 = Path()
    private val humidityPath = Path()

    private var prediccionDia: DayForecast? = null

    private var entrada: Int = 0

    constructor(context: Context) : super(context) {
        // 14 dp when Util.readBooleanResource returns true, otherwise 10 dp. anchoLateralTexto
        // below follows the same choice with 20 dp and 12 dp.
        textSize = Util.readBooleanResource(context).let {
            if (!it){
                Util.dpToPixels(10, context)
            }else{
                Util.dpToPixels(14, context)
            }
        }


        separacionTexto = Util.dpToPixels(15, context)

        anchoLateralTexto = Util.readBooleanResource(context).let {
            if (!it){
                Util.dpToPixels(12, context)
            }else{
                Util.dpToPixels(20, context)
            }
        }
        separacionIcono = Util.dpToPixels(12, context)
        separacionValor = Util.dpToPixels(16, context)
        anchorRight = Util.dpToPixels(6, context)
        largoHorizontal = Util.dpToPixels(4, context)
        val preferenciasStore = PreferenciasStore.getInstance(context)
        nivelMedida = preferenciasStore.defaultMode
        colorTexto = Color.parseColor("#ffe6b3")
        colorTextoActivo = Color.parseColor("#80ba6b")
    }

    /**
     * Wraps the drawable in a LayerDrawable whose draw rotates the canvas about (height/2,
     * height/2), which is the center only when the bounds are square. The canvas is restored
     * afterwards so the rotation does not affect later drawing.
     */
    private fun rotateDrawable(drawable: Drawable?, degrees: Float): Drawable {
        return object : LayerDrawable(arrayOf(drawable)) {
            override fun draw(canvas: Canvas) {
                canvas.save()
                canvas.rotate(degrees, bounds.height() / 2f, bounds.height() / 2f)
                super.draw(canvas)
                canvas.restore()
            }
        }
    }

    override fun dispatchDraw(canvas: Canvas) {
        // dejar a los hijos dibujarse a si mismos
        super.dispatchDraw(canvas)
        // Without a forecast, only the children are drawn.
        if (prediccionDia == null) return
        val configuration = context.resources.configuration
        val rtl = configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL

        // Every loop below uses this hour count. With zero hours, only the baseline is drawn.
        entrada = prediccionDia!!.hours.size


        lineaPaint.isAntiAlias = true
        lineaPaint.color = colorGrafica
        textoPaint.color = colorGrafica
        textoPaint.textSize = textSize
        textPaintIngles.textSize = textSize
        textPaintIngles.color = colorTextoActivo
        textPaintIngles.typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)

        textoRemarcado.textSize = textSize
        textoRemarcado.color = colorGrafica

        textoRemarcado.isAntiAlias = true
        textoRemarcado.isDither = true

        textoPaint.isAntiAlias = true
        textoPaint.isDither = true

        // A stroke width of 0 draws a one-pixel hairline on Android, used here for the baseline
        // and tick marks. The width is raised to 2 dp later for the curves.
        lineaPaint.strokeWidth = Util.dpToPixels(0, context)

        val horas = prediccionDia!!.hours
        val count = entrada
        // The range spans both series, the top of wind speed and the bottom of gust speed, so
        // both curves share one scale. Example: wind speed max 3.4 and gust speed min 1.6 round
        // to 3 and 2, a range of 1.
        var minNieve = Int.MAX_VALUE
        var maxNieve = Int.MIN_VALUE
        // get max/min values
        for (i in 0 until count) {
            val hora = horas[i]
            // The comparison uses the raw speed but stores the rounded value, so both extremes are
            // whole numbers.
            if (hora.windSpeed > maxNieve) maxNieve = Math.round(hora.windSpeed.toFloat())
            if (hora.gustSpeed < minNieve) minNieve = Math.round(hora.gustSpeed.toFloat())
        }

        y_bottom = (measuredHeight - separacionTexto - separacionValor).toInt()

        // Baseline for the hour labels, icons and descriptions, 24 dp above the bottom.
        val y1 = measuredHeight.toFloat() - Util.dpToPixels(24, context)
        val x1: Float
        val x0: Float
        val totalWidth = width.toFloat()

        x0 = anchoLateralTexto
        x1 = totalWidth - anchoLateralTexto

        // Taking the max with 1 avoids dividing by zero for a single hour. Example: x0 of 24 and
        // x1 of 376 with 12 hours give a step of 352 / 11 = 32.
        val deltaX = (x1 - x0) / Math.max(entrada - 1, 1)
        // draw bottom date line
        canvas.drawLine(x0, y1, x1, y1, lineaPaint)
        posicionesHorizontales.clear()
        // draw dates
        for (i in 0 until entrada) {
            val day = horas[i]
            var x = i * deltaX + x0
            if (rtl) {
                // Mirrors the position for right-to-left layouts, so the first hour is drawn at
                // the right.
                x = totalWidth - x
            }
            posicionesHorizontales.add(x)

            val dateFormat = DateFormatter.getInstance()!!.timeFormatter(context)
            val format = day.formatTime(dateFormat)
            // These replacements shorten the time label. For example, "3:00 p. m." becomes "3:00
            // pm.", then "3:00 pm", then "3 pm".
            val conEspacio = format.replace(". ", "")
            val conPunto = conEspacio.replace(".", "")
            val dateString = conPunto.replace(":00", "")

            // Under 12 hours, every hour gets a label and a short tick. Otherwise, only every
            // third hour is labelled, and the others get a longer tick of separacionTexto length.
            if (entrada < 12) {
                val w = textoPaint.measureText(dateString).toInt()
                canvas.drawText(dateString, x - w / 2, y1 + separacionTexto, textoPaint)
                canvas.drawLine(x, y1, x, y1 + largoHorizontal, lineaPaint)
            } else {
                if (i % 3 == 0) {
                    val w = textoPaint.measureText(dateString).toInt()
                    canvas.drawText(dateString, x - w / 2, y1 + separacionTexto, textoPaint)
                    canvas.drawLine(x, y1, x, y1 + largoHorizontal, lineaPaint)
                }else{
                    canvas.drawLine(x, y1, x, y1 + separacionTexto, lineaPaint)
                }
            }
        }

        val margenSuperior = Util.dpToPixels(76, context)
        val anchoPictograma = margenSuperior * 0.4f
        // Pixels per unit of speed over the band between margenSuperior and y_bottom, with an
        // empty range counted as 1. Example: y_bottom 300, margenSuperior 152 and a range of 2
        // give 74 px per unit.
        val escalaY = (y_bottom - margenSuperior).toDouble() / (if (maxNieve == minNieve) 1 else maxNieve - minNieve)

        lineaPaint.style = Paint.Style.STROKE
        lineaPaint.strokeWidth = Util.dpToPixels(2, context)
        lineaPaint.strokeJoin = Paint.Join.ROUND
        lineaPaint.strokeCap = Paint.Cap.ROUND

        textoPaint.typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
        val idIconos = IconIdTable.getInstance()
        val metrics = UnitsFormatter(context)

        // draw high/low curves, the low one in a different colour
        temperaturePath1.reset()
        humidityPath.reset()
        for (i in 0 until entrada) {
            val day = horas[i]
            val x = posicionesHorizontales[i]
            // A value equal to maxNieve sits at anchoPictograma, which is 40% of 76 dp from the
            // top. Each unit below the top moves the point down by escalaY.
            val y2 = ((maxNieve - day.windSpeed) * escalaY).toFloat() + anchoPictograma
            val y3 = ((maxNieve - day.gustSpeed) * escalaY).toFloat() + anchoPictograma
            val temp = metrics.convertWindSpeed(day.windSpeed)
            val temp2 = metrics.convertWindSpeed(day.gustSpeed)
            val temperatureStr = NumberFormat.getInstance(Locale.getDefault()).format(temp)
            val lowTemperatureStr = NumberFormat.getInstance(Locale.getDefault()).format(temp2)
            val hi2 = y2.toFloat()
            val lo2offset = y3.toFloat()
            var x2: Float
            // The first hour only starts both paths and draws its two value labels.
            if (i == 0) {
                temperaturePath1.moveTo(x, hi2)
                humidityPath.moveTo(x, lo2offset)
                val textLength = textoPaint.measureText(temperatureStr)
                canvas.drawText(temperatureStr, x - textLength / 2, hi2 - anchorRight, textoPaint)
                canvas.drawText(lowTemperatureStr, x - textPaintIngles.measureText(lowTemperatureStr) / 2, lo2offset + separacionValor, textPaintIngles)
            } else {
                var y_bottom2 = hi2
                if (i + 1 < horas.size) {
                    val next = horas[i + 1]
                    val temperatureNextInGraph = ((maxNieve - next.windSpeed) * escalaY).toFloat() + anchoPictograma
                    y_bottom2 = temperatureNextInGraph.toFloat()
                    val lowTemperatureInGraph = ((maxNieve - next.gustSpeed) * escalaY).toFloat() + anchoPictograma
                    x2 = (posicionesHorizontales[i + 1] + x) / 2
                    // Each quadratic segment uses the current point as its control and ends
                    // halfway to the next hour, which smooths the curve through those midpoints.
                    // The last hour ends with a segment collapsed onto its own point.
                    temperaturePath1.quadTo(x, hi2, x2, (y_bottom2 + hi2) / 2)
                    humidityPath.quadTo(x, lo2offset, x2, (lowTemperatureInGraph.toFloat() + lo2offset) / 2)
                } else {
                    temperaturePath1.quadTo(x, hi2, x, hi2)
                    humidityPath.quadTo(x, lo2offset, x, lo2offset)
                }
                lineaPaint.color = colorTexto
                // Each iteration strokes the whole path built so far, so the last iteration draws
                // both complete curves.
                canvas.drawPath(temperaturePath1, lineaPaint)

                lineaPaint.color = colorTextoActivo
                canvas.drawPath(humidityPath, lineaPaint)

                // draw high/low labels
                if (i % 2 == 0 || entrada < 14) {
                    // A smaller y is higher on screen, so the label goes above whichever is
                    // higher: the point or the midpoint toward the next hour.
                    val th2 = Math.min(hi2, (hi2 + y_bottom2) / 2)
                    canvas.drawText(temperatureStr, x - textoPaint.measureText(temperatureStr) / 2, th2 - anchorRight, textoPaint)
                    canvas.drawText(lowTemperatureStr, x - textPaintIngles.measureText(lowTemperatureStr) / 2, lo2offset + separacionValor, textPaintIngles)
                }
            }

            // draw bitmaps
            val weatherIconId = day.windDirection
            val id = idIconos!!.getSlotIndex(weatherIconId)
            val conditionStrings = resources.getStringArray(R.array.condiciones_viento_array)
            var weatherDescription: String
            // A direction with no slot (-1) uses description index 7.
            weatherDescription = if (id == -1) {
                conditionStrings[7]
            } else {
                conditionStrings[id]
            }
            if (i % 2 == 0 || entrada < 14) {
                val weatherDrawable = Util.loadDrawable(context, idIconos.getGroupIconId(weatherIconId), context.theme)
                if (weatherDrawable != null) {
                    weatherDrawable.level = nivelMedida
                    val weatherDrawableRotated = weatherDrawable.current

                    // rotate the icon 45 degrees per slot
                    val rotation = 45
                    // Example: slot 3 rotates the icon by 135 degrees.
                    val degree = id * rotation
                    val rotatedDrawable = rotateDrawable(weatherDrawableRotated, degree.toFloat())
                    val iconSize = 22
                    val weatherBitmap = Util.drawableToBitmapScaled(rotatedDrawable, iconSize, iconSize, resources)
                    // The bitmap is centered on the hour, with its top at y1 minus its width minus
                    // separacionValor. A square bitmap therefore ends separacionValor above the
                    // baseline.
                    canvas.drawBitmap(
                        weatherBitmap, x - weatherBitmap.width / 2,
                        y1 - weatherBitmap.width - separacionValor, lineaPaint
                    )
                }
            }
            if (i % 2 == 0 || entrada < 14) {
                textoRemarcado.textSize = textSize
                var width: Float = textoRemarcado.measureText(weatherDescription)

                var maxWidth = 0F
                // if the label text is too long, reduce the text size to fit
                if (posicionesHorizontales.size > 1) {
                    // The allowed width is twice the step between the first two hours, minus 2.
                    // Example: positions 24 and 56 give 2 * 32 - 2 = 62 px.
                    maxWidth = 2 * Math.abs(posicionesHorizontales[1] - posicionesHorizontales[0]) - 2.toFloat()
                }
                if (width > maxWidth) {
                    var txtSize = textoRemarcado.textSize
                    // Shrinks the text size by one pixel per step until the text fits or the size
                    // reaches 0. With a single hour, maxWidth stays 0, so the size shrinks all the
                    // way to 0.
                    while (width > maxWidth && txtSize > 0) {
                        textoRemarcado.textSize = --txtSize
                        width = textoRemarcado.measureText(weatherDescription)
                    }
                }

                canvas.drawText(weatherDescription, x - textoRemarcado.measureText(weatherDescription) / 2, y1 - anchorRight, textoRemarcado)

            }
        }
    }

    /**
     * Only stores the forecast. It is drawn on the next dispatchDraw, where every count and
     * position comes from its hours list.
     */
    fun setPrediccion(prediccionDia: DayForecast?) {
        this.prediccionDia = prediccionDia
    }
}
