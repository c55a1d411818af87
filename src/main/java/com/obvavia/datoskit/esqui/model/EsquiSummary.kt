/*
 * Wraps the JSON object under the summary key for Gson parsing.
 */
package com.obvavia.datoskit.esqui.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class EsquiSummary(
  @field:SerializedName("summary") var summary: EsquiSummaryData
) : Serializable
