/*
 * Holds the data payload of a VidsResponse: a list of strings under listado and the nested
 * VidsResponseArray under respuesta, compared field by field.
 */
package com.obvavia.datoskit.vids.api

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class VidsResponseData : Serializable {

    /**
     * Both fields are lateinit, so equals, hashCode and toString throw when either is missing from
     * the JSON.
     */
    @SerializedName("listado")
    lateinit var listado: ArrayList<String>

    @SerializedName("respuesta")
    lateinit var respuesta: VidsResponseArray

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is VidsResponseData) return false

        if (listado != other.listado) return false
        if (respuesta != other.respuesta) return false

        return true
    }

    override fun hashCode(): Int {
        var result = listado.hashCode()
        result = 31 * result + respuesta.hashCode()
        return result
    }

    override fun toString(): String {
        return "VidsResponseData(listado=$listado, respuesta=$respuesta)"
    }

}
