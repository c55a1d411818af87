/*
 * Latitude and longitude read from lat and lon keys; either may be null.
 */
package com.obvavia.datoskit.hury.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class HuryLatLng (
    @SerializedName("lat")
    val lat: Double?,
    @SerializedName("lon")
    val lon: Double?) : Serializable
