/*
 * Gson-mapped response envelope with a success flag, an expiry value and a PredResponseData
 * payload. All setters are private, so the values come only from deserialization. Equality and
 * hashing cover all three fields.
 */
package com.obvavia.datoskit.pred.api

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class PredResponseObj : Serializable {
    @SerializedName("ok")
    var ok: Boolean = false
        private set

    @SerializedName("expiracion")
    private var expiracion: Long = 0

    @SerializedName("data")
    lateinit var data: PredResponseData
        private set

    /**
     * This reads the lateinit data on both sides, so comparing or hashing an instance whose
     * payload was never set throws UninitializedPropertyAccessException.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PredResponseObj) return false

        if (ok != other.ok) return false
        if (expiracion != other.expiracion) return false
        if (data != other.data) return false

        return true
    }

    override fun hashCode(): Int {
        var result = ok.hashCode()
        result = 31 * result + expiracion.hashCode()
        result = 31 * result + data.hashCode()
        return result
    }

    override fun toString(): String {
        return "PredResponseObj(ok=$ok, expiracion=$expiracion, data=$data)"
    }
}
