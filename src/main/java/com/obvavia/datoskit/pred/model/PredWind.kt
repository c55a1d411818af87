package com.obvavia.datoskit.pred.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Wind speed and gusts in km/h; direccion is the index of the direction icon.
 */
data class PredWind(
    @SerializedName("velocidad") val velocidad: Double,
    @SerializedName("rachas") val racha: Double,
    @SerializedName("direccion") val direccion: Int
) : Serializable
