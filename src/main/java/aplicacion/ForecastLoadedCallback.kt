package aplicacion

import android.view.View
import com.obvavia.datoskit.pred.api.PredResponse
import prediccion.ForecastCallback

/**
 * Clase ForecastLoadedCallback
 * Callback cuando se carga la prognosis del tiempo.
 */
class ForecastLoadedCallback(private val fragment: TiempoFragment) : ForecastCallback {
    /**
     * The progress bar is hidden on every result, even a null one; the page indicator and views
     * refresh only when a response arrived.
     */
    override fun onResult(predictionResponse: PredResponse?, needUpdate: Boolean) {
        val progressBar = fragment.binding!!.progressBar
        progressBar?.visibility = View.GONE

        // Sincronizar con otros threads
        synchronized(this) {
            if (predictionResponse != null) {
                fragment.updatePageIndicator()
                fragment.refreshAll()
            }
        }
    }
}
