/*
 * A wrapper whose only field is read from the JSON key summary.
 */
package com.obvavia.datoskit.hub.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class EsquiSummary(
    @SerializedName("summary") val summary: EsquiSummaryData
): Serializable
