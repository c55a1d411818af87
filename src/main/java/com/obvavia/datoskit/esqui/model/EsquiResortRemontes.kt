/*
 * Holds nine nullable Int counts, from "totales" to per-type keys such as "telesquis" and
 * "sillas_cuadruples". Gson fills only the keys present in the JSON. The class computes nothing,
 * so "totales" is kept as sent and is not derived from the other eight counts.
 */
package com.obvavia.datoskit.esqui.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class EsquiResortRemontes(
    @SerializedName("totales")
    val totales: Int?,
    @SerializedName("sillas_dobles")
    val sillas_dobles: Int?,
    @SerializedName("sillas_cuatro_rapidas")
    val sillas_cuatro_rapidas: Int?,
    @SerializedName("sillas_seis_rapidas")
    val sillas_seis_rapidas: Int?,
    @SerializedName("sillas_ocho_rapidas")
    val sillas_ocho_rapidas: Int?,
    @SerializedName("telesquis")
    val telesquis: Int?,
    @SerializedName("sillas_telecabinas")
    val sillas_telecabinas: Int?,
    @SerializedName("sillas_triples")
    val sillas_triples: Int?,
    @SerializedName("sillas_cuadruples")
    val sillas_cuadruples: Int?,
) : Serializable
