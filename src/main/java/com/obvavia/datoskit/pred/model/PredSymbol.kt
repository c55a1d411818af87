package com.obvavia.datoskit.pred.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Weather symbol id (1 to 41) and whether it is drawn with daylight.
 */
data class PredSymbol(
    @SerializedName("value") val id: Int,
    @SerializedName("luz") val esDia: Boolean
) : Serializable
