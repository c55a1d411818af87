/*
 * Gson fills this response from the JSON keys "listado" and "respuesta"; a missing "listado" key
 * leaves that list null.
 */
package com.obvavia.datoskit.esqui.api

import com.google.gson.annotations.SerializedName
import com.obvavia.datoskit.esqui.model.EsquiSummary
import java.io.Serializable

data class EsquiSummaryResponseData(
    @SerializedName("listado")
    val listado: ArrayList<String>?,
    @SerializedName("respuesta")
    val respuesta: EsquiSummary
) : Serializable
