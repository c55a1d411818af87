package com.obvavia.datoskit.hub.model

import serialization.SerializedKey

import java.io.Serializable

/**
 * Unlike the runs class, both counts here are nullable, including totales.
 */
data class EsquiSummaryRemontes (
    @SerializedKey("abiertos") val abiertos: Int?,
    @SerializedKey("totales") val totales: Int?
): Serializable
