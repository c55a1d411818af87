/*
 * EsquiSummaryRepository passes its fresh flag as cache; it is false when ok was false.
 */
package com.obvavia.datoskit.esqui.api

import com.obvavia.datoskit.hub.api.EsquiSummaryResponse

interface EsquiSummaryListener {
    fun onResponse(summary: EsquiSummaryResponse?, statusCode: Int, cache: Boolean)
}
