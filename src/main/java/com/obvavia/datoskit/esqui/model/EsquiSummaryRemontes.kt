/*
 * Gson-mapped abiertos and totales counts; either may be null when its JSON key is missing.
 */
package com.obvavia.datoskit.esqui.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class EsquiSummaryRemontes(
    @SerializedName("abiertos")
    val abiertos: Int?,
    @SerializedName("totales")
    val totales: Int?
) : Serializable
