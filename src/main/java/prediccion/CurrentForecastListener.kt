/*
 * Success passes a possibly null response with the code; failure passes only the code.
 */
package prediccion

import com.obvavia.datoskit.predCurrent.api.PredCurrentResponse

/**
 * Outcome of PredCurrentViewModel.fetch; code is the response code of the request.
 */
interface CurrentForecastListener {
    fun onCurrentLoaded(response: PredCurrentResponse?, code: Int)
    fun onCurrentFailed(code: Int)
}
