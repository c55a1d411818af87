/*
 * Success carries a possibly null response and the code; failure carries only the code.
 */
package prediccion

import com.obvavia.datoskit.pred.api.PredResponse

/**
 * Outcome of PredViewModel.fetchPrediction; code is the response code of the request.
 */
interface ForecastListener {
    fun onForecastLoaded(response: PredResponse?, code: Int)
    fun onForecastFailed(code: Int)
}
