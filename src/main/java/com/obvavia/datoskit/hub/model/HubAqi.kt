/*
 * Gson-parsed air quality reading holding utime, an Int nivel, the contaminante name and a nested
 * HubAqiLeyenda.
 */
package com.obvavia.datoskit.hub.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class HubAqi (
    @SerializedName("utime")
    val utime : Long,
    @SerializedName("nivel")
    val nivel : Int,
    @SerializedName("contaminante")
    val contaminante: String,
    @SerializedName("leyenda")
    val leyenda : HubAqiLeyenda
) : Serializable
