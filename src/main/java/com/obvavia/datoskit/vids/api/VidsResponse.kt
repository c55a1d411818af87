/*
 * Gson model of the top-level reply: an ok flag, an expiry and a data payload, with value equality
 * over all three.
 */
package com.obvavia.datoskit.vids.api

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class VidsResponse : Serializable {

    @SerializedName("ok")
    var ok: Boolean = false

    /**
     * Defaults to 0 when the JSON lacks it; VidsRepository overwrites it when the response headers
     * give an expiry.
     */
    @SerializedName("expiracion")
    var expiracion: Long = 0L

    /**
     * If Gson leaves this unset, equals, hashCode and toString throw.
     */
    @SerializedName("data")
    lateinit var data: VidsResponseData

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is VidsResponse) return false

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
        return "VidsResponse(ok=$ok, expiracion=$expiracion, data=$data)"
    }

}
