package com.obvavia.datoskit.news.api

import json.SerializedName

import java.io.Serializable

/**
 * Wrapper for "data". listado stays private; only respuesta is exposed.
 */
data class NewsResponseData(
    @SerializedName("listado")
    private val listado: ArrayList<String>,
    @SerializedName("respuesta")
    val respuesta: NewsResponseObject
): Serializable {}
