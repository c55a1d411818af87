/*
 * Shrinks and fades ViewPager2 pages as they move away from the centre and hides pages more than
 * one page width away.
 */
package utiles

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.abs
import kotlin.math.max

class ZoomPageTransformer : ViewPager2.PageTransformer {

    private val minScale = 0.9f
    private val minAlpha = 0.5f

    override fun transformPage(view: View, position: Float) {
        val pageWidth = view.width
        val pageHeight = view.height

        if (position < -1) { // Off-screen left
            view.alpha = 0f
        } else if (position <= 1) { // De -1 a 1 (izquierda a derecha)
            // Scale falls from 1 at the centre to minScale at a distance of 0.1 and stays there,
            // and alpha maps that scale linearly onto 0.5 to 1: position 0.05 gives scale 0.95 and
            // alpha 0.75, while position 0.5 gives 0.9 and 0.5.
            val scaleFactor = max(minScale, 1 - abs(position))
            val vertMargin = pageHeight * (1 - scaleFactor) / 2
            val horizMargin = pageWidth * (1 - scaleFactor) / 2

            // Shifts the shrunken page back toward the centre by the horizontal margin minus half
            // the vertical one: a 1080x1920 page at scale 0.9 has margins 54 and 96, so it moves 6
            // px right on the left side and 6 px left on the right.
            if (position < 0) {
                view.translationX = horizMargin - vertMargin / 2
            } else {
                view.translationX = -horizMargin + vertMargin / 2
            }

            // Escala en X y Y
            view.scaleX = scaleFactor
            view.scaleY = scaleFactor

            // Transparencia
            view.alpha =
                (minAlpha + (scaleFactor - minScale) / (1 - minScale) * (1 - minAlpha))
        } else { // Off-screen right
            view.alpha = 0f
        }
    }
}
