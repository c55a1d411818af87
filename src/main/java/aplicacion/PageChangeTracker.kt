/*
 * Keeps a custom page indicator in step with ViewPager2 selections. Each selected page is mapped
 * to a logical position, and the step direction and whether it changed are recorded on the
 * indicator before it is redrawn.
 */
package aplicacion

import androidx.viewpager2.widget.ViewPager2
import utiles.MiPageIndicator

/**
 * Clase PageChangeTracker
 * Actualiza el indicador de páginas al cambiar de página.
 */
class PageChangeTracker(
    private val rtl: Boolean,
    private val indicator: MiPageIndicator
) : ViewPager2.OnPageChangeCallback() {

    override fun onPageSelected(position: Int) {
        // In right-to-left mode the position is mirrored. For example, with 5 points, page 0 maps
        // to 4 and page 4 maps to 0.
        val realPosition = if (rtl)
            indicator.pointsTotal - 1 - position
        else
            position
        val previousDirection = indicator.direction
        // Direction is the signed step from the last item. For example, moving from 2 to 3 gives
        // 1.
        indicator.direction = realPosition - indicator.previousItem
        indicator.cambioDirection = previousDirection != indicator.direction
        indicator.previousItem = realPosition
        super.onPageSelected(position)
        indicator.invalidate()
    }
}
