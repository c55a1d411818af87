/*
 * Wraps the aq object of a reply, which holds the forecast, nowcast and hybrid lists; it sits
 * between QAirResponseData.respuesta and QAirResponseForecasts, and equality depends only on aq.
 */
package com.obvavia.datoskit.qair.api

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class QAirResponseAQ : Serializable {

    constructor(
            aq: QAirResponseForecasts
    ) {
        this.aq = aq
    }
    @SerializedName("aq")
    val aq: QAirResponseForecasts

    override fun equals(o: Any?): Boolean {
        if (this === o) {
            return true
        }

        if (!(o is QAirResponseAQ)) {
            return false
        }

        if (this.aq != o.aq) {
            return false
        }

        return true
    }

    override fun hashCode(): Int {
        // Equal to aq's own hash, since aq is the only field.
        var result = aq.hashCode()
        return result
    }

    override fun toString(): String {
        var result = "QAirResponseAQ("
        result += "aq=${aq}"
        result += ")"
        return result
    }

}
