/*
 * One day of warnings as Gson maps it, pairing the day and risk values with that day's warning
 * list.
 */
package com.obvavia.datoskit.warn.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class WarnDetailDay(
    @SerializedName("day") val day: Int,
    @SerializedName("risk") val risk: Int,
    @SerializedName("warnings") val warnings: ArrayList<WarnDetailObject>
): Serializable
