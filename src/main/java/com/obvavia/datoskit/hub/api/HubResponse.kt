/*
 * Hub reply with an ok flag, optional data and an expiracion time, which is a var because
 * HubRepository rewrites it before caching.
 */
package com.obvavia.datoskit.hub.api

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class HubResponse internal constructor(
    @SerializedName("ok")
    val ok: Boolean,
    @SerializedName("expiracion")
    var expiracion: Long,
    @SerializedName("data")
    val data: HubResponseData?
) : Serializable
