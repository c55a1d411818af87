package com.obvavia.datoskit.pred.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Hour temperature, the felt temperature and the dew point.
 */
data class PredHourTemp(
    @SerializedName("valor") val valor: Double,
    @SerializedName("sensacion") val sensacion: Double,
    @SerializedName("rocio") val rocio: Double
) : Serializable
