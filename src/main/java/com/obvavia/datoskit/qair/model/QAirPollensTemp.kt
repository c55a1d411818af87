/*
 * Holds a time range for each of the same six pollen species as QAirPollens, using the start and
 * end type that QAirDay also reads. Every slot is optional, and equality and hashing compare all
 * six slots in a fixed order.
 */
package com.obvavia.datoskit.qair.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class QAirPollensTemp : Serializable {
    @SerializedName("alder")
    var alder: QAirUtime? = null

    @SerializedName("birch")
    var birch: QAirUtime? = null

    @SerializedName("grass")
    var grass: QAirUtime? = null

    @SerializedName("olive")
    var olive: QAirUtime? = null

    @SerializedName("mugwort")
    var mugwort: QAirUtime? = null

    @SerializedName("ragweed")
    var ragweed: QAirUtime? = null

    /**
     * Compares the slots in order and returns at the first mismatch. A species missing on both
     * sides counts as matching, but missing on only one side counts as different.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is QAirPollensTemp) return false

        if (alder != other.alder) return false
        if (birch != other.birch) return false
        if (grass != other.grass) return false
        if (olive != other.olive) return false
        if (mugwort != other.mugwort) return false
        if (ragweed != other.ragweed) return false

        return true
    }

    /**
     * Same 31-based fold as QAirPollens, so all slots null gives 0.
     */
    override fun hashCode(): Int {
        var result = alder?.hashCode() ?: 0
        result = 31 * result + (birch?.hashCode() ?: 0)
        result = 31 * result + (grass?.hashCode() ?: 0)
        result = 31 * result + (olive?.hashCode() ?: 0)
        result = 31 * result + (mugwort?.hashCode() ?: 0)
        result = 31 * result + (ragweed?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "QAirPollensTemp(alder=$alder, birch=$birch, grass=$grass, olive=$olive, mugwort=$mugwort, ragweed=$ragweed)"
    }
}
