package com.obvavia.datoskit.hub.model

import serialization.SerializedKey

import java.io.Serializable

/**
 * Wraps a single non-null summary; every nested type is Serializable so the whole graph can be
 * Java-serialized.
 */
data class EsquiSummary(
    @SerializedKey("summary") val summary: EsquiSummaryData
): Serializable
