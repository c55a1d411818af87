/*
 * Top-level response body; the repository overwrites the mutable expiracion from the expires
 * header.
 */
package com.obvavia.datoskit.srch.api

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class SrchResponseObj(
    @SerializedName("ok") val ok: Boolean,
    @SerializedName("expiracion") var expiracion: Long,
    @SerializedName("data") val data: SrchResponseData?
) : Serializable
