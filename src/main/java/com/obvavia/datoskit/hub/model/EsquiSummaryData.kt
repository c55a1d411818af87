/*
 * Groups the four nullable blocks pistas, remontes, kms and profundidad_nieve, and any block
 * missing from the JSON comes back null.
 */
package com.obvavia.datoskit.hub.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class EsquiSummaryData (
    @SerializedName("pistas") val pistas: EsquiSummaryPistas?,
    @SerializedName("remontes") val remontes: EsquiSummaryRemontes?,
    @SerializedName("kms") val kms: EsquiSummaryKms?,
    @SerializedName("profundidad_nieve") val profundidad_nieve: EsquiSummaryProfundidad?
): Serializable
