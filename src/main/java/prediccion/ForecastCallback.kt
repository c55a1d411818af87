/*
 * Single-method callback; a null response can come with updated false, so check for null before
 * reading it.
 */
package prediccion

import com.obvavia.datoskit.pred.api.PredResponse

/**
 * Answer of ForecastController.fetchForecast. updated is true when the response was just applied
 * to the locality, false when a cached or previous prediction (or null) is handed back.
 */
interface ForecastCallback {
    fun onResult(response: PredResponse?, updated: Boolean)
}
