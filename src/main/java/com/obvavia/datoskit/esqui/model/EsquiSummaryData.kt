/*
 * Holds the summary's pistas, remontes, kms and profundidad_nieve parts, and Gson parses each
 * nested object into its own class.
 */
package com.obvavia.datoskit.esqui.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Any part may be null when its key is absent.
 */
data class EsquiSummaryData(
  @field:SerializedName("pistas") var pistas: EsquiSummaryPistas?,
  @field:SerializedName("remontes") var remontes: EsquiSummaryRemontes?,
  @field:SerializedName("kms") var kms: EsquiSummaryKms?,
  @field:SerializedName("profundidad_nieve") var profundidad_nieve: EsquiSummaryProfundidad?
) : Serializable
