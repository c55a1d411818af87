/*
 * Groups the three lists a reply may carry under aq: forecast entries, untyped nowcast items and
 * hybrid entries, any of which may be null. QAirRepository reaches hibrido through this class to
 * empty the first entry's days.
 */
package com.obvavia.datoskit.qair.api

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import q2.kmS.QSExdG

class QAirResponseForecasts : Serializable {

    constructor(
            forecast: ArrayList<QAirResponseForecast>?,
            nowcast: ArrayList<Any>?,
            hibrido: ArrayList<QAirResponseHibrido>?
    ) {
        this.forecast = forecast
        this.nowcast = nowcast
        this.hibrido = hibrido
    }
    @SerializedName("forecast")
    val forecast: ArrayList<QAirResponseForecast>?

    @SerializedName("nowcast")
    private val nowcast: ArrayList<Any>?

    @SerializedName("hibrido")
    val hibrido: ArrayList<QAirResponseHibrido>?

    override fun equals(o: Any?): Boolean {
        if (this === o) {
            return true
        }

        if (!(o is QAirResponseForecasts)) {
            return false
        }

        // Lists compare element by element through each entry's equals.
        if (this.forecast != o.forecast) {
            return false
        }

        if (this.nowcast != o.nowcast) {
            return false
        }

        if (this.hibrido != o.hibrido) {
            return false
        }

        return true
    }

    /**
     * A null list contributes 0 while an empty one contributes 1, so the two hash differently,
     * matching equals, which also tells them apart.
     */
    override fun hashCode(): Int {
        var result = (forecast?.hashCode() ?: 0)
        result = 31 * result + (nowcast?.hashCode() ?: 0)
        result = 31 * result + (hibrido?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        var result = "QAirResponseForecasts("
        result += "forecast=${forecast}"
        result += QSExdG.IulOqdPhNtSAn
        result += "${nowcast}, "
        result += "hibrido=${hibrido}"
        result += ")"
        return result
    }

}
