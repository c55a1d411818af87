/*
 * Keeps one day's sun times in private fields that Gson fills under the JSON key names, and
 * exposes them only through English-named accessors, so callers never depend on those names; as a
 * data class it still covers all five fields in equality and copy.
 */
package com.obvavia.datoskit.pred.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Sun times of a day in epoch milliseconds; 0 when the event does not happen. polarState is -1
 * for daylight all day, 1 for no daylight and 0 otherwise.
 */
data class PredSun(
    @SerializedName("salida") private val salida: Long,
    @SerializedName("puesta") private val puesta: Long,
    @SerializedName("alba") private val alba: Long,
    @SerializedName("ocaso") private val ocaso: Long,
    @SerializedName("polar") private val polar: Int
) : Serializable {
    fun sunrise(): Long = salida

    fun sunset(): Long = puesta

    fun dawn(): Long = alba

    fun dusk(): Long = ocaso

    fun polarState(): Int = polar
}
