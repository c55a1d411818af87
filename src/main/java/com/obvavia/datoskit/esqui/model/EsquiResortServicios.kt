/*
 * Carries resort service data that Gson parses from JSON. Each key is fixed by its SerializedName,
 * so a Kotlin field can be renamed without changing the parse.
 */
package com.obvavia.datoskit.esqui.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Every field is nullable, so a key that is absent leaves null. The Int and Double fields keep the
 * JSON number types.
 */
data class EsquiResortServicios(
    @field:SerializedName("esqui_glaciar") var esqui_glaciar: Int?,
    @field:SerializedName("esqui_fondo") var esqui_fondo: Int?,
    @field:SerializedName("parque_snowboard") var parque_snowboard: Int?,
    @field:SerializedName("act_verano") var act_verano: Int?,
    @field:SerializedName("esqui_cubierta") var esqui_cubierta: Int?,
    @field:SerializedName("km_esqui_nordico") var km_esqui_nordico: Double?,
    @field:SerializedName("km_nordico_abierto") var km_nordico_abierto: Double?,
    @field:SerializedName("km_pista_pisada") var km_pista_pisada: Double?,
    @field:SerializedName("km_huella") var km_huella: Double?
) : Serializable
