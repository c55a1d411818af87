package com.obvavia.datoskit.pred.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Moon of the day; fase is the phase index.
 */
data class PredMoon(
    @SerializedName("fase") val fase: Int
) : Serializable
