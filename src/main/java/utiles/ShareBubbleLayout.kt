/*
 * Builds a full-size overlay inside a given ViewGroup that shows, for each anchor view, a text
 * bubble and a tail image placed next to that anchor. showAnchoredTo adds the overlay, measures
 * each bubble against the container width, and positions bubble and tail from the anchor's window
 * coordinates shifted by the status bar offset. It can also remove the overlay on tap.
 * colorBackground, colorText and textSize are read while building, so they must be set before
 * showAnchoredTo is called.
 */
package utiles

import android.app.Activity
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Rect
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat

class ShareBubbleLayout(context: Context) : ConstraintLayout(context) {
    var tipo: Int = 0
    /**
     * Rewritten for each anchor: 0 when the anchor lies in the left half of the container,
     * otherwise 1. direccionVertical works the same way for the top (0) and bottom (1) halves, and
     * only the vertical value affects placement.
     */
    var direccionHorizontal: Int = 0
    var direccionVertical: Int = 0
    /**
     * Zero means unset: the bubble drawable keeps its own tint and the tail image is not tinted.
     */
    var colorBackground: Int = 0
    /**
     * When zero, this is replaced with a resource color on the first anchor, so after one call it
     * stays non-zero.
     */
    var colorText: Int = 0
    /**
     * Size in sp; zero keeps the TextView's default text size.
     */
    var textSize: Int = 0

    /**
     * Pairs the view a bubble points at with the bubble's text; "\n" in the text becomes a line
     * break.
     */
    class AnchorItem(val view: View, val text: String)

    companion object {
        private fun removeSelf(
            viewGroup: ViewGroup,
            shareBubbleLayout: ShareBubbleLayout,
            view: View?
        ) {
            viewGroup.removeView(shareBubbleLayout)
        }
    }

