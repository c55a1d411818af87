/*
 * Holds nullable Int counts read from the JSON keys abiertos and totales.
 */
package com.obvavia.datoskit.hub.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class EsquiSummaryRemontes (
    @SerializedName("abiertos") val abiertos: Int?,
    @SerializedName("totales") val totales: Int?
): Serializable
