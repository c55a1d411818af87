/*
 * Gson-mapped, Serializable holder of the "publicidad" JSON object as string-to-string pairs.
 */
package com.obvavia.datoskit.srch.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class SrchAds(
    @SerializedName("publicidad")
    val publicidad: HashMap<String, String>
): Serializable
