/*
 * Draws one column of a forecast chart inside a custom View: an icon rotated in 45-degree steps, a
 * text label under it, two formatted values, and two lines that join this column's values to
 * points halfway toward the neighbouring columns. Callers pass in an hourly or daily forecast,
 * optional neighbours, the shared max and min of the scale, and the column's centre through the
 * setters, and onDraw then reads those fields. When both an hour and a day are set, the hour is
 * drawn. The Paint and Path objects are fields reused on each draw, so a text size reduced by the
 * 60dp width check carries into later draws. After the lines are stroked, measurePoints samples
 * each path so that extra value labels can be placed along it.
 */
package utiles

import androidx.core.content.ContextCompat
import android.app.UiModeManager
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PathMeasure
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.util.AttributeSet
import android.view.View
import config.PreferenciasStore
import config.UnitsFormatter
import java.text.NumberFormat
import java.util.Locale
import kotlin.math.max
import kotlin.math.min
import prediccion.DayForecast
import prediccion.HourForecast
import kotlin.ranges.coerceAtMost

/**
 * Built with the (Context, AttributeSet) constructor used when inflating from XML. Its setters
 * only store values and don't call invalidate, so a redraw must be requested separately before new
 * data shows.
 */
class VientoGraph(context: Context, attrs: AttributeSet) : View(context, attrs) {

    /**
     * Hourly forecast for this column. When it is non-null, onDraw takes the hourly branch and
     * ignores dia, including dia's icon.
     */
    private var hora: HourForecast? = null

    /**
     * Compared with position at the end of onDraw. When the two are equal, or position is 0, the
     * extra labels at the path sample points are not drawn.
     */
    private var finalPosition = 0
    /**
     * Horizontal pixel where the icon, the texts and the column's own data point are centred. It
     * comes from the caller, not from the view's width.
     */
    private var centroX: Int = 0

    /**
     * Drawable level set on the loaded icon before its current child is taken. It is read once
     * from the defaultMode preference at construction.
     */
    private var level: Int = 0

    private val strokePaint: Paint
    private val textPaint: Paint
    private val labelPaint: Paint

    /**
     * Colour of the primary line, and of the value text while night mode is on.
     */
    private val nightColor = Color.parseColor("#ffe6b3")
    private val greenColor = Color.parseColor("#80ba6b")

    /**
     * Colour of the value text outside night mode, and the first colour given to the stroke paint.
     */
    private val defaultColor: Int

    /**
     * Reused across draws, and each data branch in onDraw resets both paths before adding
     * segments. When both hora and dia are null no branch runs, so whatever the paths last held is
     * stroked again.
     */
    private val pathPrimary = Path()
    private val pathSecondary = Path()
    /**
     * Index of this column. A value of 0 turns off the extra labels drawn along the paths.
     */
    private var position: Int = 0
    private var mirrored: Boolean = false
    /**
     * Top of the vertical scale. A value equal to maxViento maps to y = topMargin + margin, and
     * smaller values fall lower on screen.
     */
    private var maxViento: Int = 0
    /**
     * Bottom of the scale. Only its difference from maxViento is used, to work out pixels per
     * unit.
     */
    private var minViento: Int = 0
    /**
     * Daily forecast, drawn only when hora is null. Its uvIndex and visibility take the places of
     * wind speed and precipitation.
     */
    private var dia: DayForecast?= null
    /**
     * Neighbouring hours. Which of the two is null decides whether onDraw builds a line to one
     * edge or a curve across both edges. When both are null, no line and no value text is drawn
     * for the hour.
     */
    private var horaSiguiente: HourForecast?= null
    private var horaAnterior: HourForecast?= null
    /**
     * Neighbouring days, used in the daily branch the same way as the neighbouring hours.
     */
    private var diaSiguiente: DayForecast?= null
    private var diaAnterior: DayForecast?= null
    /**
     * Chooses between nightColor and defaultColor for the value text. It is set in setUpPaints.
     */
    private var nightMode: Boolean = false
    /**
     * Nullable, and filled in by setUpPaints. onDraw dereferences it with !!, so setUpPaints must
     * run first, which init ensures.
     */
    private var context: Context?= null
    /**
     * Starts as the R.dimen.date dimension. setUpPaints caps it at scale, and it then serves both
     * as the text size and as a spacing unit in the layout arithmetic.
     */
    private var margin: Float

    private var topMargin: Float
    /**
     * Upper bound in pixels for margin: 66 or 54, depending on a boolean resource read through
     * Util.
     */
    private var scale: Float=0f

