package com.obvavia.datoskit.pred.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Precipitation: amount in mm and probability in percent.
 */
data class PredRain(
    @SerializedName("cantidad") val cantidad: Double,
    @SerializedName("probabilidad") val probabilidad: Int
) : Serializable
