/*
 * Single-method listener through which forecast requests report back to their caller.
 */
package com.obvavia.datoskit.pred.api

interface PredCallback {
    /**
     * Receives the forecast (null on failure), the HTTP code and whether the data is fresh.
     */
    fun onResponse(response: PredResponse?, code: Int, fromCache: Boolean)
}
