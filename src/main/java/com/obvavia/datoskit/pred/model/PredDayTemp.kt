package com.obvavia.datoskit.pred.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Day temperatures: maxima and the minimum in valor; valorAlternativo is the minimum some
 * countries show instead.
 */
data class PredDayTemp(
    @SerializedName("maxima") val maxima: Double,
    @SerializedName("valor") val valor: Double,
    @SerializedName("valor_alternativo") val valorAlternativo: Double
) : Serializable
