/*
 * Payload under HubResponse.data: an optional list of listado strings plus the respuesta sections
 * object.
 */
package com.obvavia.datoskit.hub.api

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class HubResponseData(
    @SerializedName("listado")
    val listado: ArrayList<String>?,
    @SerializedName("respuesta")
    val respuesta: HubResponseArray
) : Serializable
