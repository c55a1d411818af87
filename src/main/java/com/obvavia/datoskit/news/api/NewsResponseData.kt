/*
 * Gson payload holding a private listado string list and the respuesta object with the news.
 */
package com.obvavia.datoskit.news.api

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class NewsResponseData(
    @SerializedName("listado")
    private val listado: ArrayList<String>,
    @SerializedName("respuesta")
    val respuesta: NewsResponseObject
): Serializable {}
