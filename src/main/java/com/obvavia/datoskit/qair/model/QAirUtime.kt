package com.obvavia.datoskit.qair.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Time span in epoch milliseconds, the same shape as the forecast's PredUtime.
 */
data class QAirUtime(
    @SerializedName("start") val start: Long,
    @SerializedName("end") val end: Long
) : Serializable
