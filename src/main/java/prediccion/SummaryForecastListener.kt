/*
 * Mirrors ForecastListener for summaries: loaded may still pass a null response, and failed passes
 * only the code.
 */
package prediccion

import com.obvavia.datoskit.predSummary.api.PredSummaryResponse

/**
 * Outcome of PredSummaryViewModel.fetchSummary; code is the response code of the request.
 */
interface SummaryForecastListener {
    fun onSummaryLoaded(response: PredSummaryResponse?, code: Int)
    fun onSummaryFailed(code: Int)
}
