package com.obvavia.datoskit.hub.model

import serialization.SerializedKey

import java.io.Serializable

/**
 * totales is non-null while abiertas may be null, so a total can exist without an open count.
 */
data class EsquiSummaryPistas (
    @SerializedKey("abiertas") val abiertas: Int?,
    @SerializedKey("totales") val totales: Int
): Serializable
