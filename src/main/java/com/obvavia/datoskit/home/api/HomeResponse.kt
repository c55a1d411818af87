/*
 * Gson-mapped envelope: an ok flag, a mutable expiracion and a data block that may be null.
 */
package com.obvavia.datoskit.home.api

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class HomeResponse(
    @SerializedName("ok")
    val ok: Boolean,
    @SerializedName("expiracion")
    var expiracion: Long,
    @SerializedName("data")
    val data: HomeResponseData?
) : Serializable
