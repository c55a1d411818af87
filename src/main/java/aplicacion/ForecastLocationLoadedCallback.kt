/*
 * Handles a forecast fetched for the main locality when no location was resolved. It hides the
 * fragment's progress bar, then counts down and checks the fragment's shared latch inside a lock
 * on this callback.
 */
package aplicacion

import android.view.View
import com.obvavia.datoskit.pred.api.PredResponse
import localidad.Locality
import prediccion.ForecastCallback

/**
 * Clase ForecastLocationLoadedCallback
 * Callback cuando se carga la prognosis de la localidad principal.
 */
class ForecastLocationLoadedCallback(
    private val fragment: TiempoFragment,
    private val locality: Locality
) : ForecastCallback {

    override fun onResult(predictionResponse: PredResponse?, needUpdate: Boolean) {
        val progressBar = fragment.binding?.progressBar
        progressBar?.visibility = View.GONE

        // Sincronizar con otros threads
        synchronized(this) {
            fragment.latch?.countDown()

            // If the result does not need an update, only this locality's prediction views are
            // redrawn.
            if (!needUpdate) {
                fragment.adapter?.refreshPredictionViews(locality)
            }

            // Only the callback whose countdown brings the latch to zero refreshes the whole
            // fragment, so earlier results do not trigger a full refresh.
            if (fragment.latch?.count?.toInt() == 0) {
                fragment.latch?.await()
                fragment.refreshAll()
            }
        }
    }
}
