/*
 * Groups readings for six pollen species, each optional and keyed by the species name in the JSON.
 * Two instances are equal when every species slot matches, so two objects with all slots null are
 * equal. Day and hour entries use this as their optional pollen block.
 */
package com.obvavia.datoskit.qair.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class QAirPollens : Serializable {
    @SerializedName("alder")
    var alder: QAirPollen? = null

    @SerializedName("birch") var birch: QAirPollen? = null

    @SerializedName("grass") var grass: QAirPollen? = null

    @SerializedName("olive") var olive: QAirPollen? = null

    @SerializedName("mugwort") var mugwort: QAirPollen? = null

    @SerializedName("ragweed") var ragweed: QAirPollen? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is QAirPollens) return false

        if (alder != other.alder) return false
        if (birch != other.birch) return false
        if (grass != other.grass) return false
        if (olive != other.olive) return false
        if (mugwort != other.mugwort) return false
        if (ragweed != other.ragweed) return false

        return true
    }

    /**
     * Each absent species adds 0. Example: with only alder set to hash h and the rest null, the
     * result is h × 31⁵ = h × 28,629,151.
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
        return "QAirPollens(alder=$alder, birch=$birch, grass=$grass, olive=$olive, mugwort=$mugwort, ragweed=$ragweed)"
    }
}
