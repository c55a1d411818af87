/*
 * Gson-mapped data block pairing an optional string list with the respuesta body that
 * WarnRepository inspects.
 */
package com.obvavia.datoskit.warn.api

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class WarnResponseData(
    @SerializedName("listado")
    val listado: ArrayList<String>?,
    @SerializedName("respuesta")
    val respuesta: WarnResponseAlertas
) : Serializable
