/*
 * Single-method callback; response may be null, so check it before use.
 */
package prediccion

import com.obvavia.datoskit.predCurrent.api.PredCurrentResponse

/**
 * Answer of ForecastController.fetchCurrent, with the same meaning of updated as ForecastCallback.
 */
interface CurrentForecastCallback {
    fun onResult(response: PredCurrentResponse?, updated: Boolean)
}
