/*
 * Carries two lists of strings, fondo and texto, decoded by Gson and kept Serializable.
 */
package com.obvavia.datoskit.qair.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class QAirStyle(
    @SerializedName("fondo") val fondo: ArrayList<String>,
    @SerializedName("texto") val texto: ArrayList<String>
): Serializable
