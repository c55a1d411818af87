package com.obvavia.datoskit.hub.model

import serialization.SerializedKey

import java.io.Serializable

/**
 * All four sections are nullable, so any one may be absent and callers must check each separately.
 */
data class EsquiSummaryData (
    @SerializedKey("pistas") val pistas: EsquiSummaryPistas?,
    @SerializedKey("remontes") val remontes: EsquiSummaryRemontes?,
    @SerializedKey("kms") val kms: EsquiSummaryKms?,
    @SerializedKey("profundidad_nieve") val profundidad_nieve: EsquiSummaryProfundidad?
): Serializable
