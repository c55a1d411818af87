/*
 * Top-level air-quality reply as mapped by Gson: an ok flag, an expiracion time in epoch
 * milliseconds that QAirRepository compares with the clock and may overwrite, and the nested data
 * tree. Equality, hash and text form cover all three fields.
 */
package com.obvavia.datoskit.qair.api

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class QAirResponse : Serializable {

    constructor(
            ok: Boolean,
            expiracion: Long,
            data: QAirResponseData
    ) {
        this.ok = ok
        this.expiracion = expiracion
        this.data = data
    }
    @SerializedName("ok")
    val ok: Boolean

    /**
     * Mutable so the repository can set it after parsing; changing it also changes equals and
     * hashCode, so don't mutate an instance held as a hash key.
     */
    @SerializedName("expiracion")
    var expiracion: Long

    @SerializedName("data")
    val data: QAirResponseData

    override fun equals(o: Any?): Boolean {
        if (this === o) {
            return true
        }

        if (!(o is QAirResponse)) {
            return false
        }

        if (this.ok != o.ok) {
            return false
        }

        if (this.expiracion != o.expiracion) {
            return false
        }

        if (this.data != o.data) {
            return false
        }

        return true
    }

    override fun hashCode(): Int {
        var result = ok.hashCode()
        result = 31 * result + expiracion.hashCode()
        result = 31 * result + data.hashCode()
        return result
    }

    override fun toString(): String {
        var result = "QAirResponse("
        result += "ok=${ok}, "
        result += "expiracion=${expiracion}, "
        result += "data=${data}"
        result += ")"
        return result
    }

}
