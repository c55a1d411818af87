/*
 * Describes one dominant item: a name, an optional concentration and value, and a required level,
 * compared by data-class equality.
 */
package com.obvavia.datoskit.qair.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class QAirDominant(
    @SerializedName("nombre") val nombre: String,
    @SerializedName("concentracion") val concentracion: Double?,
    @SerializedName("valor") val valor: Int?,
    @SerializedName("nivel") val nivel: Int
) : Serializable
