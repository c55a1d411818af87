/*
 * Holds resort snowpark counts that Gson reads from JSON, and is Serializable so it can be written
 * with Java serialization.
 */
package com.obvavia.datoskit.esqui.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Every field is a nullable Int, so a missing key stays null and any sums over these counts need
 * null checks.
 */
data class EsquiResortSnowpark(
  @field:SerializedName("total_snowpark") var total_snowpark: Int?,
  @field:SerializedName("esqui_gaciar") var esqui_gaciar: Int?, // API devuelve "esqui_gaciar"
  @field:SerializedName("saltos") var saltos: Int?,
  @field:SerializedName("halfpipes") var halfpipes: Int?,
  @field:SerializedName("rieles") var rieles: Int?,
  @field:SerializedName("parques") var parques: Int?,
  @field:SerializedName("saltos_abiertos") var saltos_abiertos: Int?,
  @field:SerializedName("parques_abiertos") var parques_abiertos: Int?
) : Serializable
