/*
 * Runs once after the first layout pass, then builds and attaches the wind adapter to the
 * fragment's RecyclerView. It copies the locality's unexpired day forecasts and, in right-to-left
 * layouts, reverses them. It then scrolls to the end, so the first day appears at the start edge.
 */
package aplicacion

import android.view.ViewTreeObserver
import kotlin.jvm.internal.Ref
import localidad.LocalityForecast
import prediccion.DayForecast
import utiles.Util

/**
 * Clase GlobalLayoutAdapterSetter
 * Asigna el adaptador de viento al RecyclerView una vez hecho el layout.
 */
class GlobalLayoutAdapterSetter(
    private val observer: ViewTreeObserver,
    private val fragment: TiempoFragment,
    private val forecast: LocalityForecast,
    private val maxWind: Ref.DoubleRef,
    private val minWind: Ref.DoubleRef,
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        // The listener removes itself first, so later layout passes do not rebuild and reset the
        // adapter.
        observer.removeOnGlobalLayoutListener(this)

        val windForecast: ArrayList<DayForecast> = ArrayList()
        val fakePadding = Util.dpToPixels(32, fragment.hostActivity).toInt()

        // A null result leaves windForecast empty, and the adapter is still set, with no items.
        val filtered = forecast.removeExpiredPredictions()
        if (filtered != null) {
            for (df in filtered) {
                windForecast.add(df)
            }
        }

        val resources = fragment.resources
        val config = resources?.configuration
        val isRtl = resources != null && config != null &&
            config.layoutDirection == android.util.LayoutDirection.RTL

        if (isRtl) {
            windForecast.reverse()
        }

        // The wind bounds come from shared Ref holders and are truncated to Int. For example, 12.7
        // becomes 12.
        val adapter = WindAdapter(
            null,
            windForecast,
            maxWind.element.toInt(),
            minWind.element.toInt(),
            fakePadding,
            fragment.hostActivity
        )
        fragment.binding!!.recyclerView!!.setAdapter(adapter)
        if (isRtl) {
            // With reversed data, the last index holds the earliest day. For example, with 5 days
            // the view scrolls to position 4.
            fragment.binding!!.recyclerView!!.scrollToPosition(adapter.itemCount - 1)
        }
    }
}
