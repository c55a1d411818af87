/*
 * Holds one pollutant's reading: an optional maximum and concentration plus an index entry that
 * must be set. It has the same shape as QAirPollen.
 */
package com.obvavia.datoskit.qair.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class QAirPollutant : Serializable {
    @SerializedName("maximo")
    var maximo: Double? = null

    @SerializedName("concentracion")
    var concentracion: Double? = null

    @SerializedName("aqi")
    lateinit var aqi: QAirAqi

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is QAirPollutant) return false

        if (maximo != other.maximo) return false
        if (concentracion != other.concentracion) return false
        if (aqi != other.aqi) return false

        return true
    }

    /**
     * Null numbers add 0. Example: maximo null, concentracion null and an aqi with hash a give 31
     * × (31 × 0 + 0) + a = a.
     */
    override fun hashCode(): Int {
        var result = maximo?.hashCode() ?: 0
        result = 31 * result + (concentracion?.hashCode() ?: 0)
        result = 31 * result + aqi.hashCode()
        return result
    }

    override fun toString(): String {
        return "QAirPollutant(maximo=$maximo, concentracion=$concentracion, aqi=$aqi)"
    }
}
