/*
 * Pairs the dominant pollutant, which must be set, with an optional dominant pollen. Equality and
 * hashing compare both, and a missing pollen counts as equal only to another missing one.
 */
package com.obvavia.datoskit.qair.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class QAirDominants : Serializable {
    @SerializedName("contaminante")
    lateinit var contaminante: QAirDominant

    @SerializedName("polen")
    var polen: QAirDominant? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is QAirDominants) return false

        if (contaminante != other.contaminante) return false
        if (polen != other.polen) return false

        return true
    }

    /**
     * With no pollen this returns the pollutant's hash times 31.
     */
    override fun hashCode(): Int {
        var result = contaminante.hashCode()
        result = 31 * result + (polen?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "QAirDominants(contaminante=$contaminante, polen=$polen)"
    }
}
