package com.obvavia.datoskit.hub.model

import serialization.SerializedKey

import java.io.Serializable

/**
 * base and alta are nullable independently, so one depth can be known without the other.
 */
data class EsquiSummaryProfundidad (
    @SerializedKey("base") val base: Int?,
    @SerializedKey("alta") val alta: Int?
): Serializable
