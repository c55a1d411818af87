package com.obvavia.datoskit.pred.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Day temperatures: maxima and the minimum in valor; valorAlternativo and maximaAlternativa are the
 * minimum and maximum some countries show instead.
 */
data class PredDayTemp(
    @SerializedName("maxima") val maxima: Double,
    @SerializedName("valor") val valor: Double,
    @SerializedName("valor_alternativo") val valorAlternativo: Double,
    @SerializedName("maxima_alternativa") val maximaAlternativa: Double
) : Serializable
