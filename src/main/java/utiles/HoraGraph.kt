/*
 * Draws one slot of an hourly timeline: a short tick at the slot's centre, the time text, an
 * optional second text line and a horizontal rule along the top whose extent depends on flags.
 * Callers set the texts and width, call the mark methods, then let onDraw paint. onDraw clears
 * hasTop and drawActive afterwards, so those two flags hold for one draw only, while hasBottom and
 * reversed stay set. All horizontal positions derive from widthPx rather than the view's measured
 * width.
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
import androidx.core.content.ContextCompat

class HoraGraph(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    private lateinit var linePaint: Paint
    private lateinit var textPaint: Paint
    private var hasTop: Boolean = false
    private var hasBottom: Boolean = false
    private var drawActive: Boolean = false
    private lateinit var pathMeasure: PathMeasure
    private lateinit var point: Point
    private lateinit var path: Path
    /**
     * Width used for all horizontal positions; 64 dp by default and replaced by setAncho.
     */
    private var widthPx: Int = 0
    private var reversed: Boolean = false
    private var horaText: String = ""
    private var diaSemanaText: String = ""
    private lateinit var contexto: Context

    init {
        initPaints(context)
    }

    /**
     * Both paints take the same colour resource; the line is 1 dp wide with round caps, and the
     * text uses the normal default typeface.
     */
    private fun initPaints(context: Context) {
        linePaint = Paint()
        textPaint = Paint()

        this.contexto = context

        linePaint.setStrokeWidth(Util.dpToPixels(1, context))
        linePaint.isDither = true
        linePaint.isAntiAlias = true
        linePaint.strokeCap = Paint.Cap.ROUND
        linePaint.style = Paint.Style.STROKE
        linePaint.color = ContextCompat.getColor(contexto, 2131100525)
        textPaint.textSize = getResources().getDimension(2131166097)
        textPaint.color = ContextCompat.getColor(contexto, 2131100525)
        textPaint.typeface = Typeface.create(Typeface.DEFAULT, Typeface.NORMAL)
        textPaint.isDither = true
        textPaint.isAntiAlias = true
        pathMeasure = PathMeasure()
        path = Path()
        point = Point()
        widthPx = Util.dpToPixels(64, context).toInt()
    }

    /**
     * Takes effect for the next draw only, since onDraw resets it.
     */
    fun markActive() {
        drawActive = true
    }

    /**
     * Takes effect for the next draw only, since onDraw resets it.
     */
    fun markHigh() {
        hasTop = true
    }

    /**
     * Stays set for the life of the view; onDraw never clears it.
     */
    fun markReversed() {
        reversed = true
    }

    /**
     * Stays set; onDraw never clears it.
     */
    fun markLow() {
        hasBottom = true
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Centre of the slot: 64 dp at density 2 is 128 px, giving 64 px.
        val middleH = widthPx.toFloat() / 2

        // A tick from 1 dp to 4 dp, hanging below the top rule that sits at 1 dp.
        canvas.drawLine(
            middleH,
            Util.dpToPixels(1, contexto),
            middleH,
            Util.dpToPixels(4, contexto),
            linePaint
        )

        val isRtl = resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL

        // Drawing text
        if (diaSemanaText == "") {
            // 1 line only
            canvas.drawText(
                horaText,
                middleH - (textPaint.measureText(horaText) / 2).toInt(),
                getResources().getDimension(2131166053),
                textPaint
            )
        } else {
            // 2 lines
            textPaint.textSize = (getResources().getDimension(2131166097) / 1.2).toFloat()
            canvas.drawText(
                horaText, (middleH - (textPaint.measureText(horaText) / 2).toInt()), (getResources()
                    .getDimension(2131166053) / 1.3).toFloat(), textPaint
            )

            // The second line shows one resource text for hasTop, another for hasBottom, and the
            // weekday only when neither is set; hasTop takes precedence over hasBottom.
            if (hasTop) {
                canvas.drawText(
                    resources.getText(2131952848).toString(),
                    (middleH - (textPaint.measureText(resources.getText(2131952848).toString()) /
                            2).toInt()), (getResources()
                        .getDimension(2131166053) / .7).toFloat(), textPaint
                )
            } else if (hasBottom) {
                canvas.drawText(
                    resources.getText(2131952849).toString(),
                    (middleH
                            - (textPaint.measureText(resources.getText(2131952849).toString()) /
                            2).toInt()), (getResources()
                        .getDimension(2131166053) / .7).toFloat(), textPaint
                )
            } else {
                // Day name
                canvas.drawText(
                    diaSemanaText,
                    (middleH
                            - (textPaint.measureText(diaSemanaText) / 2).toInt()),
                    (getResources().getDimension(2131166053) / .7).toFloat(),
                    textPaint
                )
            }
        }
        // Drawing line
        if (hasTop) {
            // From middle to right end
            if (!reversed)
                // With hasTop, the rule runs from the centre to the right end, or across the full
                // width when reversed.
                canvas.drawLine(
                    middleH, Util.dpToPixels(
                        1, contexto
                    ), widthPx
                        .toFloat(), Util.dpToPixels(1, contexto), linePaint
                )
            else
                canvas.drawLine(
                    0f,
                    Util.dpToPixels(1, contexto),
                    widthPx.toFloat(),
                    Util.dpToPixels(1, contexto),
                    linePaint
                )
        } else if (drawActive) {
            // With drawActive and no hasTop, only half a rule is drawn: reversed under RTL draws
            // the right half, while reversed LTR and non-reversed both draw the left half. With
            // neither flag set, the full width is ruled.
            if (reversed) {
                // Reverse line
                if (isRtl)
                // From middle to right end
                    canvas.drawLine(
                        middleH,
                        Util.dpToPixels(1, contexto),
                        widthPx.toFloat(),
                        Util.dpToPixels(1, contexto),
                        linePaint
                    )
                else
                // From left end to middle
                    canvas.drawLine(
                        Util.dpToPixels(0, contexto),
                        Util.dpToPixels(1, contexto),
                        middleH,
                        Util.dpToPixels(1, contexto),
                        linePaint
                    )
            } else
                canvas.drawLine(
                    Util.dpToPixels(0, contexto),
                    Util.dpToPixels(1, contexto),
                    middleH,
                    Util.dpToPixels(1, contexto),
                    linePaint
                )
        } else
            canvas.drawLine(
                Util.dpToPixels(0, contexto),
                Util.dpToPixels(1, contexto),
                widthPx.toFloat(),
                Util.dpToPixels(1, contexto),
                linePaint
            )

        // Because these are cleared here, markHigh and markActive must be called again before
        // every redraw that should keep them.
        hasTop = false
        drawActive = false
    }

    /**
     * Changes widthPx only, without requesting a layout or a redraw.
     */
    fun setAncho(ancho: Int) {
        widthPx = ancho
    }

    fun setDiaSemana(dia: String) {
        diaSemanaText = dia
    }

    fun setHora(hora: String) {
        horaText = hora
    }
}
