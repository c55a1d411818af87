package com.obvavia.datoskit.pred.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Time span of a day, in epoch milliseconds.
 */
data class PredUtime(
    @SerializedName("start") val start: Long,
    @SerializedName("end") val end: Long
) : Serializable
