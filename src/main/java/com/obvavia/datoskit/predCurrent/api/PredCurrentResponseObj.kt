/*
 * Top-level body of the current-forecast reply as Gson deserializes it: a validity flag, an expiry
 * value and the nested data. All three are compared in equals and combined in hashCode.
 */
package com.obvavia.datoskit.predCurrent.api

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class PredCurrentResponseObj : Serializable
{
    // Stays false when the key is missing. The repository then answers from the cache when an
    // entry exists.
    @SerializedName("ok")
    var ok: Boolean = false
    @SerializedName("expiracion")
    var expiracion: Long = 0
    @SerializedName("data")
    var data: PredCurrentResponseData? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PredCurrentResponseObj) return false

        if (ok != other.ok) return false
        if (expiracion != other.expiracion) return false
        if (data != other.data) return false

        return true
    }

    override fun hashCode(): Int {
        var result = ok.hashCode()
        result = 31 * result + expiracion.hashCode()
        result = 31 * result + data!!.hashCode()
        return result
    }

    override fun toString(): String {
        return "PredCurrentResponseObj(ok=$ok, expiracion=$expiracion, data=$data)"
    }
}
