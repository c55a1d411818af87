/*
 * Holds the abiertos and totales values under the summary's kms key as nullable Doubles.
 */
package com.obvavia.datoskit.esqui.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class EsquiSummaryKms(
  @field:SerializedName("abiertos") var abiertos: Double?,
  @field:SerializedName("totales") var totales: Double?
) : Serializable
