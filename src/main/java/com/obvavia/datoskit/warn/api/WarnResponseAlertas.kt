package com.obvavia.datoskit.warn.api

import M4.c_2
import com.obvavia.datoskit.warn.model.WarnTranslationObject
import java.io.Serializable

/**
 * Alert modes read alertas; translation mode reads warning instead.
 */
internal data class WarnResponseAlertas(
    @c_2("alertas")
    val alertas: ArrayList<WarnResponseType>?,
    @c_2("warning")
    val warning: WarnTranslationObject?
) : Serializable