    init {


        level = PreferenciasStore.getInstance(getContext()).defaultMode

        this.strokePaint = Paint()
        this.textPaint = Paint()
        this.labelPaint = Paint()
        defaultColor = resources.getColor(R.color.brighttext)

        margin = resources.getDimension(R.dimen.date)
        topMargin = resources.getDimension(R.dimen.medium_margin)
        scale=if (Util.readBooleanResource(getContext())) 66f else 54f
        // Called last because it caps margin with scale and applies margin as the text size.
        // Calling it before scale is assigned would cap margin at the 0f default.
        setUpPaints(context)

    }

    /**
     * Samples the path by arc length in steps of half its length, then drops the start point. The
     * loop visits 0 and L/2 and stops at L. For a path of length 300 it samples 0 and 150, drops
     * the first, and returns the single point at 150, which is the path's midpoint. A path of
     * length 0, such as one that was only reset, gives no samples and an empty list.
     */
    private fun measurePoints(path: Path): ArrayList<Pair<Float, Float>> {
        val puntos = ArrayList<Pair<Float, Float>>()
        val measure = PathMeasure(path, false)

        val pathLength = measure.length
        val segmentoDElenhts = pathLength / 2

        var leng = 0f
        val pos1 = FloatArray(2)

        while (leng < pathLength) {
            measure.getPosTan(leng, pos1, null)
            puntos.add(Pair(pos1[0], pos1[1]))
            leng += segmentoDElenhts
        }
        // Removing index 0 discards the point where the path began with moveTo. The guard skips
        // this for an empty list, where removeAt(0) would throw.
        if (!puntos.isEmpty()) {
            puntos.removeAt(0)
        }

        return puntos
    }


    /**
     * Finishes the paint setup shared by every draw: it caps margin, applies colours, the bold
     * typeface and the text size, and decides nightMode.
     */
    private fun setUpPaints(context: Context) {

        // For example, a date dimension of 80 px with scale 54 leaves margin at 54, while 40 px
        // stays 40.
        margin= margin.coerceAtMost(scale)

        this.context = context
        this.strokePaint.isAntiAlias = true
        this.strokePaint.setColor(defaultColor)
        this.textPaint.color = defaultColor
        this.textPaint.textSize = margin
        this.textPaint.typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
        this.textPaint.isDither = true
        this.textPaint.isAntiAlias = true

        this.labelPaint.textSize = margin
        this.labelPaint.color = greenColor

        this.labelPaint.typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
        this.strokePaint.strokeWidth = Util.dpToPixels(0, context)
        this.strokePaint.strokeWidth = Util.dpToPixels(0, context)
        // The preference value read here is replaced by the branch below. nightMode ends up true
        // only when UiModeManager reports MODE_NIGHT_YES, and false when it reports anything else
        // or the service isn't available.
        nightMode = PreferenciasStore.getInstance(context).getCustomNightMode()
        val uiModeManager = ContextCompat.getSystemService(context, UiModeManager::class.java)
        if (uiModeManager != null) {
            nightMode = uiModeManager.getNightMode() == UiModeManager.MODE_NIGHT_YES
        } else {
            nightMode = false
        }
        val configuration = context.getResources().getConfiguration()
        // With mirrored false, onDraw runs the line toward the next neighbour to the right edge
        // and the line toward the previous one to x 0. True swaps the edges.
        mirrored = false
    }

    /**
     * Wraps the drawable as the single layer of a RotatedDrawable, so the rotation is applied when
     * it is drawn rather than to its pixels. For example, angle 90 turns the icon a quarter turn
     * clockwise on screen.
     */
    private fun rotateDrawable(drawable: Drawable, angle: Float): Drawable {

        return RotatedDrawable(arrayOf(drawable), angle)
    }

    fun setHora(hora: HourForecast) {
        this.hora = hora
    }

    /**
     * Sets the column index compared with position in onDraw. A column whose position equals this
     * value gets no extra labels.
     */
    fun setFinal(finalPosition: Int) {
        this.finalPosition = finalPosition
    }


    fun setPosition(position: Int) {
        this.position = position
    }


    fun setMaxViento(maxViento: Int) {
        this.maxViento = maxViento
    }

    fun setDia(dia: DayForecast) {
        this.dia = dia
    }

    fun setHoraSiguiente(horaSiguiente: HourForecast) {
        this.horaSiguiente = horaSiguiente
    }

