/*
 * Runs once after layout to choose where the ad goes. It counts the locality-name entries up to
 * the days section and measures how much screen height is left below the holder's top. It divides
 * that height by the first child's height and stores the sum as the ad position. It then
 * unregisters itself.
 */
package aplicacion

import android.os.Build
import android.util.DisplayMetrics
import android.view.ViewTreeObserver
import android.view.WindowInsets
import kotlin.math.ceil

/** Once laid out, works out from the screen space left below the holder where the ad goes and stores it. */
class AdsPositionListener(
    private val localidad: AdapterLocalidad,
    private val holder: AdapterLocalidad.DiasHolder,
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        var size = 0
        val dias = localidad.items.indexOf(AdapterLocalidad.SectionType.DiasSection())
        // Walks from the days index down to 0, including the days entry itself. If indexOf finds
        // nothing, it returns -1, the range -1 downTo 0 is empty, and size stays 0.
        for (x in dias downTo -1 + 1) if (localidad.localidadNames.contains(localidad.items.get(x)?.description)) size++
        val location = IntArray(2)
        holder.itemView.getLocationOnScreen(location)
        val displayMetrics = DisplayMetrics()
        val height: Int
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val metrics = localidad.activity.windowManager.currentWindowMetrics
            val bounds = metrics.bounds
            val windowInsets = metrics.windowInsets
            val bars = WindowInsets.Type.systemBars()
            val insets = windowInsets.getInsetsIgnoringVisibility(bars)
            // On R and later, the height is the window bounds minus the system bar insets, taken
            // whether or not the bars are visible.
            height = bounds.height() - insets.top - insets.bottom
        } else {
            localidad.activity.windowManager.defaultDisplay.getMetrics(displayMetrics)
            height = displayMetrics.heightPixels
        }
        // The space below the holder's top edge, for example 2000 - 800 = 1200.
        val availHeight = height - location[1]
        val view = holder.contenedor.getChildAt(0)
        if (view != null) {
            // Rounds up, so a partly visible item counts. For example, ceil(1200 / 500) = 3.
            val adPosition = ceil(availHeight * 1.0 / view.measuredHeight).toInt()
            localidad.eventTracker.setUserProperty("test_position_ads", adPosition.toString())
            localidad.preferencias.setAdPosition(size + adPosition)
        }
        // Removing the listener keeps later layout passes from overwriting the stored position.
        holder.itemView.viewTreeObserver.removeOnGlobalLayoutListener(this)
    }
}
