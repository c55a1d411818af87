/*
 * Gson-mapped warnings payload: a success flag, an expiry stamp (mutable so WarnRepository can
 * replace it from cache headers) and optional data.
 */
package com.obvavia.datoskit.warn.api

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class WarnResponse(
    @SerializedName("ok")
    val ok: Boolean,
    @SerializedName("expiracion")
    var expiracion: Long,
    @SerializedName("data")
    val data: WarnResponseData?
) : Serializable
