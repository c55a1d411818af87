/*
 * Holds an optional list of strings and the summary wrapper. Gson leaves listado null when its key
 * is absent.
 */
package com.obvavia.datoskit.hub.api

import com.google.gson.annotations.SerializedName

import com.obvavia.datoskit.hub.model.EsquiSummary
import java.io.Serializable

data class EsquiSummaryResponseData(
    @SerializedName("listado") val listado: ArrayList<String>?,
    @SerializedName("respuesta") val respuesta: EsquiSummary,
): Serializable
