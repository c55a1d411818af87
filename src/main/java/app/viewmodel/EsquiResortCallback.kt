/*
 * Success and failure callbacks for an EsquiResortResponse request, both carrying the status code.
 */
package app.viewmodel

import com.obvavia.datoskit.esqui.api.EsquiResortResponse

interface EsquiResortCallback {
    fun onResortLoaded(response: EsquiResortResponse, statusCode: Int, cache: Boolean)

    fun onResortError(statusCode: Int)
}
