/*
 * EsquiResortRepository passes its fresh flag as cache; it is false when ok was false.
 */
package com.obvavia.datoskit.esqui.api

interface EsquiResortListener {
    fun onResponse(hit: EsquiResortResponse?, statusCode: Int, cache: Boolean)
}
