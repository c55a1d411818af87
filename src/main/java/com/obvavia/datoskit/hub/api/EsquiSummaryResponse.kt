/*
 * Gson maps the JSON keys ok, expiracion and data onto these fields. Only expiracion is a var, so
 * it is the one field that can change after parsing.
 */
package com.obvavia.datoskit.hub.api

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class EsquiSummaryResponse(
    @SerializedName("ok") val ok: Boolean,
    @SerializedName("expiracion") var expiracion: Long,
    @SerializedName("data") val data: EsquiSummaryResponseData
): Serializable
