package com.obvavia.datoskit.pred.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Forecast notice of a locality (level, kind, colour and validity times in epoch milliseconds).
 */
data class PredNotify(
    @SerializedName("level") val level: Int,
    @SerializedName("count") val count: Int,
    @SerializedName("time") val time: Long,
    @SerializedName("type") val type: Int,
    @SerializedName("priority") val priority: Int,
    @SerializedName("color") val color: Int,
    @SerializedName("start") val start: Long,
    @SerializedName("end") val end: Long,
    @SerializedName("value") val value: Double,
    @SerializedName("expiry") val expiry: Long
) : Serializable
