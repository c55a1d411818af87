/*
 * Handles a re-fetch of an expired forecast by hiding the progress bar and counting down the
 * fragment's shared latch. A full refresh follows only once the count reaches zero.
 */
package aplicacion

import android.view.View
import com.obvavia.datoskit.pred.api.PredResponse
import prediccion.ForecastCallback

/**
 * Clase ForecastRefreshCallback
 * Callback cuando se recarga una prognosis caducada.
 */
class ForecastRefreshCallback(private val fragment: TiempoFragment) : ForecastCallback {
    override fun onResult(predictionResponse: PredResponse?, needUpdate: Boolean) {
        val progressBar = fragment.binding!!.progressBar
        progressBar?.visibility = View.GONE

        // Sincronizar con otros threads
        synchronized(this) {
            fragment.latch?.countDown()

            // If other pending fetches still hold the latch above zero, this result waits for the
            // last of them to do the refresh.
            if (fragment.latch?.count?.toInt() == 0) {
                fragment.latch?.await()
                fragment.refreshAll()
            }
        }
    }
}
