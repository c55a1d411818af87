/*
 * Gson payload for a forecast reply: a private listado string list and the respuesta holding the
 * weather entries.
 */
package com.obvavia.datoskit.pred.api

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class PredResponseData(

    @SerializedName("listado")
    private val listado: ArrayList<String>,

    @SerializedName("respuesta")
    val respuesta: PredResponseWeather


    ): Serializable{

}
