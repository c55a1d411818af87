/*
 * Whenever a forecast request finishes, passes the stored locality's meteoID to cargaYCierra,
 * ignoring the response and refresh flag, so even a null response proceeds.
 */
package aplicacion

import com.obvavia.datoskit.pred.api.PredResponse
import localidad.Locality
import prediccion.ForecastCallback

class PredictionLoadedCallback(
    private val fragment: BuscadorFragment,
    private val locality: Locality
) : ForecastCallback {
    override fun onResult(predResponse: PredResponse?, refreshed: Boolean) {
        fragment.cargaYCierra(locality.meteoID)
    }
}
