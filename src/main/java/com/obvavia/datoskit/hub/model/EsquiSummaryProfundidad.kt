/*
 * Holds two nullable Int values read from the JSON keys base and alta.
 */
package com.obvavia.datoskit.hub.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class EsquiSummaryProfundidad (
    @SerializedName("base") val base: Int?,
    @SerializedName("alta") val alta: Int?
): Serializable
