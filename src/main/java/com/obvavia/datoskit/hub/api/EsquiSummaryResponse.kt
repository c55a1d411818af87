package com.obvavia.datoskit.hub.api

import serialization.SerializedKey

import java.io.Serializable

/**
 * expiracion is a var while the other fields are val, so it can be changed after construction;
 * data is declared non-null.
 */
data class EsquiSummaryResponse(
    @SerializedKey("ok") val ok: Boolean,
    @SerializedKey("expiracion") var expiracion: Long,
    @SerializedKey("data") val data: EsquiSummaryResponseData
): Serializable
