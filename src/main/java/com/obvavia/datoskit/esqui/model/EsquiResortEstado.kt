/*
 * Gson reads an Int and two Long values from "abierta", "apertura" and "cierre"; absent keys stay
 * null.
 */
package com.obvavia.datoskit.esqui.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class EsquiResortEstado(
    @SerializedName("abierta")
    val abierta: Int?,
    @SerializedName("apertura")
    val apertura: Long?,
    @SerializedName("cierre")
    val cierre: Long?,
) : Serializable
