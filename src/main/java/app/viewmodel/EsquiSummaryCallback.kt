/*
 * Reports an EsquiSummaryResponse with its status and cache flag, or only the status on error.
 */
package app.viewmodel

import com.obvavia.datoskit.hub.api.EsquiSummaryResponse

interface EsquiSummaryCallback {
    fun onSummaryLoaded(response: EsquiSummaryResponse, statusCode: Int, cache: Boolean)

    fun onSummaryError(statusCode: Int)
}
