/*
 * Groups videos under a list of tipo strings and carries up to two VidsResponseList values,
 * prediccion and trending, either of which may be null.
 */
package com.obvavia.datoskit.vids.api

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class VidsResponseType : Serializable {

    @SerializedName("tipo")
    lateinit var tipo: ArrayList<String>

    @SerializedName("prediccion")
    var prediccion: VidsResponseList? = null

    @SerializedName("trending")
    var trending: VidsResponseList? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is VidsResponseType) return false

        if (tipo != other.tipo) return false
        // A null list equals only another null list, so a group with just trending differs from
        // one with just prediccion.
        if (prediccion != other.prediccion) return false
        if (trending != other.trending) return false

        return true
    }

    override fun hashCode(): Int {
        var result = tipo.hashCode()
        // Each absent list contributes 0 before the next factor of 31 is applied.
        result = 31 * result + (prediccion?.hashCode() ?: 0)
        result = 31 * result + (trending?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "VidsResponseType(tipo=$tipo, prediccion=$prediccion, trending=$trending)"
    }

}
