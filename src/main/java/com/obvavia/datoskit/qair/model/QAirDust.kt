/*
 * Holds dust readings: optional maximum and concentration plus a calima flag that defaults to
 * false. Equality compares all three fields.
 */
package com.obvavia.datoskit.qair.model

import B3.aJfL.CczNMb

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class QAirDust : Serializable {
    @SerializedName("maximo")
    var maximo: Double? = null

    @SerializedName("concentracion")
    var concentracion: Double? = null

    @SerializedName("calima")
    var calima: Boolean = false

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is QAirDust) return false

        if (maximo != other.maximo) return false
        if (concentracion != other.concentracion) return false
        if (calima != other.calima) return false

        return true
    }

    /**
     * A null number adds 0. Example: both numbers null with calima false gives 31 × (31 × 0 + 0) +
     * 1237 = 1237.
     */
    override fun hashCode(): Int {
        var result = maximo?.hashCode() ?: 0
        result = 31 * result + (concentracion?.hashCode() ?: 0)
        result = 31 * result + calima.hashCode()
        return result
    }

    override fun toString(): String {
        return "${CczNMb.kSjSk}$maximo, concentracion=$concentracion, calima=$calima)"
    }
}
