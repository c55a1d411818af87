/*
 * Pistas counts from the summary JSON, parsed by Gson.
 */
package com.obvavia.datoskit.esqui.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * totales is a non-null Int, so a missing or null key reads as 0 rather than null.
 */
data class EsquiSummaryPistas(
  @field:SerializedName("abiertas") var abiertas: Int?,
  @field:SerializedName("totales") var totales: Int
) : Serializable
