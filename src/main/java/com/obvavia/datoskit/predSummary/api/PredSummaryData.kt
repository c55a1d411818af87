/*
 * Gson-mapped summary payload: an optional private "listado" string list plus the "respuesta"
 * wrapper.
 */
package com.obvavia.datoskit.predSummary.api

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class PredSummaryData(@SerializedName("listado") private val listado:ArrayList<String>?,@SerializedName("respuesta") val respuesta:PredSummaryW):
    Serializable {
}
