package com.obvavia.datoskit.warn.api

import M4.c_2
import java.io.Serializable

/**
 * expiracion is var so WarnRepository can overwrite it from response headers.
 */
internal data class WarnResponse(
    @c_2("ok")
    val ok: Boolean,
    @c_2("expiracion")
    var expiracion: Long,
    @c_2("data")
    val data: WarnResponseData?
) : Serializable
