/*
 * Holds piste statistics that Gson parses from the JSON keys named in each SerializedName, and is
 * Serializable so the whole object can be written with Java serialization.
 */
package com.obvavia.datoskit.esqui.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * The longitud_* fields and pista_larga are Double? and the total_pistas_* fields are Int?, so a
 * missing key gives null rather than zero.
 */
data class EsquiResortTiposPistas(
  @field:SerializedName("longitud_verdes") var longitud_verdes: Double?,
  @field:SerializedName("longitud_azules") var longitud_azules: Double?,
  @field:SerializedName("longitud_rojas") var longitud_rojas: Double?,
  @field:SerializedName("longitud_negras") var longitud_negras: Double?,
  @field:SerializedName("pista_larga") var pista_larga: Double?,
  @field:SerializedName("total_pistas_verdes") var total_pistas_verdes: Int?,
  @field:SerializedName("total_pistas_azules") var total_pistas_azules: Int?,
  @field:SerializedName("total_pistas_rojas") var total_pistas_rojas: Int?,
  @field:SerializedName("total_pistas_negras") var total_pistas_negras: Int?
) : Serializable