    fun showAnchoredTo(
        anchors: Array<AnchorItem>,
        viewGroup: ViewGroup,
        tipo: Int = 0,
        withBackground: Boolean = false,
        clickeable: Boolean = true
    ): ShareBubbleLayout {
        // -1 is MATCH_PARENT for both dimensions, so the overlay covers the container and receives
        // taps anywhere over it.
        viewGroup.addView(this, -1, -1)
        if (clickeable) {
            this.setOnClickListener { view: View? ->
                removeSelf(
                    viewGroup,
                    this,
                    view
                )
            }
        }
        // Uses the container's last measured size, so the container must already be laid out; the
        // half-width and half-height decide each anchor's direction.
        val layoutWidth: Int = viewGroup.measuredWidth
        val layoutHeight: Int = viewGroup.measuredHeight
        if (withBackground) {
            setBackgroundColor(getResources().getColor(R.color.mediagallery_floating_bubble))
        }
        val rect = Rect()
        val window = (getContext() as Activity).getWindow()
        window.getDecorView().getWindowVisibleDisplayFrame(rect)
        // The top of the visible frame is subtracted from every anchor's window Y below.
        val statusBarHeight: Int = rect.top

        // Reused for every anchor; getLocationInWindow overwrites both entries each time.
        val location = IntArray(2)
        for (item: AnchorItem in anchors) {
            val tv = TextView(getContext())
            val iv = ImageView(getContext())

            val anchor = item.view
            anchor.getLocationInWindow(location)
            val anchorXLoc = location[0]
            val anchorYLoc = location[1] - statusBarHeight

            // Example: container 1080 px wide, anchor at x 600 → 600 is not below 540, so the
            // value is 1.
            direccionHorizontal = if (anchorXLoc < (layoutWidth / 2)) 0 else 1
            direccionVertical = if (anchorYLoc < (layoutHeight / 2)) 0 else 1

            // Rejoins the lines with the platform line separator, leaving nothing after the last
            // line.
            val stringParts = item.text.split("\n")
            for (strPart in stringParts) {
                tv.append(strPart)
                val last = stringParts.last()
                if (last != strPart) {
                    tv.append(System.getProperty("line.separator"))
                }
            }

            if (textSize != 0) tv.setTextSize(TypedValue.COMPLEX_UNIT_SP,textSize.toFloat())
            tv.setTextColor(Color.WHITE)

            //background
            tv.setBackground(Util.loadDrawable(getContext(),R.drawable.bubble, getContext().getTheme()))
            if (colorBackground != 0) tv.backgroundTintList = ColorStateList.valueOf(colorBackground)

            //TextColor
            if (colorText == 0) colorText = ResourcesCompat.getColor(getContext().getResources(),R.color.design_default_color_primary_dark, null)
            if (colorText != 0) tv.setTextColor(colorText)

            // 24dp serves both as padding inside the bubble and as the minimum gap to the
            // container edges when placing it.
            val margin: Int = Util.dpToPixels(24,getContext()).toInt()
            tv.setPadding(margin, margin, margin, margin)



            // AT_MOST caps the measured width at the container width, while UNSPECIFIED lets the
            // height grow to fit the wrapped lines.
            val widthSpec = MeasureSpec.makeMeasureSpec(layoutWidth, MeasureSpec.AT_MOST)
            val heightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)

            try {
                tv.measure(widthSpec, heightSpec)
            } catch (unused: Exception) {
            }

            val anchorHeight: Int = anchor.measuredHeight
            // Nonzero tipo places the bubble to the left of the anchor, with its top aligned to
            // the anchor, and a left chevron at the bubble's right edge, centered vertically as a
            // 28dp-tall image.
            if (tipo != 0) {
                tv.y = anchorYLoc.toFloat()
                tv.x =
                    anchorXLoc.toFloat() - tv.measuredWidth - Util.dpToPixels(12,getContext())
                iv.setImageResource(R.drawable.ic_chevron_left)
                iv.x =
                    tv.x + tv.measuredWidth - Util.dpToPixels(1,getContext())
                iv.y = tv.y + ((tv.measuredHeight - Util.dpToPixels(28,getContext())) / 2)
                addView(tv)
                addView(iv)
            } else {
                // The tail is centered on the anchor's horizontal middle, offset by 16dp, which
                // treats it as 32dp wide.
                val centerX = anchorXLoc.toFloat() + (anchor.measuredWidth / 2)
                iv.x = centerX - Util.dpToPixels(16,getContext())

                // An anchor in the bottom half gets a downward tail sitting 2px above its top; an
                // anchor in the top half gets an upward tail starting at its vertical middle.
                if (direccionVertical == 1) {
                    iv.setImageResource(R.drawable.bubble_tail_down)
                    iv.y = anchorYLoc.toFloat() - 2
                }else{
                    iv.setImageResource(R.drawable.bubble_tail_up)
                    iv.y = anchorYLoc.toFloat() + (anchorHeight / 2)
                }



                // A bubble that is too wide is forced to the container width minus both margins
                // and pinned at the left margin. Otherwise its right edge lands at iv.x + 32dp +
                // margin, clamped so the left edge is never under margin; e.g. iv.x 500, width
                // 400, 1dp = 3px → 500 − 400 + 96 + 72 = 268.
                if(tv.measuredWidth > (layoutWidth - (margin*2))){
                    tv.setWidth(layoutWidth - (margin*2))
                    tv.x = margin.toFloat()
                }else{
                    val x = iv.x - tv.measuredWidth + Util.dpToPixels(32,getContext()) + margin
                    if(x <= margin){
                        tv.x = margin.toFloat()
                    }else{
                        tv.x = x
                    }
                }

                // Measured again because setWidth may have narrowed the bubble, which changes the
                // wrapped height used next.
                try {
                    tv.measure(widthSpec, heightSpec)
                } catch (unused: Exception) {
                }

                // A downward tail puts the bubble above it, overlapping by 2px; an upward tail
                // puts the bubble 14dp below the tail's top.
                if (direccionVertical == 1) {
                    tv.y = iv.y - tv.measuredHeight + 2
                }else{
                    tv.y = iv.y + Util.dpToPixels(14,getContext())
                }


                addView(tv)
                addView(iv)
            }

            //TintColor
            if (colorBackground != 0) {
                try {
                    iv.imageTintList = ColorStateList.valueOf(colorBackground)
                } catch (ignored: Exception) {
                }
            }

            // With equal elevation, drawing follows addView order, so the tail added after the
            // bubble draws over its edge.
            tv.elevation = Util.dpToPixels(10,getContext())
            iv.elevation = Util.dpToPixels(10,getContext())
        }
        // Returning the overlay lets the caller keep it, for example to remove it later.
        return this
    }

}
