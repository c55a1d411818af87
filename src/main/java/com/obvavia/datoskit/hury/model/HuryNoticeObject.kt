/*
 * Gson maps one storm notice here: a name, an Int storm_type, a nested HuryLatLng location and a
 * nullable distance.
 */
package com.obvavia.datoskit.hury.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class HuryNoticeObject (
    @SerializedName("name")
    val name: String,
    @SerializedName("storm_type")
    val storm_type: Int,
    @SerializedName("location")
    val location: HuryLatLng,
    @SerializedName("distance")
    val distance: Double?) : Serializable
