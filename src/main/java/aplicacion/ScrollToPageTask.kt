package aplicacion

import android.view.View

/**
 * Clase ScrollToPageTask
 * Mueve el ViewPager a la página indicada sin animación.
 */
class ScrollToPageTask(
    private val view: View,
    private val fragment: TiempoFragment,
    private val page: Int
) : Runnable {
    override fun run() {
        // Jumps without animation. Both binding and viewPager must be non-null when this runs.
        fragment.binding!!.viewPager!!.setCurrentItem(page, false)
    }
}
