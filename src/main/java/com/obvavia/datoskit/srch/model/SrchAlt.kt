/*
 * Gson-mapped, Serializable pair of optional "prepositivo" and "genitivo" strings; either may be
 * null.
 */
package com.obvavia.datoskit.srch.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class SrchAlt(
    @SerializedName("prepositivo")
    var prepositivo: String?,
    @SerializedName("genitivo")
    var genitivo: String?
) : Serializable
