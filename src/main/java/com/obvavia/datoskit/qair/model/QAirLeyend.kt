/*
 * Holds the legend styles: one for contaminants is required and one for pollens is optional.
 */
package com.obvavia.datoskit.qair.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class QAirLeyend(
    @SerializedName("contaminantes") val contaminantes: QAirStyle,
    @SerializedName("polenes") val polenes: QAirStyle?,
) : Serializable
