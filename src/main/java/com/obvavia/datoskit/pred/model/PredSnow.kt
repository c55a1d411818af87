package com.obvavia.datoskit.pred.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Snow level in metres and snow depth in cm.
 */
data class PredSnow(
    @SerializedName("cota") val cota: Int,
    @SerializedName("profundidad") val profundidad: Double
) : Serializable
