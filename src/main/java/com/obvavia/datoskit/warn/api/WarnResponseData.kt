package com.obvavia.datoskit.warn.api

import M4.c_2
import java.io.Serializable

/**
 * respuesta is non-nullable; callers still reach it through a nullable data.
 */
internal data class WarnResponseData(
    @c_2("listado")
    val listado: ArrayList<String>?,
    @c_2("respuesta")
    val respuesta: WarnResponseAlertas
) : Serializable
