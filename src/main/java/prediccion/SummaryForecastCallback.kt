/*
 * Same shape as CurrentForecastCallback, but for the summary response, which may be null.
 */
package prediccion

import com.obvavia.datoskit.predSummary.api.PredSummaryResponse

/**
 * Answer of ForecastController.fetchSummary, with the same meaning of updated as ForecastCallback.
 */
interface SummaryForecastCallback {
    fun onResult(response: PredSummaryResponse?, updated: Boolean)
}
