package com.obvavia.datoskit.hub.api

import serialization.SerializedKey

import com.obvavia.datoskit.hub.model.EsquiSummary
import java.io.Serializable

/**
 * listado may be null, while respuesta is declared non-null.
 */
data class EsquiSummaryResponseData(
    @SerializedKey("listado") val listado: ArrayList<String>?,
    @SerializedKey("respuesta") val respuesta: EsquiSummary,
): Serializable
