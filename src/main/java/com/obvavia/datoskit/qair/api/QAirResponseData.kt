/*
 * Holds the data part of a reply: a private listado of strings and the respuesta tree that leads
 * to the air-quality lists. Both fields take part in equals, hashCode and toString.
 */
package com.obvavia.datoskit.qair.api

import com.google.gson.annotations.SerializedName
import com.google.android.material.search.TkRv.YncwD
import java.io.Serializable

class QAirResponseData : Serializable {

    constructor(
            listado: ArrayList<String>,
            respuesta: QAirResponseAQ
    ) {
        this.listado = listado
        this.respuesta = respuesta
    }
    /**
     * Private and read here only by equals, hashCode and toString, so two replies with the same
     * respuesta but a different listado are unequal.
     */
    @SerializedName("listado")
    private val listado: ArrayList<String>

    @SerializedName("respuesta")
    val respuesta: QAirResponseAQ

    override fun equals(o: Any?): Boolean {
        if (this === o) {
            return true
        }

        if (!(o is QAirResponseData)) {
            return false
        }

        if (this.listado != o.listado) {
            return false
        }

        if (this.respuesta != o.respuesta) {
            return false
        }

        return true
    }

    override fun hashCode(): Int {
        var result = listado.hashCode()
        result = 31 * result + respuesta.hashCode()
        return result
    }

    override fun toString(): String {
        var result = "QAirResponseData("
        result += "listado=${listado}"
        result += YncwD.AbGGCofyNZDXJ
        result += "${respuesta}"
        result += ")"
        return result
    }

}
