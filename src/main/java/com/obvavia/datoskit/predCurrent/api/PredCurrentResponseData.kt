/*
 * Holds the data part of the reply as Gson fills it: a list of strings and the wrapper that
 * carries the forecast. Equality, hashing and the text form are built from both fields.
 */
package com.obvavia.datoskit.predCurrent.api

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class PredCurrentResponseData : Serializable
{
    // Read from the JSON key listado. It is lateinit, so reading it before Gson has set it throws.
    @SerializedName("listado")
    lateinit var listado: ArrayList<String>

    @SerializedName("respuesta")
    var respuesta: PredCurrentResponseMixed? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PredCurrentResponseData) return false

        if (listado != other.listado) return false
        if (respuesta != other.respuesta) return false

        return true
    }

    override fun hashCode(): Int {
        var result = listado.hashCode()
        result = 31 * result + respuesta!!.hashCode()
        return result
    }

    override fun toString(): String {
        return "PredCurrentResponseData(listado=$listado, respuesta=$respuesta)"
    }
}
