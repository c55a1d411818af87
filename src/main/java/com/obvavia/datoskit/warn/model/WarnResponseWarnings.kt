package com.obvavia.datoskit.warn.model

import M4.c_2
import java.io.Serializable

/**
 * Days form an ordered list, and each entry carries its own day number.
 */
data class WarnResponseWarnings(
    @c_2("days") val days: ArrayList<WarnDetailDay>
): Serializable {
}
