/*
 * Combines four Int counts, keyed p_verdes_abiertas through p_negras_abiertas, with nested
 * EsquiSummary objects for pistas, remontes and kms. This report reuses the summary types, and
 * Gson leaves any absent key null.
 */
package com.obvavia.datoskit.esqui.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class EsquiResortParteNieve(
    @SerializedName("p_verdes_abiertas")
    val p_verdes_abiertas: Int?,
    @SerializedName("p_azules_abiertas")
    val p_azules_abiertas: Int?,
    @SerializedName("p_rojas_abiertas")
    val p_rojas_abiertas: Int?,
    @SerializedName("p_negras_abiertas")
    val p_negras_abiertas: Int?,
    @SerializedName("pistas")
    val pistas: EsquiSummaryPistas?,
    @SerializedName("remontes")
    val remontes: EsquiSummaryRemontes?,
    @SerializedName("kms")
    val kms: EsquiSummaryKms?
) : Serializable
