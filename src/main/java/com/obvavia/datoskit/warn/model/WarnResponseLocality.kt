package com.obvavia.datoskit.warn.model

import M4.c_2
import java.io.Serializable

/**
 * Coordinates may be null, but warnings is declared non-null.
 */
data class WarnResponseLocality(
    @c_2("id") val id: Int,
    @c_2("provider") val provider: Int,
    @c_2("coordinates") val coordinates: WarnCenterObject?,
    @c_2("warnings") val warnings: WarnResponseWarnings
): Serializable {

}
