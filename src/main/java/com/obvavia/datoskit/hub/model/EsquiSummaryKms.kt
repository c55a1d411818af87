/*
 * Both fields are Double, so fractional values such as 12.5 parse, and either field may be null.
 */
package com.obvavia.datoskit.hub.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class EsquiSummaryKms (
    @SerializedName("abiertos") val abiertos: Double?,
    @SerializedName("totales") val totales: Double?
): Serializable
