package com.obvavia.datoskit.pred.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Hour temperature and the felt temperature.
 */
data class PredHourTemp(
    @SerializedName("valor") val valor: Double,
    @SerializedName("sensacion") val sensacion: Double
) : Serializable
