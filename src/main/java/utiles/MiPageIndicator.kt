/*
 * Draws a row of page dots for a pager as a custom View, sizing every full-size shape from the
 * view's height at draw time. When pointsTotal is at most maxPoints, every page gets its own slot.
 * Otherwise onDraw draws a five- or six-slot window whose outer dots shrink, and it picks the
 * first, intermediate or final layout from previousItem, direction and the layout direction
 * captured at construction. The first pages can be drawn as two custom paths instead of circles,
 * depending on a styled boolean and two PreferenciasStore flags that are read on every draw.
 * Callers set pointsTotal, previousItem and direction as plain properties that do not redraw by
 * themselves; setColor is the only member here that calls invalidate.
 */
package utiles

import android.content.Context
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View
import aplicacion.DatoHoraStyleable
import config.PreferenciasStore
import androidx.appcompat.content.res.AppCompatResources

/**
 * Indicador para ViewPager
 */
class MiPageIndicator(
    context: Context,
    attrs: AttributeSet?
) : View(context, attrs) {

    /**
     * Size of the window used once pointsTotal exceeds it: the first and final layouts draw
     * exactly this many slots, and the intermediate layouts draw one more. Several thresholds in
     * onDraw are written as literals that match this value of 5 (3, 4, pointsTotal - 5, slot 3),
     * so changing it alone does not move those limits.
     */
    private var maxPoints = 5
    /**
     * Number of pages to represent. At 0 or 1, onDraw rebuilds its paths but returns before
     * drawing any shape. A new value only appears after something triggers a redraw.
     */
    var pointsTotal = 0
    /**
     * Overwritten at every onDraw with twice the radius, which equals the view height, so this
     * initial value never reaches the canvas.
     */
    private var spacing = 15f
    /**
     * Full dot radius. onDraw resets it to half the view height, so a 20 px tall view gives radius
     * 10 and full dots that fill the height. It also sets the size of both custom paths.
     */
    private var radius = 8f
    /**
     * Fixed pixel radius for the second-from-edge dot in the windowed layouts; unlike radius, it
     * does not scale with the view height.
     */
    private var mediumRadius = 6f
    /**
     * Fixed pixel radius for the outermost slot on the shrinking side of the windowed layouts;
     * like mediumRadius, it stays the same whatever the height.
     */
    private var smallRadius = 4f
    /**
     * Paint for every unselected shape. applyStyle sets its color from the default of the
     * R.color.azul_mapa state list.
     */
    private val normalPaint = Paint()
    /**
     * Paint for the shape that stands for previousItem. applyStyle sets its color from
     * Util.getAccentColor, and setColor can replace it later.
     */
    private val selectedPaint = Paint()
    /**
     * Read on every onDraw, so changes to isHomeVisible or isVisitaMapa2 show on the next redraw
     * without recreating the view.
     */
    private val preferences = PreferenciasStore.getInstance(context)
    /**
     * House-shaped pentagon, rebuilt at the start of each onDraw while the combined flag holds.
     * Every branch that draws it tests that same flag. Drawing code offsets and scales it in
     * place, so it has to be rebuilt each frame rather than kept.
     */
    private val leftArrowPath = Path()
    /**
     * Four-point shape, rebuilt at the start of each onDraw while isVisitaMapa2 holds. Every
     * branch that draws it tests isVisitaMapa2, so a path left over from an earlier frame is not
     * drawn once the flag is off.
     */
    private val rightArrowPath = Path()
    /**
     * Scratch matrix shared by all scaling steps. Each use starts with setScale, which replaces
     * the previous transform, so nothing carries over from one shape to the next.
     */
    private val matrix = Matrix()
    /**
     * Set from the first styled attribute in applyStyle and true by default. When it is false, the
     * house-shaped path is not drawn, and the first slot falls back to the four-point path or a
     * circle.
     */
    private var enabled = true
    /**
     * Captured once at construction, so a later change of layout direction is not seen by this
     * instance. In the all-pages layout, page i still sits at slot i from the left; RTL only moves
     * the special shapes to the right-hand end.
     */
    private val rtl = resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL

    init {
        // Runs during construction, so both paints have colors before the first draw.
        applyStyle(attrs)
    }

    /**
     * Reads the styled flag and sets both paint colors. With a null attrs, the flag keeps its
     * default of true, and the colors are still set.
     */
    private fun applyStyle(attrs: AttributeSet?) {
        attrs?.let {
            // Attributes come from DatoHoraStyleable.pageIndicatorAttrs; index 0 below refers to
            // the first entry of that array.
            val typedArray = context.obtainStyledAttributes(attrs, DatoHoraStyleable.pageIndicatorAttrs)
            // An attribute that is absent from the layout yields true, so the house-shaped path
            // stays allowed by default.
            enabled = typedArray.getBoolean(
                0, true
            )
        }
        // Only the default color of the state list is used, so state-dependent colors in that
        // resource have no effect here.
        normalPaint.color = AppCompatResources
            .getColorStateList(context, R.color.azul_mapa)
            .defaultColor
        // Replaced by any later call to setColor.
        selectedPaint.color = utiles.Util.getAccentColor(context)
    }

    /**
     * Rebuilds sizes and paths from the current height, then draws either every page or a window
     * chosen from previousItem and direction. Shapes are centred vertically at height / 2, and
     * slot i sits at startX + i * (radius + spacing), 1.5 heights apart. With height 20 and width
     * 200, radius is 10 and spacing is 20, so a five-slot row starts at 35 with centres 35, 65,
     * 95, 125 and 155.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // Forward thresholds: with maxPoints 5, an LTR view uses the first layout while
        // previousItem is below 3, and the final layout once previousItem reaches pointsTotal - 2.
        // In RTL the first layout applies while previousItem is above pointsTotal - 3.
        val MIN_POINTS_RIGHT = 3
        val MIN_POINTS_LEFT = 2
        val TOTAL_MINUS_RIGHT = MIN_POINTS_LEFT
        // FACTOR1 halves the height into the radius, doubles the radius into the spacing and
        // halves spare width for centring. FACTOR2 puts the shoulders of the house path at one
        // third of the height.
        val FACTOR1 = 2f
        val FACTOR2 = 3f
        val TWO = 2
        // Reassigned before each use; it holds the centre x of the slot being drawn.
        var posX: Float
        // The radius follows the laid-out height on every draw. At height 0, full-size circles and
        // both paths collapse, while medium and small circles still draw at their fixed radii.
        radius = height / FACTOR1
        // spacing = 2 * radius = height; together with one radius per slot, this makes consecutive
        // centres 1.5 heights apart.
        spacing = radius * FACTOR1
        // The house-shaped path needs both the preference and the styled attribute to be true.
        var bigLeftArrow = preferences.isHomeVisible && enabled
        // Reset before rebuilding, because earlier frames offset and scaled this path in place.
        if (bigLeftArrow) {
            leftArrowPath.reset()
            // Pentagon with its peak at (radius, 0) and walls running from one third of the height
            // down to the bottom, 2 * radius wide. With height 20 it spans x 0..20 and y 0..20, so
            // its centre is (radius, radius), the point later scaling is done around.
            leftArrowPath.moveTo(radius, 0f)
            leftArrowPath.lineTo(0f, height / FACTOR2)
            leftArrowPath.lineTo(0f, height.toFloat())
            leftArrowPath.lineTo(radius * FACTOR1, height.toFloat())
            leftArrowPath.lineTo(radius * FACTOR1, height / FACTOR2)
            leftArrowPath.close()
        }
        // Rebuilt only while the preference is on; otherwise the old path is kept, but no branch
        // draws it.
        if (preferences.isVisitaMapa2) {
            rightArrowPath.reset()
            // For height 20 the points are (20, 0), (0, 9.09), (8.33, 11.11) and (12, 20). The
            // shape stays inside the same 0..2r box as the house path, so the same offsets and the
            // same scaling centre apply.
            rightArrowPath.moveTo(radius * FACTOR1, 0f)
            rightArrowPath.lineTo(0f, height / 2.2f)
            rightArrowPath.lineTo(radius / 1.2f, height / 1.8f)
            rightArrowPath.lineTo(radius * 1.2f, height.toFloat())
            rightArrowPath.close()
        }

        // Dibujar puntos de la barra
        if (pointsTotal <= 1) return

        // All pages fit, so each page gets its own full-size slot and no dot shrinks.
        if (pointsTotal <= maxPoints) {

            // The width counts one radius per slot plus the gaps. For 3 pages at height 20 this is
            // 30 + 40 = 70; in a 200 px view, startX becomes 65, giving centres 65, 95 and 125.
            val totalWidth = pointsTotal * radius + spacing * (pointsTotal - 1)
            // Half the spare width goes on each side. When the computed row is wider than the
            // view, the value is negative and the first slot starts left of the edge.
            val startX = (width - totalWidth) / FACTOR1
            for (i in 0 until pointsTotal) {
                // && binds tighter than ||, so this picks slot 0 in LTR or the last slot in RTL:
                // the page that can take a special shape.
                if (!rtl && i == 0 || rtl && i == pointsTotal - 1) {
                    // Priority for that slot is the house path, then the four-point path, then a
                    // plain circle.
                    if (bigLeftArrow) {
                        posX = radius * i + startX + spacing * i
                        // The path spans 0..2r, so shifting it by posX - radius centres it on
                        // posX; at posX 65 with radius 10 it covers 55..75. The shift lands on the
                        // path rebuilt earlier in this call.
                        leftArrowPath.offset(posX - spacing / FACTOR1, 0f)
                        if (i == previousItem)
                            canvas.drawPath(leftArrowPath, selectedPaint)
                        else
                            canvas.drawPath(leftArrowPath, normalPaint)
                    } else if (preferences.isVisitaMapa2) {
                        // Without the house path, the four-point path takes the first slot and is
                        // centred the same way.
                        posX = radius * i + startX + spacing * i
                        rightArrowPath.offset(posX - spacing / FACTOR1, 0f)
                        if (i == previousItem)
                            canvas.drawPath(rightArrowPath, selectedPaint)
                        else
                            canvas.drawPath(rightArrowPath, normalPaint)
                    } else {
                        // Fallback for the first slot: a full circle, selected when this index
                        // equals previousItem.
                        canvas.drawCircle(
                            radius * i + startX + spacing * i,
                            (height / 2).toFloat(),
                            radius,
                            if (i == previousItem) selectedPaint else normalPaint
                        )
                    }
                } else if (!rtl && i == 1 || rtl && i == pointsTotal - 2) {
                    // The neighbouring slot gets the four-point path only when both shapes are on.
                    // With just the four-point path on, that path already sits in the first slot.
                    if (preferences.isVisitaMapa2 && bigLeftArrow) {
                        posX = radius * i + startX + spacing * i
                        rightArrowPath.offset(posX - spacing / FACTOR1, 0f)
                        if (i == previousItem)
                            canvas.drawPath(rightArrowPath, selectedPaint)
                        else
                            canvas.drawPath(rightArrowPath, normalPaint)
                    } else {
                        // Full circle for the second slot when the four-point path is not placed
                        // there.
                        canvas.drawCircle(
                            radius * i + startX + spacing * i,
                            (height / 2).toFloat(),
                            radius,
                            if (i == previousItem) selectedPaint else normalPaint
                        )
                    }
                } else {
                    // Remaining pages are full circles, and selection compares the slot index with
                    // previousItem directly.
                    canvas.drawCircle(
                        radius * i + startX + spacing * i,
                        (height / 2).toFloat(),
                        radius,
                        if (i == previousItem) selectedPaint else normalPaint
                    )
                }
            }

        } else { // Más puntos que maxPoints

            // Too many pages for one slot each: zero or a positive direction uses the forward
            // thresholds, and a negative direction uses the backward ones.
            if (direction >= 0) { // Ida o 0

                // Writes the branch name and indices to standard output on every redraw that takes
                // this path.
                println("##### DIRECTION >= 0")
                println("##### currentItem: $previousItem, maxPoints: $maxPoints, pointsTotal: $pointsTotal")
                // For 8 pages this holds in LTR for previousItem 0, 1 and 2, and in RTL for 6 and
                // 7.
                if ( !rtl && previousItem < maxPoints - MIN_POINTS_LEFT
                    || rtl && previousItem > pointsTotal - MIN_POINTS_RIGHT
                ) {
                    println("##### Primeras posiciones")
                    // casos 0, 1, 2
                    val totalWidth = maxPoints * radius + spacing * (maxPoints - 1)
                    val startX = (width - totalWidth) / FACTOR1

                    // Loop indices are screen positions, not page numbers; the branches below map
                    // them to pages differently for LTR and RTL.
                    for (i in 0 until maxPoints) {
                        // All slots share the same centre step whatever their radius, so shrinking
                        // a dot does not shift its neighbours.
                        posX = radius * i + startX + spacing * i
                        // In LTR slot 0 is page 0 and follows the same shape priority as the
                        // all-pages layout.
                        if (i == 0) {
                            // In RTL the left end is the shrinking side, so slot 0 is a small
                            // unselected circle.
                            if (rtl) {
                                canvas.drawCircle(
                                    posX,
                                    (height / 2).toFloat(),
                                    smallRadius,
                                    normalPaint
                                )
                            } else {
                                if (bigLeftArrow) {
                                    // Centres the house path on slot 0: at posX 35 and radius 10
                                    // the offset is 25, and the shape spans 25..45.
                                    leftArrowPath.offset(posX - spacing / FACTOR1, 0f)
                                    if (previousItem == 0)
                                        canvas.drawPath(leftArrowPath, selectedPaint)
                                    else
                                        canvas.drawPath(leftArrowPath, normalPaint)
                                } else if (preferences.isVisitaMapa2) {
                                    posX = radius * i + startX + spacing * i
                                    rightArrowPath.offset(posX - spacing / FACTOR1, 0f)
                                    if (i == previousItem)
                                        canvas.drawPath(rightArrowPath, selectedPaint)
                                    else
                                        canvas.drawPath(rightArrowPath, normalPaint)
                                } else {
                                    canvas.drawCircle(
                                        radius * i + startX + spacing * i,
                                        (height / 2).toFloat(),
                                        radius,
                                        if (i == previousItem) selectedPaint else normalPaint
                                    )
                                }
                            }
                        } else if (i == 1) {
                            // RTL medium circle at slot 1; its paint compares the slot index with
                            // previousItem.
                            if (rtl) {
                                canvas.drawCircle(
                                    posX,
                                    (height / 2).toFloat(),
                                    mediumRadius,
                                    if (i == previousItem) selectedPaint else normalPaint
                                )
                            } else {
                                // LTR slot 1 is page 1. It takes the four-point path only with
                                // both shapes on, as in the all-pages layout.
                                if (preferences.isVisitaMapa2 && bigLeftArrow) {
                                    posX = radius * i + startX + spacing * i
                                    rightArrowPath.offset(posX - spacing / FACTOR1, 0f)
                                    if (i == previousItem)
                                        canvas.drawPath(rightArrowPath, selectedPaint)
                                    else
                                        canvas.drawPath(rightArrowPath, normalPaint)
                                } else {
                                    canvas.drawCircle(
                                        posX,
                                        (height / 2).toFloat(),
                                        radius,
                                        if (i == previousItem) selectedPaint else normalPaint
                                    )
                                }
                            }
                        } else if (i == maxPoints - 1) {
                            // In RTL the last slot stands for the last page, so selection compares
                            // previousItem with pointsTotal - 1 rather than with the slot index.
                            if (rtl) {
                                if (bigLeftArrow) {
                                    // The shape priority at the right end mirrors slot 0 in LTR:
                                    // house path, then four-point path, then full circle.
                                    leftArrowPath.offset(posX - spacing/FACTOR1, 0f)
                                    canvas.drawPath(leftArrowPath, if (previousItem == pointsTotal - 1) selectedPaint else normalPaint)
                                } else if (preferences.isVisitaMapa2) {
                                    posX = radius * i + startX + spacing * i
                                    rightArrowPath.offset(posX - spacing / FACTOR1, 0f)
                                    if (previousItem == pointsTotal - 1)
                                        canvas.drawPath(rightArrowPath, selectedPaint)
                                    else
                                        canvas.drawPath(rightArrowPath, normalPaint)
                                } else {
                                    canvas.drawCircle(
                                        radius * i + startX + spacing * i,
                                        (height / 2).toFloat(),
                                        radius,
                                        if (previousItem == pointsTotal - 1) selectedPaint else normalPaint
                                    )
                                }
                            } else {
                                // LTR far end: a small unselected circle.
                                canvas.drawCircle(
                                    posX,
                                    (height / 2).toFloat(),
                                    smallRadius, normalPaint
                                )
                            }
                        } else if (i == maxPoints - 2) {
                            // RTL slot 3 stands for page pointsTotal - 2 and takes the four-point
                            // path when both shapes are on.
                            if (rtl) {
                                if (preferences.isVisitaMapa2 && bigLeftArrow) {
                                    posX = radius * i + startX + spacing * i
                                    rightArrowPath.offset(posX - spacing / FACTOR1, 0f)
                                    if (previousItem == pointsTotal - 2)
                                        canvas.drawPath(rightArrowPath, selectedPaint)
                                    else
                                        canvas.drawPath(rightArrowPath, normalPaint)
                                } else {
                                    canvas.drawCircle(
                                        posX,
                                        (height / 2).toFloat(),
                                        radius,
                                        if (previousItem == pointsTotal - 2) selectedPaint else normalPaint
                                    )
                                }
                            } else {
                                // LTR slot 3 is a medium circle; its paint compares the slot index
                                // with previousItem.
                                canvas.drawCircle(
                                    posX,
                                    (height / 2).toFloat(),
                                    mediumRadius,
                                    if (i == previousItem) selectedPaint else normalPaint
                                )
                            }
                        } else {
                            // Middle slot: page 2 in LTR and page pointsTotal - 3 in RTL, both
                            // drawn full size.
                            if (!rtl && i == previousItem || rtl && previousItem == pointsTotal - 3) {
                                canvas.drawCircle(
                                    posX,
                                    (height / 2).toFloat(),
                                    radius,
                                    selectedPaint
                                )
                            } else {
                                canvas.drawCircle(
                                    posX,
                                    (height / 2).toFloat(),
                                    radius,
                                    normalPaint
                                )
                            }
                        }
                    }
                } else if ( !rtl && previousItem < pointsTotal - TOTAL_MINUS_RIGHT
                    || rtl && previousItem > MIN_POINTS_LEFT
                ) {
                    println("##### Posiciones intermediass")
                    // Six slots: small, medium, two full, medium and small, with the selected dot
                    // fixed at slot 3. For 8 pages this covers previousItem 3 to 5 in both
                    // directions. At height 20 and width 200 the width is 160, startX is 20, and
                    // the centres are 20, 50, 80, 110, 140 and 170.
                    val totalWidth = (maxPoints + 1) * radius + spacing * maxPoints
                    val startX = (width - totalWidth) / FACTOR1

                    // Inclusive range, so i runs over maxPoints + 1 slots.
                    for (i in 0..maxPoints) {
                        // Same centre formula as the five-slot layouts; only startX changes
                        // because the row is one slot wider.
                        posX = radius * i + startX + spacing * i
                        // In LTR the shape checks treat slot k as page previousItem - 3 + k, so
                        // slot 0 can still show a reduced form of the first pages' shapes.
                        if (i == 0) {
                            if (rtl) {
                                canvas?.drawCircle(
                                    posX,
                                    (height / 2).toFloat(),
                                    smallRadius,
                                    normalPaint
                                )
                            } else if (previousItem < 4) {
                                // Combined with this window's entry test (previousItem at least
                                // 3), previousItem < 4 means previousItem is 3. Slot 0 is then
                                // page 0, and its shape is drawn at half size.
                                if (bigLeftArrow) {
                                    // Scale by 0.5, then shift by radius / 2: the 0..2r box
                                    // becomes r/2..3r/2, so the shape shrinks about its own centre
                                    // (r, r), the vertical centre of the view. At radius 10 it
                                    // spans 5..15 on both axes.
                                    matrix.setScale(0.5f, 0.5f)
                                    matrix.postTranslate(radius - radius * 0.5f, radius - radius * 0.5f)
                                    leftArrowPath.transform(matrix)
                                    // At slot 0 posX equals startX, so this centres the half-size
                                    // shape on the slot: with startX 20 and radius 10 it covers
                                    // 15..25.
                                    leftArrowPath.offset(startX - spacing/FACTOR1, 0f)
                                    canvas?.drawPath(
                                        leftArrowPath, normalPaint
                                    )
                                } else if (preferences.isVisitaMapa2) {
                                    matrix.setScale(0.5f, 0.5f)
                                    matrix.postTranslate(radius - radius * 0.5f, radius - radius * 0.5f)
                                    rightArrowPath.transform(matrix)
                                    rightArrowPath.offset(posX - spacing / FACTOR1, 0f)
                                    canvas?.drawPath(rightArrowPath, normalPaint)
                                } else {
                                    canvas?.drawCircle(
                                        posX,
                                        (height / 2).toFloat(),
                                        smallRadius, normalPaint
                                    )
                                }
                            } else {
                                // At previousItem 4, slot 0 is page 1, which carries the
                                // four-point path when both shapes are on, so that path is drawn
                                // at half size.
                                if (preferences.isVisitaMapa2 && bigLeftArrow && previousItem == 4) {
                                    matrix.setScale(0.5f, 0.5f)
                                    matrix.postTranslate(radius - radius * 0.5f, radius - radius * 0.5f)
                                    rightArrowPath.transform(matrix)
                                    rightArrowPath.offset(posX - spacing / FACTOR1, 0f)
                                    canvas?.drawPath(rightArrowPath, normalPaint)
                                } else {
                                    canvas?.drawCircle(
                                        posX,
                                        (height / 2).toFloat(),
                                        smallRadius, normalPaint
                                    )
                                }
                            }
                        } else if (i == 1) {
                            if (rtl) {
                                canvas?.drawCircle(
                                    posX,
                                    (height / 2).toFloat(),
                                    mediumRadius,
                                    normalPaint
                                )
                            } else {
                                // At previousItem 3, slot 1 is page 1. With both shapes on, its
                                // four-point path is drawn at three-quarter size, shifted by
                                // radius / 4 to keep the same centre.
                                if (preferences.isVisitaMapa2 && bigLeftArrow && previousItem == 3) {
                                    matrix.setScale(0.75f, 0.75f)
                                    matrix.postTranslate(radius - radius * 0.75f, radius - radius * 0.75f)
                                    rightArrowPath.transform(matrix)
                                    rightArrowPath.offset(posX - spacing / FACTOR1, 0f)
                                    canvas?.drawPath(rightArrowPath, normalPaint)
                                } else {
                                    canvas?.drawCircle(
                                        posX,
                                        (height / 2).toFloat(),
                                        mediumRadius, normalPaint
                                    )
                                }
                            }
                        } else if (i == maxPoints - 1) {
                            // In RTL the checks treat slot k as page previousItem + k - 3, so slot
                            // 4 is one page past the selected one.
                            if (rtl) {
                                // At previousItem pointsTotal - 3, slot 4 is page pointsTotal - 2,
                                // which is shown as a three-quarter-size four-point path when both
                                // shapes are on.
                                if (preferences.isVisitaMapa2 && previousItem == pointsTotal - 3 && bigLeftArrow) {
                                    matrix.setScale(0.75f, 0.75f)
                                    matrix.postTranslate(radius - radius * 0.75f, radius - radius * 0.75f)
                                    rightArrowPath.transform(matrix)
                                    rightArrowPath.offset(posX - spacing / FACTOR1, 0f)
                                    canvas?.drawPath(rightArrowPath, normalPaint)
                                } else {
                                    canvas?.drawCircle(
                                        posX,
                                        (height / 2).toFloat(),
                                        mediumRadius,
                                        normalPaint
                                    )
                                }
                            } else {
                                canvas?.drawCircle(
                                    posX,
                                    (height / 2).toFloat(),
                                    mediumRadius, normalPaint
                                )
                            }
                        } else if (i == maxPoints) {
                            // RTL right end, slot 5, standing for page previousItem + 2.
                            if (rtl) {
                                // Given this window's RTL range (previousItem at most pointsTotal
                                // - 3), this holds only at pointsTotal - 3. Slot 5 is then the
                                // last page, and its shape is drawn at half size.
                                if (previousItem > pointsTotal - 4) {
                                    if (bigLeftArrow) {
                                        matrix.setScale(0.5f, 0.5f)
                                        matrix.postTranslate(radius - radius * 0.5f, radius - radius * 0.5f)
                                        leftArrowPath.transform(matrix)
                                        leftArrowPath.offset(posX - spacing / FACTOR1, 0f)
                                        canvas?.drawPath(
                                            leftArrowPath, normalPaint
                                        )
                                    } else if (preferences.isVisitaMapa2) {
                                        matrix.setScale(0.5f, 0.5f)
                                        matrix.postTranslate(radius - radius * 0.5f, radius - radius * 0.5f)
                                        rightArrowPath.transform(matrix)
                                        rightArrowPath.offset(posX - spacing / FACTOR1, 0f)
                                        canvas?.drawPath(rightArrowPath, normalPaint)
                                    } else {
                                        canvas?.drawCircle(
                                            posX,
                                            (height / 2).toFloat(),
                                            smallRadius, normalPaint
                                        )
                                    }
                                } else {
                                    // One page further from the end, slot 5 is page pointsTotal -
                                    // 2, drawn as a half-size four-point path when both shapes are
                                    // on.
                                    if (preferences.isVisitaMapa2 && bigLeftArrow && previousItem == pointsTotal - 4) {
                                        matrix.setScale(0.5f, 0.5f)
                                        matrix.postTranslate(radius - radius * 0.5f, radius - radius * 0.5f)
                                        rightArrowPath.transform(matrix)
                                        rightArrowPath.offset(posX - spacing / FACTOR1, 0f)
                                        canvas?.drawPath(rightArrowPath, normalPaint)
                                    } else {
                                        canvas?.drawCircle(
                                            posX,
                                            (height / 2).toFloat(),
                                            smallRadius, normalPaint
                                        )
                                    }
                                }
                            } else {
                                // LTR right end: a small unselected circle.
                                canvas?.drawCircle(
                                    posX,
                                    (height / 2).toFloat(),
                                    smallRadius, normalPaint
                                )
                            }
                        } else {
                            // Slots 2 and 3 are full size, and only slot 3 uses the selected
                            // paint, whatever previousItem is.
                            canvas?.drawCircle(
                                posX, (height / 2).toFloat(), radius,
                                if (i == 3) selectedPaint else normalPaint
                            )
                        }
                    }
                } else { // Ultimas posiciones
                    println("##### Posiciones finales")
                    // Final window of five slots. For 8 pages it covers previousItem 6 and 7 in
                    // LTR, and 0, 1 and 2 in RTL, where pages 0..2 sit in slots 0..2.
                    val totalWidth = maxPoints * radius + spacing * (maxPoints - 1)
                    val startX = (width - totalWidth) / FACTOR1

                    // LTR shrinks on the left (small, medium, then three full slots); RTL shrinks
                    // on the right (three full slots, then medium and small).
                    for (i in 0 until maxPoints) {
                        posX = radius * i + startX + spacing * i
                        if (i == 0) {
                            if (rtl) {
                                canvas?.drawCircle(
                                    posX,
                                    (height / 2).toFloat(),
                                    radius,
                                    if (previousItem == i) selectedPaint else normalPaint
                                )
                            } else {
                                // With exactly maxPoints + 1 pages, the small left slot is page 1,
                                // so the half-size four-point path replaces the circle when both
                                // shapes are on.
                                if (preferences.isVisitaMapa2 && bigLeftArrow && pointsTotal == maxPoints + 1) {
                                    matrix.setScale(0.5f, 0.5f)
                                    matrix.postTranslate(radius - radius * 0.5f, radius - radius * 0.5f)
                                    rightArrowPath.transform(matrix)
                                    // startX equals posX for slot 0, so the half-size shape is
                                    // centred on the first slot.
                                    rightArrowPath.offset(startX - spacing / FACTOR1, 0f)
                                    canvas?.drawPath(
                                        rightArrowPath,
                                        if (i == previousItem) selectedPaint else normalPaint
                                    )
                                } else {
                                    canvas?.drawCircle(
                                        posX,
                                        (height / 2).toFloat(),
                                        smallRadius,
                                        if (i == previousItem) selectedPaint else normalPaint
                                    )
                                }
                            }
                        } else if (i == 1) {
                            if (rtl) {
                                canvas?.drawCircle(
                                    posX,
                                    (height / 2).toFloat(),
                                    radius,
                                    if (previousItem == i) selectedPaint else normalPaint
                                )
                            } else {
                                // LTR medium circle; its paint compares the slot index with
                                // previousItem.
                                canvas?.drawCircle(
                                    posX,
                                    (height / 2).toFloat(),
                                    mediumRadius, if (i == previousItem) selectedPaint else normalPaint
                                )
                            }
                        } else if (i == maxPoints - 1) {
                            if (rtl) {
                                // With exactly maxPoints + 1 pages and the four-point path on, the
                                // small right slot shows that path at half size instead of a
                                // circle.
                                if (preferences.isVisitaMapa2 && pointsTotal == maxPoints + 1) {
                                    matrix.setScale(0.5f, 0.5f)
                                    matrix.postTranslate(radius - radius * 0.5f, radius - radius * 0.5f)
                                    rightArrowPath.transform(matrix)
                                    rightArrowPath.offset(posX - spacing / FACTOR1, 0f)
                                    canvas?.drawPath(rightArrowPath, normalPaint)
                                } else {
                                    canvas?.drawCircle(
                                        posX,
                                        (height / 2).toFloat(),
                                        smallRadius,
                                        normalPaint
                                    )
                                }
                            } else {
                                // LTR slot 4 is the last page and is selected when previousItem is
                                // pointsTotal - 1.
                                canvas?.drawCircle(
                                    posX,
                                    (height / 2).toFloat(),
                                    radius,
                                    if (previousItem == pointsTotal - 1) selectedPaint else normalPaint
                                )
                            }
                        } else if (i == maxPoints - 2) {
                            if (rtl) {
                                canvas?.drawCircle(
                                    posX,
                                    (height / 2).toFloat(),
                                    mediumRadius,
                                    normalPaint
                                )
                            } else {
                                // LTR slot 3 is page pointsTotal - 2.
                                canvas?.drawCircle(
                                    posX,
                                    (height / 2).toFloat(),
                                    radius,
                                    if (previousItem == pointsTotal - TWO) selectedPaint else normalPaint
                                )
                            }
                        } else {
                            // RTL slots 0..2 are pages 0..2, so selection compares the slot index
                            // directly.
                            if (rtl) {
                                canvas?.drawCircle(
                                    posX,
                                    (height / 2).toFloat(),
                                    radius,
                                    if (previousItem == i) selectedPaint else normalPaint
                                )
                            } else {
                                canvas?.drawCircle(
                                    posX, (height / 2).toFloat(),
                                    radius,
                                    if (previousItem == pointsTotal - TWO && i == 3 || previousItem == pointsTotal - 1 && i == 4)
                                        selectedPaint else normalPaint
                                )
                            }
                        }
                    }
                }
            } else if (direction < 0) { // Vuelta

                println("##### DIRECTION < 0")
                // Backward thresholds for 8 pages: LTR uses the first layout for previousItem 0
                // and 1, the intermediate one for 2 to 4 and the final one for 5 to 7. RTL uses
                // the first layout for 5 to 7, the intermediate one for 2 to 4 and the final one
                // for 0 and 1.
                if ( !rtl && previousItem < 2
                    || rtl && previousItem > pointsTotal - maxPoints + 1
                ) {
                    println("##### Primeras posiciones")
                    // Same five-slot arrangement as the forward first layout.
                    val totalWidth = maxPoints * radius + spacing * (maxPoints - 1)
                    val startX = (width - totalWidth) / FACTOR1

                    for (i in 0 until maxPoints) {
                        posX = radius * i + startX + spacing * i
                        if (i == 0) {
                            if (rtl) {
                                canvas.drawCircle(
                                    posX,
                                    (height / 2).toFloat(),
                                    smallRadius,
                                    normalPaint
                                )
                            } else {
                                // LTR page 0 uses the house path, then the four-point path, then a
                                // full circle.
                                if (bigLeftArrow) {
                                    leftArrowPath.offset(posX - spacing / FACTOR1, 0f)
                                    if (previousItem == 0)
                                        canvas?.drawPath(leftArrowPath, selectedPaint)
                                    else
                                        canvas?.drawPath(leftArrowPath, normalPaint)
                                } else if (preferences.isVisitaMapa2) {
                                    // posX already holds slot 0's centre from the top of the loop,
                                    // so the four-point path is centred on it.
                                    rightArrowPath.offset(posX - spacing / FACTOR1, 0f)
                                    canvas?.drawPath(
                                        rightArrowPath,
                                        if (i == previousItem) selectedPaint else normalPaint
                                    )
                                } else {
                                    canvas?.drawCircle(
                                        posX,
                                        (height / 2).toFloat(),
                                        radius,
                                        if (i == previousItem) selectedPaint else normalPaint
                                    )
                                }
                            }
                        } else if (i == 1) {
                            if (rtl) {
                                canvas?.drawCircle(
                                    posX,
                                    (height / 2).toFloat(),
                                    mediumRadius,
                                    if (i == previousItem) selectedPaint else normalPaint
                                )
                            } else {
                                if (preferences.isVisitaMapa2 && bigLeftArrow) {
                                    rightArrowPath.offset(posX - spacing / FACTOR1, 0f)
                                    canvas?.drawPath(
                                        rightArrowPath,
                                        if (i == previousItem) selectedPaint else normalPaint
                                    )
                                } else {
                                    canvas?.drawCircle(
                                        posX,
                                        (height / 2).toFloat(),
                                        radius,
                                        if (i == previousItem) selectedPaint else normalPaint
                                    )
                                }
                            }
                        } else if (i == maxPoints - 1) {
                            // The RTL right end stands for the last page, mirroring slot 0 in LTR.
                            if (rtl) {
                                if (bigLeftArrow) {
                                    leftArrowPath.offset(posX - spacing / FACTOR1, 0f)
                                    if (previousItem == pointsTotal - 1)
                                        canvas?.drawPath(leftArrowPath, selectedPaint)
                                    else
                                        canvas?.drawPath(leftArrowPath, normalPaint)
                                } else if (preferences.isVisitaMapa2) {
                                    posX = radius * i + startX + spacing * i
                                    rightArrowPath.offset(posX - spacing / FACTOR1, 0f)
                                    if (previousItem == pointsTotal - 1)
                                        canvas?.drawPath(rightArrowPath, selectedPaint)
                                    else
                                        canvas?.drawPath(rightArrowPath, normalPaint)
                                } else {
                                    canvas?.drawCircle(
                                        radius * i + startX + spacing * i,
                                        (height / 2).toFloat(),
                                        radius,
                                        if (previousItem == pointsTotal - 1) selectedPaint else normalPaint
                                    )
                                }
                            } else {
                                canvas.drawCircle(
                                    posX, (height / 2).toFloat(),
                                    smallRadius,
                                    normalPaint
                                )
                            }
                        } else if (i == maxPoints - 2) {
                            // RTL slot 3 is page pointsTotal - 2.
                            if (rtl) {
                                if (preferences.isVisitaMapa2 && bigLeftArrow) {
                                    posX = radius * i + startX + spacing * i
                                    rightArrowPath.offset(posX - spacing / FACTOR1, 0f)
                                    if (previousItem == pointsTotal - 2)
                                        canvas?.drawPath(rightArrowPath, selectedPaint)
                                    else
                                        canvas?.drawPath(rightArrowPath, normalPaint)
                                } else {
                                    canvas?.drawCircle(
                                        posX,
                                        (height / 2).toFloat(),
                                        radius,
                                        if (previousItem == pointsTotal - 2) selectedPaint else normalPaint
                                    )
                                }
                            } else {
                                canvas.drawCircle(
                                    posX, (height / 2).toFloat(),
                                    mediumRadius,
                                    normalPaint
                                )
                            }
                        } else {
                            // Slot 2 is page pointsTotal - 3 in RTL and page 2 in LTR.
                            if (rtl) {
                                canvas?.drawCircle(
                                    posX, (height / 2).toFloat(),
                                    radius,
                                    if (previousItem == pointsTotal - 3) selectedPaint else normalPaint
                                )
                            } else {
                                canvas?.drawCircle(
                                    posX, (height / 2).toFloat(),
                                    radius,
                                    if (i == previousItem) selectedPaint else normalPaint
                                )
                            }
                        }
                    }
                } else if ( !rtl && previousItem < pointsTotal - 3
                    || rtl && previousItem > 1
                    ) {
                    println("##### Posiciones intermedias")
                    // Six slots again, but the selected dot is fixed at slot 2 instead of 3, so in
                    // LTR the checks treat slot k as page previousItem - 2 + k.
                    val totalWidth = (maxPoints + 1) * radius + spacing * maxPoints
                    val startX = (width - totalWidth) / FACTOR1

                    for (i in 0..maxPoints) {
                        posX = radius * i + startX + spacing * i
                        if (i == 0) {
                            if (rtl) {
                                canvas.drawCircle(
                                    posX,
                                    (height / 2).toFloat(),
                                    smallRadius,
                                    normalPaint
                                )
                            } else {
                                // Combined with the entry test (previousItem at least 2), this
                                // means previousItem is 2. Slot 0 is then page 0, and its shape is
                                // drawn at half size.
                                if (previousItem < 3) {
                                    if (bigLeftArrow) {
                                        matrix.setScale(0.5f, 0.5f)
                                        matrix.postTranslate(radius - radius * 0.5f, radius - radius * 0.5f)
                                        leftArrowPath.transform(matrix)
                                        // posX equals startX at slot 0, so the half-size shape is
                                        // centred on the slot.
                                        leftArrowPath.offset(startX - spacing / FACTOR1, 0f)
                                        canvas?.drawPath(
                                            leftArrowPath,
                                            if (previousItem == 0) selectedPaint else normalPaint
                                        )
                                    } else if (preferences.isVisitaMapa2) {
                                        matrix.setScale(0.5f, 0.5f)
                                        matrix.postTranslate(radius - radius * 0.5f, radius - radius * 0.5f)
                                        rightArrowPath.transform(matrix)
                                        rightArrowPath.offset(startX - spacing / FACTOR1, 0f)
                                        canvas?.drawPath(
                                            rightArrowPath,
                                            if (i == previousItem) selectedPaint else normalPaint
                                        )
                                    } else {
                                        canvas?.drawCircle(
                                            posX,
                                            (height / 2).toFloat(),
                                            smallRadius,
                                            if (i == previousItem) selectedPaint else normalPaint
                                        )
                                    }
                                } else {
                                    // At previousItem 3, slot 0 is page 1, shown as the half-size
                                    // four-point path when both shapes are on.
                                    if (preferences.isVisitaMapa2 && bigLeftArrow && previousItem == 3) {
                                        matrix.setScale(0.5f, 0.5f)
                                        matrix.postTranslate(radius - radius * 0.5f, radius - radius * 0.5f)
                                        rightArrowPath.transform(matrix)
                                        rightArrowPath.offset(startX - spacing / FACTOR1, 0f)
                                        canvas?.drawPath(
                                            rightArrowPath,
                                            if (i == previousItem) selectedPaint else normalPaint
                                        )
                                    } else {
                                        canvas?.drawCircle(
                                            posX,
                                            (height / 2).toFloat(),
                                            smallRadius,
                                            if (i == previousItem) selectedPaint else normalPaint
                                        )
                                    }
                                }
                            }
                        } else if (i == maxPoints - 1) {
                            // The i == maxPoints - 1 test comes before i == 1 here. With maxPoints
                            // 5 they never match the same slot, so the order does not change the
                            // result.
                            if (rtl) {
                                // RTL slot 4 takes a three-quarter-size four-point path while
                                // previousItem is above pointsTotal - 5 and both shapes are on.
                                if (preferences.isVisitaMapa2 && bigLeftArrow && previousItem > pointsTotal - 5) {
                                    matrix.setScale(0.75f, 0.75f)
                                    matrix.postTranslate(radius - radius * 0.75f, radius - radius * 0.75f)
                                    rightArrowPath.transform(matrix)
                                    rightArrowPath.offset(posX - spacing / FACTOR1, 0f)
                                    canvas?.drawPath(rightArrowPath, normalPaint)
                                } else {
                                    canvas?.drawCircle(
                                        posX,
                                        (height / 2).toFloat(),
                                        mediumRadius,
                                        normalPaint
                                    )
                                }
                            } else {
                                canvas?.drawCircle(
                                    posX,
                                    (height / 2).toFloat(),
                                    mediumRadius,
                                    normalPaint
                                )
                            }
                        } else if (i == 1) {
                            // RTL slot 1 is a medium unselected circle.
                            if (rtl) {
                                canvas?.drawCircle(
                                    posX,
                                    (height / 2).toFloat(),
                                    mediumRadius,
                                    normalPaint
                                )
                            } else {
                                // At previousItem 2, slot 1 is page 1, drawn as a
                                // three-quarter-size four-point path when both shapes are on.
                                if (preferences.isVisitaMapa2 && previousItem == 2 && bigLeftArrow) {
                                    matrix.setScale(0.75f, 0.75f)
                                    matrix.postTranslate(radius - radius * 0.75f, radius - radius * 0.75f)
                                    rightArrowPath.transform(matrix)
                                    rightArrowPath.offset(posX - spacing / FACTOR1, 0f)
                                    canvas?.drawPath(rightArrowPath, normalPaint)
                                } else {
                                    canvas?.drawCircle(
                                        posX, (height / 2).toFloat(),
                                        mediumRadius,
                                        normalPaint
                                    )
                                }
                            }
                        } else if (i == maxPoints) {
                            // RTL right end, slot 5.
                            if (rtl) {
                                // Within this window's RTL range (previousItem at most pointsTotal
                                // - 4), this holds only at pointsTotal - 4, and the end shape is
                                // drawn at half size.
                                if (previousItem > pointsTotal - 5) {
                                    if (bigLeftArrow) {
                                        matrix.setScale(0.5f, 0.5f)
                                        matrix.postTranslate(
                                            radius - radius * 0.5f,
                                            radius - radius * 0.5f
                                        )
                                        leftArrowPath.transform(matrix)
                                        leftArrowPath.offset(posX - spacing / FACTOR1, 0f)
                                        canvas?.drawPath(
                                            leftArrowPath,
                                            if (previousItem == 0) selectedPaint else normalPaint
                                        )
                                    } else if (preferences.isVisitaMapa2) {
                                        matrix.setScale(0.5f, 0.5f)
                                        matrix.postTranslate(
                                            radius - radius * 0.5f,
                                            radius - radius * 0.5f
                                        )
                                        rightArrowPath.transform(matrix)
                                        rightArrowPath.offset(posX - spacing / FACTOR1, 0f)
                                        canvas?.drawPath(
                                            rightArrowPath,
                                            if (i == previousItem) selectedPaint else normalPaint
                                        )
                                    } else {
                                        canvas?.drawCircle(
                                            posX,
                                            (height / 2).toFloat(),
                                            smallRadius,
                                            if (i == previousItem) selectedPaint else normalPaint
                                        )
                                    }
                                } else {
                                    // One page earlier, at previousItem pointsTotal - 5, the
                                    // half-size four-point path is used when both shapes are on.
                                    if (preferences.isVisitaMapa2 && bigLeftArrow && previousItem == pointsTotal - 5) {
                                        matrix.setScale(0.5f, 0.5f)
                                        matrix.postTranslate(
                                            radius - radius * 0.5f,
                                            radius - radius * 0.5f
                                        )
                                        rightArrowPath.transform(matrix)
                                        rightArrowPath.offset(posX - spacing / FACTOR1, 0f)
                                        canvas?.drawPath(
                                            rightArrowPath,
                                            if (i == previousItem) selectedPaint else normalPaint
                                        )
                                    } else {
                                        canvas?.drawCircle(
                                            posX,
                                            (height / 2).toFloat(),
                                            smallRadius,
                                            if (i == previousItem) selectedPaint else normalPaint
                                        )
                                    }
                                }
                            } else {
                                canvas?.drawCircle(
                                    posX, (height / 2).toFloat(), smallRadius,
                                    normalPaint
                                )
                            }
                        } else {
                            // Slots 2 and 3 are full size, and only slot 2 uses the selected
                            // paint.
                            canvas?.drawCircle(
                                posX, (height / 2).toFloat(), radius,
                                if (i == 2) selectedPaint else normalPaint
                            )
                        }
                    }
                } else { // Posiciones finales
                    println("##### Posiciones finales")
                    // Final backward window of five slots, shrinking on the left in LTR and on the
                    // right in RTL.
                    val totalWidth = maxPoints * radius + spacing * (maxPoints - 1)
                    val startX = (width - totalWidth) / FACTOR1

                    for (i in 0 until maxPoints) {
                        posX = radius * i + startX + spacing * i
                        if (i == 0) {
                            // RTL slots 0..2 are pages 0..2, each full size.
                            if (rtl) {
                                canvas?.drawCircle(
                                    posX,
                                    (height / 2).toFloat(),
                                    radius,
                                    if (previousItem == 0) selectedPaint else normalPaint
                                )
                            } else {
                                // With exactly maxPoints + 1 pages and the four-point path on,
                                // slot 0 shows that path at half size instead of a small circle.
                                if (preferences.isVisitaMapa2 && pointsTotal == maxPoints + 1) {
                                    matrix.setScale(0.5f, 0.5f)
                                    matrix.postTranslate(radius - radius * 0.5f, radius - radius * 0.5f)
                                    rightArrowPath.transform(matrix)
                                    rightArrowPath.offset(startX - spacing / FACTOR1, 0f)
                                    canvas?.drawPath(rightArrowPath, normalPaint)
                                } else {
                                    canvas?.drawCircle(
                                        posX,
                                        (height / 2).toFloat(),
                                        smallRadius,
                                        normalPaint
                                    )
                                }
                            }
                        } else if (i == 1) {
                            if (rtl) {
                                canvas?.drawCircle(
                                    posX,
                                    (height / 2).toFloat(),
                                    radius,
                                    if (previousItem == 1) selectedPaint else normalPaint
                                )
                            } else {
                                // LTR slot 1 is a medium unselected circle.
                                canvas?.drawCircle(
                                    posX,
                                    (height / 2).toFloat(),
                                    mediumRadius, normalPaint
                                )
                            }
                        } else if (i == maxPoints - 1) {
                            // RTL slot 4 takes the half-size four-point path only with both shapes
                            // on and exactly maxPoints + 1 pages.
                            if (rtl) {
                                if (preferences.isVisitaMapa2 && bigLeftArrow && pointsTotal == maxPoints + 1) {
                                    matrix.setScale(0.5f, 0.5f)
                                    matrix.postTranslate(radius - radius * 0.5f, radius - radius * 0.5f)
                                    rightArrowPath.transform(matrix)
                                    rightArrowPath.offset(posX - spacing / FACTOR1, 0f)
                                    canvas?.drawPath(rightArrowPath, normalPaint)
                                } else {
                                    canvas?.drawCircle(
                                        posX,
                                        (height / 2).toFloat(),
                                        smallRadius,
                                        normalPaint
                                    )
                                }
                            } else {
                                // LTR slots 2 to 4 share one paint test: slot 2 is selected at
                                // previousItem pointsTotal - 3, and slot 3 at pointsTotal - 2.
                                canvas?.drawCircle(
                                    posX, (height / 2).toFloat(),
                                    radius,
                                    if (previousItem == pointsTotal - TWO && i == 3 || previousItem == pointsTotal - 3 && i == 2)
                                        selectedPaint else normalPaint
                                )
                            }
                        } else if (i == maxPoints - 2) {
                            // RTL slot 3 is a medium unselected circle.
                            if (rtl) {
                                canvas?.drawCircle(
                                    posX,
                                    (height / 2).toFloat(),
                                    mediumRadius,
                                    normalPaint
                                )
                            } else {
                                canvas?.drawCircle(
                                    posX,
                                    (height / 2).toFloat(),
                                    radius,
                                    if (previousItem == pointsTotal - TWO && i == 3 || previousItem == pointsTotal - 3 && i == 2)
                                        selectedPaint else normalPaint
                                )
                            }
                        } else {
                            // The remaining RTL middle slot compares its index directly with
                            // previousItem.
                            if (rtl) {
                                canvas?.drawCircle(
                                    posX,
                                    (height / 2).toFloat(),
                                    radius,
                                    if (previousItem == i) selectedPaint else normalPaint
                                )
                            } else {
                                canvas?.drawCircle(
                                    posX, (height / 2).toFloat(),
                                    radius,
                                    if (previousItem == pointsTotal - TWO && i == 3 || previousItem == pointsTotal - 3 && i == 2)
                                        selectedPaint else normalPaint
                                )
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Index of the page to highlight. Depending on the layout, onDraw compares it either with a
     * slot index or with pointsTotal minus a fixed offset. Assigning it does not trigger a redraw.
     */
    var previousItem = 0
    /**
     * Only its sign matters to onDraw: zero or positive takes the forward thresholds, and negative
     * takes the backward ones.
     */
    var direction = 0
    var cambioDirection = false

    /**
     * Replaces the selected color set in applyStyle and calls invalidate, so the new color shows
     * on the next frame.
     */
    fun setColor(color: Int) {
        selectedPaint.color = color
        invalidate()
    }
}
