/*
 * Holds one index reading from Gson: an optional value plus an integer level.
 */
package com.obvavia.datoskit.qair.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class QAirAqi(
    @SerializedName("valor") val valor: Int?,
    @SerializedName("nivel") val nivel: Int
) : Serializable
