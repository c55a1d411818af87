package com.obvavia.datoskit.esqui.api

import com.google.gson.annotations.SerializedName
import com.obvavia.datoskit.esqui.model.EsquiResort
import java.io.Serializable

/**
 * Same envelope as EsquiSummaryResponse; data.esquiResort holds the resort block.
 */
data class EsquiResortResponse(
    @SerializedName("ok") val ok: Boolean,
    @SerializedName("expiracion") var expiracion: Long,
    @SerializedName("data") val data: EsquiResortResponseData
) : Serializable
