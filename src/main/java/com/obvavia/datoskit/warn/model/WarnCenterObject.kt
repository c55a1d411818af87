package com.obvavia.datoskit.warn.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Centre of the warned locality; either coordinate may be missing.
 */
data class WarnCenterObject(
    @SerializedName("lat") val lat: Double?,
    @SerializedName("lon") val lon: Double?
) : Serializable
