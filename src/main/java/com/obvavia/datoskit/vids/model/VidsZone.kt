/*
 * Wraps a string-to-string map read from the "zones" key. Equality and the hash use the map's
 * contents, so entry order does not matter.
 */
package com.obvavia.datoskit.vids.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class VidsZone(@SerializedName("zones") val zones: HashMap<String,String>) : Serializable {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is VidsZone) return false

        if (zones != other.zones) return false

        return true
    }

    override fun hashCode(): Int {
        return zones.hashCode()
    }

    override fun toString(): String {
        return "VidsZone(zones=$zones)"
    }

}
