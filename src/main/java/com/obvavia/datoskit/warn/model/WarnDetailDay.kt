package com.obvavia.datoskit.warn.model

import M4.c_2
import java.io.Serializable

/**
 * The day's own risk value sits beside the list of warnings for that day.
 */
data class WarnDetailDay(
    @c_2("day") val day: Int,
    @c_2("risk") val risk: Int,
    @c_2("warnings") val warnings: ArrayList<WarnDetailObject>
): Serializable
