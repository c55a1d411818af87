/*
 * Single-method listener through which an air-quality request reports its result back.
 */
package com.obvavia.datoskit.retrofit

import com.obvavia.datoskit.qair.api.QAirResponse

interface RetrofitCallback {
    /**
     * Receives the air-quality response, or null on any failure.
     */
    fun onResult(result: QAirResponse?)
}
