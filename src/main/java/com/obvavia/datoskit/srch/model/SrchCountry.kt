/*
 * Gson-mapped, Serializable value read from JSON keys "id" (integer) and "bandera" (string).
 */
package com.obvavia.datoskit.srch.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class SrchCountry(
    @SerializedName("id")
    var id: Int,
    @SerializedName("bandera")
    var bandera: String
) : Serializable
