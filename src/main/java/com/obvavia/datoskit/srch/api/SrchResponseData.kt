/*
 * Gson-mapped data block holding the listado strings and the respuesta with its locations.
 */
package com.obvavia.datoskit.srch.api

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class SrchResponseData(
    @SerializedName("listado") val listado: ArrayList<String>,
    @SerializedName("respuesta") val respuesta: SrchResponseLocation
) : Serializable