    /**
     * After this call, onDraw draws only toward the previous hour, or no line and no values if
     * that is also null.
     */
    fun clearHoraSiguiente() {
        this.horaSiguiente = null
    }

    fun setHoraAnterior(horaAnterior: HourForecast) {
        this.horaAnterior = horaAnterior
    }

    /**
     * After this call, onDraw draws only toward the next hour, as it does for a column with no
     * previous hour.
     */
    fun clearHoraAnterior() {
        this.horaAnterior = null
    }

    fun setDiaSiguiente(diaSiguiente: DayForecast) {
        this.diaSiguiente = diaSiguiente
    }

    fun setDiaAnterior(diaAnterior: DayForecast) {
        this.diaAnterior = diaAnterior
    }

    fun setCentroX(centroX: Int) {
        this.centroX = centroX
    }

    fun setMinViento(minViento: Int) {
        this.minViento = minViento
    }

    /**
     * LayerDrawable that rotates the canvas by angle around a fixed pivot before drawing its
     * layers.
     */
    private class RotatedDrawable(drawables: Array<Drawable>, val angle:Float) : LayerDrawable(drawables){


        override fun draw(canvas: Canvas) {

            // save and restore bracket the rotation so it doesn't affect later drawing on the same
            // canvas.
            canvas.save()

            // Both pivot coordinates use the bounds height. For square bounds starting at 0,0,
            // such as 96x96, the pivot is 48,48, which is the centre.
            canvas.rotate(angle,  bounds.height() / 2f, bounds.height() / 2f)

            super.draw(canvas)

            canvas.restore()
        }
    }
    /**
     * Draws the whole column in one pass. It places the icon and label at the bottom, then scales
     * the chart area, then builds the lines and values for whichever neighbour case applies, and
     * finally adds the extra labels at the path midpoints. All positions come from the fields set
     * through the setters.
     */
    override fun onDraw(canvas: Canvas) {


        // The table maps a direction or cover value to a slot index and an icon resource. table!!
        // and the later condicionC!! throw if either one is null.
        val table = IconIdTable.getInstance()


        var index = 0
        var condicionC: Drawable? = null
        if (hora != null) {
            index = table!!.getSlotIndex(hora!!.windDirection)
            condicionC = Util.loadDrawable(
                context!!,
                table.getGroupIconId(hora!!.windDirection),
                context!!.getTheme()
            )
            // The level is set before condicionC.current is read below, so a level-based container
            // drawable picks its child from the defaultMode preference.
            condicionC?.apply { level = this@VientoGraph.level }

        } else if (dia != null) {
            // In the daily branch, cloudCover chooses both the slot index and the icon.
            index = table!!.getSlotIndex(dia!!.cloudCover)
            condicionC = Util.loadDrawable(
                context!!,
                table.getGroupIconId(dia!!.cloudCover),
                context!!.getTheme()
            )

            condicionC?.apply { level = this@VientoGraph.level }


        }

        // Description text for the slot. An index of -1 from getSlotIndex falls back to entry 7,
        // so the array lookup doesn't fail.
        val arrays = resources.getStringArray(R.array.weather_pictures_description)

        val textoCondicion = if (index == -1) arrays[7] else arrays[index]


        val widthScreen = width.toFloat()


        // These stay empty and zero when neither hora nor dia is set. yPrimario and ySecundario
        // are also read by the extra-label loop at the end.
        var secundario = ""

        var primario = ""

        var yPrimario = 0f

        var ySecundario = 0f

        if (hora != null) {

            // Values go through UnitsFormatter.convertWindSpeed and then the default-locale
            // NumberFormat, so the decimal and grouping marks follow the device locale.
            val units = UnitsFormatter(context!!)

            primario = NumberFormat.getInstance(Locale.getDefault()).format(units.convertWindSpeed(hora!!.windSpeed))

            secundario = NumberFormat.getInstance(Locale.getDefault()).format(units.convertWindSpeed(hora!!.precipitation))


            // The icon turns 45 degrees per slot, so slot 3 gives 135 and slot -1 gives -45.
            // condicionC is dereferenced with !!, so this branch needs the icon to have loaded.
            var wind_resource: Drawable?



            wind_resource = rotateDrawable(condicionC!!.current, (45 * index).toFloat())

            // Square bitmap of big_density pixels on each side. Its width is used below as its
            // height too.
            val scaledWind = Util.drawableToBitmapScaled(
                wind_resource,
                resources.getDimension(R.dimen.big_density).toInt(),
                resources.getDimension(R.dimen.big_density).toInt(),
                resources)

            // x centres the bitmap on centroX. y stacks up from the bottom: small_margin, one
            // margin for the label text, the bitmap itself and regular_margin, so the icon sits
            // just above the label.
            canvas.drawBitmap(
                scaledWind,
                (centroX - scaledWind.width / 2).toFloat(),
                height.toFloat() - resources.getDimension(R.dimen.small_margin) - margin - scaledWind.width - resources.getDimension(
                    R.dimen.regular_margin
                ),
                this.strokePaint
            )


            // Height left for the lines. It is the full height minus the bottom stack
            // (small_margin, regular_margin and the icon), medium_margin, topMargin and three
            // margins for the value text above and below the lines.
            val altoGrafica = (height.toDouble() - resources.getDimension(R.dimen.small_margin) - resources.getDimension(R.dimen.regular_margin) - scaledWind.width - resources.getDimension(
                R.dimen.medium_margin
            ) - topMargin - (3 * margin))

            // A Double, so the division below keeps fractions. If minViento is above maxViento the
            // range is negative and the scale flips.
            val rangoP = (maxViento - minViento).toDouble()

            // For example, maxViento 20, minViento 0 and altoGrafica 200 give 10 px per unit. If
            // maxViento equals minViento, rangoP is 0 and every value sits at the top.
            val pixelesPorUnidad = if (rangoP != 0.0) altoGrafica / rangoP else 0.0


            // Larger values get a smaller y, so they sit higher. With maxViento 20, windSpeed 15,
            // 10 px per unit, topMargin 16 and margin 30: (20-15)*10 + 16 + 30 = 96.
            yPrimario =
                (((maxViento - hora!!.windSpeed) * pixelesPorUnidad).toFloat() + topMargin + margin)

            // Same mapping for precipitation, which is drawn as the green secondary line.
            ySecundario =
                (((maxViento - hora!!.precipitation) * pixelesPorUnidad).toFloat() + topMargin + margin)

            // Text wider than 60dp has its size scaled by the limit over its width. For example,
            // 90 px of text against a 60 px limit at size 30 becomes size 20. The reduced size
            // stays on the paint for later draws.
            if (textPaint.measureText(textoCondicion) > Util.dpToPixels(
                    60,
                    context!!
                ))
                textPaint.setTextSize((Util.dpToPixels(
                    60,
                    context!!
                ) / textPaint.measureText(textoCondicion)) * textPaint.getTextSize())

            // The label baseline sits small_margin plus regular_margin above the bottom, just
            // below the icon.
            canvas.drawText(
                textoCondicion,
                centroX - labelPaint.measureText(textoCondicion) / 2f,
                height.toFloat() - resources.getDimension(R.dimen.small_margin) - resources.getDimension(
                    R.dimen.regular_margin
                ),
                this.textPaint
            )

            // Stroke settings for the lines. Before this point strokePaint was used only to draw
            // the bitmap.
            this.strokePaint.style = Paint.Style.STROKE
            this.strokePaint.strokeWidth =
                Util.dpToPixels(2, context!!)
            this.strokePaint.strokeJoin = Paint.Join.ROUND
            this.strokePaint.strokeCap = Paint.Cap.ROUND

            // Resetting here stops segments from the previous draw from piling up in the reused
            // paths.
            pathSecondary.reset()
            pathPrimary.reset()



            //Se crean los Path del viento con la hora actual como punto de referencia.
            //Son a ambas caras, dependiendo de si existe la hora anterior, su viento, y la hora posterior.

            if (horaAnterior==null && horaSiguiente!=null) {

                // With no previous hour, the line runs toward horaSiguiente. The edge point is the
                // average of the two hours' y. For example, 100 and 140 give 120, so a neighbour
                // column built from the same scale meets this line at the same height.
                val yPrimario2 = (((maxViento - horaSiguiente!!.windSpeed) * pixelesPorUnidad).toFloat() + topMargin + margin + yPrimario)/2

                val ySecundario2 = (((maxViento - horaSiguiente!!.precipitation) * pixelesPorUnidad).toFloat() + topMargin + margin + ySecundario)/2

                // The segment starts at the column's own point and ends at the edge midpoint, so a
                // column with no previous hour shows only a half line.
                pathPrimary.moveTo(centroX.toFloat(), yPrimario)

                pathSecondary.moveTo(centroX.toFloat(), ySecundario)

                // When mirrored is true, the same segment goes to x 0 instead of the right edge.
                if (!mirrored) {
                    this.pathPrimary.lineTo(widthScreen, yPrimario2)
                    this.pathSecondary.lineTo(widthScreen, ySecundario2)
                } else {
                    this.pathPrimary.lineTo(0f, yPrimario2)
                    this.pathSecondary.lineTo(0f, ySecundario2)
                }

                // The colour is chosen on every draw because textPaint is also used for the
                // condition label.
                if (nightMode) {
                    textPaint.setColor(nightColor)
                } else {
                    textPaint.setColor(defaultColor)
                }


                if (textPaint.measureText(primario) > Util.dpToPixels(
                        60,
                        context!!
                    ))
                    textPaint.setTextSize((Util.dpToPixels(
                        60,
                        context!!
                    ) / textPaint.measureText(primario)) * textPaint.getTextSize())

                // The primary value is centred on centroX, with its baseline half a topMargin
                // above the point, so it sits over the line.
                canvas.drawText(
                    primario,
                    centroX - textPaint.measureText(primario) / 2f,
                    yPrimario - topMargin / 2.0f,
                    this.textPaint
                )


                // labelPaint is shrunk on its own, since the two values use different paints.
                if (labelPaint.measureText(secundario) > Util.dpToPixels(
                        60,
                        context!!
                    ))
                    labelPaint.setTextSize((Util.dpToPixels(
                        60,
                        context!!
                    ) / labelPaint.measureText(secundario)) * labelPaint.getTextSize())

                // The secondary value's baseline is one margin below its point, so it sits under
                // the green line.
                canvas.drawText(
                    secundario,
                    centroX - labelPaint.measureText(secundario) / 2f,
                    margin + ySecundario,
                    this.labelPaint
                )

            } else if (horaAnterior!=null &&  horaSiguiente!=null){



                // With both neighbours present, midpoints are computed on both sides and the lines
                // run from edge to edge through this column. No value text is drawn at the column
                // in this case, so any values come from the extra-label loop at the end.
                val yPrimario2 = (((maxViento - horaSiguiente!!.windSpeed) * pixelesPorUnidad).toFloat() + topMargin + margin + yPrimario)/2

                val ySecundario2 = (((maxViento - horaSiguiente!!.precipitation) * pixelesPorUnidad).toFloat() + topMargin + margin + ySecundario)/2

                val yPrimario3 = (((maxViento - horaAnterior!!.windSpeed) * pixelesPorUnidad).toFloat() + topMargin + margin + yPrimario)/2

                val ySecundario3 = (((maxViento - horaAnterior!!.precipitation) * pixelesPorUnidad).toFloat() + topMargin + margin + ySecundario)/2


                if (!mirrored) {


                    this.pathPrimary.moveTo(0f, yPrimario3)
                    // The column's point is only a control point, so the curve passes through it
                    // only when the two edge y values average to yPrimario. With edges at 120 and
                    // 140 and the column at 100, the curve's midpoint y is (120 + 2*100 + 140)/4 =
                    // 115.
                    this.pathPrimary.quadTo(centroX.toFloat(), yPrimario, widthScreen, yPrimario2)

                    this.pathSecondary.moveTo(0f, ySecundario3)
                    // The first control point equals the start, so the cubic leaves the left edge
                    // heading toward the column's control point. It bends toward ySecundario
                    // without reaching it in general.
                    this.pathSecondary.cubicTo(
                        0f,
                        ySecundario3,
                        centroX.toFloat(),
                        ySecundario,
                        widthScreen,
                        ySecundario2
                    )


                } else {

                    // The mirrored curve starts at the right edge with the previous hour and ends
                    // at x 0 with the next hour.
                    this.pathPrimary.moveTo(widthScreen, yPrimario3)
                    this.pathPrimary.quadTo(centroX.toFloat(), yPrimario, 0f, yPrimario2)

                    this.pathSecondary.moveTo(widthScreen, ySecundario3)
                    this.pathSecondary.cubicTo(
                        widthScreen,
                        ySecundario3,
                        centroX.toFloat(),
                        ySecundario,
                        0f,
                        ySecundario2
                    )

                }


                } else if (horaAnterior!=null && horaSiguiente==null) {



                // With no next hour, a single segment runs from the column's point to the midpoint
                // toward the previous hour, at the left edge or at the right edge when mirrored.
                val yPrimario3 = (((maxViento - horaAnterior!!.windSpeed) * pixelesPorUnidad).toFloat() + topMargin + margin + yPrimario)/2

                val ySecundario3 = (((maxViento - horaAnterior!!.precipitation) * pixelesPorUnidad).toFloat() + topMargin + margin + ySecundario)/2

                    pathPrimary.moveTo(centroX.toFloat(), yPrimario)

                    pathSecondary.moveTo(centroX.toFloat(), ySecundario)

                    if (!mirrored) {
                        this.pathPrimary.lineTo(0f, yPrimario3)
                        this.pathSecondary.lineTo(0f, ySecundario3)
                    } else {
                        this.pathPrimary.lineTo(widthScreen, yPrimario3)
                        this.pathSecondary.lineTo(widthScreen, ySecundario3)
                    }

                    if (nightMode) {
                        textPaint.setColor(nightColor)
                    } else {
                        textPaint.setColor(defaultColor)
                    }


                    if (textPaint.measureText(primario) > Util.dpToPixels(
                            60,
                            context!!
                        ))
                        textPaint.setTextSize((Util.dpToPixels(
                            60,
                            context!!
                        )  / textPaint.measureText(primario)) * textPaint.getTextSize())

                    // Same placement as in the case with no previous hour: centred on the column,
                    // half a topMargin above the point.
                    canvas.drawText(
                        primario,
                        centroX - textPaint.measureText(primario) / 2f,
                        yPrimario - topMargin / 2.0f,
                        this.textPaint
                    )


                    if (labelPaint.measureText(secundario) > Util.dpToPixels(
                            60,
                            context!!
                        ))
                        labelPaint.setTextSize((Util.dpToPixels(
                            60,
                            context!!
                        ) / labelPaint.measureText(secundario)) * labelPaint.getTextSize())

                    canvas.drawText(
                        secundario,
                        centroX - labelPaint.measureText(secundario) / 2f,
                        margin + ySecundario,
                        this.labelPaint
                    )

                }


        } else if (dia != null) {
            // The daily branch follows the hourly layout, with uvIndex as the primary value and
            // visibility as the secondary. Both pass through convertWindSpeed.
            val units = UnitsFormatter(context!!)


            primario = NumberFormat.getInstance(Locale.getDefault()).format(units.convertWindSpeed(dia!!.uvIndex))

            secundario = NumberFormat.getInstance(Locale.getDefault()).format(units.convertWindSpeed(dia!!.visibility))


            // Rotated by 45 degrees per slot, as in the hourly branch, with the slot taken from
            // cloudCover.
            var wind_resource: Drawable?


            wind_resource = rotateDrawable(condicionC!!.current, (45 * index).toFloat())

            val scaledWind = Util.drawableToBitmapScaled(
                wind_resource,
                resources.getDimension(R.dimen.big_density).toInt(),
                resources.getDimension(R.dimen.big_density).toInt(),
                resources)
            // Same stacking as the hourly icon, but with smaller_margin at the bottom.
            canvas.drawBitmap(
                scaledWind,
                (centroX - scaledWind.width / 2).toFloat(),
                height.toFloat() - resources.getDimension(R.dimen.smaller_margin) - margin - scaledWind.width - resources.getDimension(
                    R.dimen.regular_margin
                ),
                this.strokePaint
            )

            canvas.drawText(
                textoCondicion,
                centroX - labelPaint.measureText(textoCondicion) / 2f,
                height.toFloat() - resources.getDimension(R.dimen.smaller_margin) - resources.getDimension(
                    R.dimen.regular_margin
                ),
                this.textPaint
            )

            this.strokePaint.style = Paint.Style.STROKE
            this.strokePaint.strokeWidth =
                Util.dpToPixels(2, context!!)
            this.strokePaint.strokeJoin = Paint.Join.ROUND
            this.strokePaint.strokeCap = Paint.Cap.ROUND


            // Same chart-height formula as the hourly branch, using smaller_margin to match the
            // icon placement above.
            val altoGrafica = (height.toDouble() - resources.getDimension(R.dimen.smaller_margin) - resources.getDimension(R.dimen.regular_margin) - scaledWind.width - resources.getDimension(
                R.dimen.medium_margin
            ) - topMargin - (3 * margin))


            val rangoP = (maxViento - minViento).toDouble()
            // A range of 0 gives 0 px per unit, so every day value lands at topMargin + margin.
            val pixelesPorUnidad = if (rangoP != 0.0) altoGrafica / rangoP else 0.0

            yPrimario =
                (((maxViento - dia!!.uvIndex) * pixelesPorUnidad).toFloat() + topMargin + margin)
            ySecundario =
                ((maxViento - dia!!.visibility) * pixelesPorUnidad).toFloat() + topMargin + margin

            // Resetting after the y values is fine, since they don't depend on the paths.
            pathSecondary.reset()
            pathPrimary.reset()

            // Only a next day is present, so a half line runs from the column toward the right
            // edge, or toward x 0 when mirrored.
            if (diaAnterior==null && diaSiguiente!=null){


                val yPrimario2 = (((maxViento - diaSiguiente!!.uvIndex) * pixelesPorUnidad).toFloat() + topMargin + margin + yPrimario)/2

                val ySecundario2 = (((maxViento - diaSiguiente!!.visibility) * pixelesPorUnidad).toFloat() + topMargin + margin + ySecundario)/2


                pathPrimary.moveTo(centroX.toFloat(), yPrimario)

                pathSecondary.moveTo(centroX.toFloat(), ySecundario)

                if (!mirrored) {
                    this.pathPrimary.lineTo(widthScreen, yPrimario2)
                    this.pathSecondary.lineTo(widthScreen, ySecundario2)
                } else {
                    this.pathPrimary.lineTo(0f, yPrimario2)
                    this.pathSecondary.lineTo(0f, ySecundario2)
                }

                if (nightMode) {
                    textPaint.setColor(nightColor)
                } else {
                    textPaint.setColor(defaultColor)
                }


                if (textPaint.measureText(primario) > Util.dpToPixels(
                        60,
                        context!!
                    ))
                    textPaint.setTextSize((Util.dpToPixels(
                        60,
                        context!!
                    ) / textPaint.measureText(primario)) * textPaint.getTextSize())

                // In this case primario's baseline is a full topMargin above the point, higher
                // than the half topMargin used in the other cases.
                canvas.drawText(
                    primario,
                    centroX - textPaint.measureText(primario) / 2f,
                    yPrimario - topMargin,
                    this.textPaint
                )


                if (labelPaint.measureText(secundario) > Util.dpToPixels(
                        60,
                        context!!
                    ))
                    labelPaint.setTextSize((Util.dpToPixels(
                        60,
                        context!!
                    ) / labelPaint.measureText(secundario)) * labelPaint.getTextSize())

                canvas.drawText(
                    secundario,
                    centroX - labelPaint.measureText(secundario) / 2f,
                    margin + ySecundario,
                    this.labelPaint
                )

            }else  if (diaAnterior!=null && diaSiguiente!=null){


                // Both days are present, so the lines are edge-to-edge curves and no value text is
                // drawn at the column.
                val yPrimario2 = (((maxViento - diaSiguiente!!.uvIndex) * pixelesPorUnidad).toFloat() + topMargin + margin + yPrimario)/2

                val ySecundario2 = (((maxViento - diaSiguiente!!.visibility) * pixelesPorUnidad).toFloat() + topMargin + margin + ySecundario)/2

                val yPrimario3 = (((maxViento - diaAnterior!!.uvIndex) * pixelesPorUnidad).toFloat() + topMargin + margin + yPrimario)/2

                val ySecundario3 = (((maxViento - diaAnterior!!.visibility) * pixelesPorUnidad).toFloat() + topMargin + margin + ySecundario)/2


                if (!mirrored) {


                    this.pathPrimary.moveTo(0f, yPrimario3)
                    // Same quadratic shape as in the hourly case, with the column's point used as
                    // the control point.
                    this.pathPrimary.quadTo(centroX.toFloat(), yPrimario, widthScreen, yPrimario2)

                    this.pathSecondary.moveTo(0f, ySecundario3)
                    this.pathSecondary.cubicTo(
                        0f,
                        ySecundario3,
                        centroX.toFloat(),
                        ySecundario,
                        widthScreen,
                        ySecundario2
                    )


                } else {

                    this.pathPrimary.moveTo(widthScreen, yPrimario3)
                    this.pathPrimary.quadTo(centroX.toFloat(), yPrimario, 0f, yPrimario2)

                    this.pathSecondary.moveTo(widthScreen, ySecundario3)
                    this.pathSecondary.cubicTo(
                        widthScreen,
                        ySecundario3,
                        centroX.toFloat(),
                        ySecundario,
                        0f,
                        ySecundario2
                    )

                }


            }else if (diaAnterior!=null && diaSiguiente==null){


                // Only a previous day is present, so a single segment runs from the column's point
                // toward the previous day's midpoint.
                val yPrimario3 = (((maxViento - diaAnterior!!.uvIndex) * pixelesPorUnidad).toFloat() + topMargin + margin + yPrimario)/2

                val ySecundario3 = (((maxViento - diaAnterior!!.visibility) * pixelesPorUnidad).toFloat() + topMargin + margin + ySecundario)/2

                pathPrimary.moveTo(centroX.toFloat(), yPrimario)

                pathSecondary.moveTo(centroX.toFloat(), ySecundario)

                if (!mirrored) {
                    this.pathPrimary.lineTo(0f, yPrimario3)
                    this.pathSecondary.lineTo(0f, ySecundario3)
                } else {
                    this.pathPrimary.lineTo(widthScreen, yPrimario3)
                    this.pathSecondary.lineTo(widthScreen, ySecundario3)
                }

                if (nightMode) {
                    textPaint.setColor(nightColor)
                } else {
                    textPaint.setColor(defaultColor)
                }


                if (labelPaint.measureText(secundario) > Util.dpToPixels(
                        60,
                        context!!
                    ))
                    labelPaint.setTextSize((Util.dpToPixels(
                        60,
                        context!!
                    ) / labelPaint.measureText(secundario)) * labelPaint.getTextSize())

                // The primary value is centred on the column, half a topMargin above its point.
                canvas.drawText(
                    primario,
                    centroX - textPaint.measureText(primario) / 2f,
                    yPrimario - topMargin / 2.0f,
                    this.textPaint
                )


                if (labelPaint.measureText(secundario) > Util.dpToPixels(
                        60,
                        context!!
                    ))
                    labelPaint.setTextSize((Util.dpToPixels(
                        60,
                        context!!
                    ) / labelPaint.measureText(secundario)) * labelPaint.getTextSize())

                canvas.drawText(
                    secundario,
                    centroX - labelPaint.measureText(secundario) / 2f,
                    margin + ySecundario,
                    this.labelPaint
                )

            }

        }

        // The primary line is stroked in nightColor in either mode and the secondary line in
        // green.
        this.strokePaint.color = nightColor

        canvas.drawPath(pathPrimary, strokePaint)

        this.strokePaint.color = greenColor

        canvas.drawPath(pathSecondary, strokePaint)

        // Each list holds at most the path's midpoint by arc length. For a one-sided line that
        // point is halfway between the column and the edge. For a curve across the view it falls
        // near the column.
        val puntosPrimarios=measurePoints(pathPrimary)

        val puntosSecundarios=measurePoints(pathSecondary)

        // Extra labels are skipped for position 0 and for the column whose position equals
        // finalPosition.
        if (position != 0 && finalPosition != position){

            for(i in puntosPrimarios.indices){
                if (nightMode) {
                    labelPaint.setColor(nightColor)
                } else {
                    labelPaint.setColor(defaultColor)
                }

                // min picks the point that is higher on screen, so the primary label clears both
                // the column's point and the sampled one. For yPrimario 100 and a sample at 120,
                // the baseline goes at 100 - topMargin/2.
                val minimoEntre=min(yPrimario,puntosPrimarios[i].second)

                if (labelPaint.measureText(primario) > Util.dpToPixels(
                        60,
                        context!!
                    ))
                    labelPaint.setTextSize((Util.dpToPixels(
                        60,
                        context!!
                    ) / labelPaint.measureText(primario)) * labelPaint.getTextSize())

                // Repeats primario, centred on the sampled x rather than on centroX.
                canvas.drawText(
                    primario,
                    puntosPrimarios[i].first - labelPaint.measureText(primario) / 2f,
                    minimoEntre - topMargin / 2.0f,
                    this.labelPaint
                )

                // max picks the lower point, so the secondary label sits below both. With
                // ySecundario 150 and a sample at 140, the baseline is 150 + margin.
                // puntosSecundarios is read at the same index, which relies on both paths giving
                // the same number of samples.
                val maximoEntre=max(ySecundario,puntosSecundarios[i].second)

                // The colour switches to green for the secondary value. It is set again at the top
                // of each pass for the primary value.
                labelPaint.setColor(greenColor)

                if (labelPaint.measureText(secundario) > Util.dpToPixels(
                        60,
                        context!!
                    ))
                    labelPaint.setTextSize((Util.dpToPixels(
                        60,
                        context!!
                    ) / labelPaint.measureText(secundario)) * labelPaint.getTextSize())

                // Both labels use the primary sample's x, which keeps them in one vertical line.
                canvas.drawText(
                    secundario,
                    puntosPrimarios[i].first - labelPaint.measureText(secundario) / 2f,
                    maximoEntre + margin,
                    this.labelPaint
                )


            }
        }
    }
}
