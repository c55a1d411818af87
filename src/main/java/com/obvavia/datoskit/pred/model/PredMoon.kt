package com.obvavia.datoskit.pred.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Moon of the day; fase is the phase index, iluminacion the lit percentage, salida and puesta
 * moonrise and moonset in epoch milliseconds (0 when they do not happen).
 */
data class PredMoon(
    @SerializedName("fase") val fase: Int,
    @SerializedName("iluminacion") val iluminacion: Double,
    @SerializedName("salida") val salida: Long,
    @SerializedName("puesta") val puesta: Long
) : Serializable
