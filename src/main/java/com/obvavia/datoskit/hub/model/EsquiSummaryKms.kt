package com.obvavia.datoskit.hub.model

import serialization.SerializedKey

import java.io.Serializable

/**
 * Double rather than Int, so distances can be fractional, e.g. 12.5 open of 40.0 total.
 */
data class EsquiSummaryKms (
    @SerializedKey("abiertos") val abiertos: Double?,
    @SerializedKey("totales") val totales: Double?
): Serializable
