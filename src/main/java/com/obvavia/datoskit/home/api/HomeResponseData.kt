/*
 * Holds the home payload's list of strings and its feed object; either may be null after parsing.
 */
package com.obvavia.datoskit.home.api

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class HomeResponseData(
    @SerializedName("listado")
    val listado: ArrayList<String>?,
    @SerializedName("respuesta")
    val array: HomeResponseArray?
) : Serializable
