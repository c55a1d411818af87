package com.obvavia.datoskit.qair.model

import M4.c_2

import java.io.Serializable

/**
 * aqi is lateinit, so equals, hashCode and toString throw until it is set. The two readings
 * default to null.
 */
class QAirPollutant : Serializable {
    @c_2("maximo")
    var maximo: Double? = null

    @c_2("concentracion")
    var concentracion: Double? = null

    @c_2("aqi")
    lateinit var aqi: QAirAqi

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is QAirPollutant) return false

        if (maximo != other.maximo) return false
        if (concentracion != other.concentracion) return false
        if (aqi != other.aqi) return false

        return true
    }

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
