/*
 * Gson fills esquiResort from the JSON key "respuesta" and the nullable listado from "listado".
 */
package com.obvavia.datoskit.esqui.api

import com.google.gson.annotations.SerializedName
import com.obvavia.datoskit.esqui.model.EsquiResort
import java.io.Serializable

data class EsquiResortResponseData(
    @SerializedName("listado") val listado: ArrayList<String>?,
    @SerializedName("respuesta") val esquiResort: EsquiResort
) : Serializable
