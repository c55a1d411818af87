/*
 * Gson model of the respuesta: a list of HubNotices items plus an optional leyenda of NewsCategory
 * entries, null when the JSON omits it.
 */
package com.obvavia.datoskit.news.api

import com.google.gson.annotations.SerializedName

import com.obvavia.datoskit.hub.model.HubNotices

import java.io.Serializable

data class NewsResponseObject constructor(
    @SerializedName("news")
    val news: ArrayList<HubNotices>,

    @SerializedName("leyenda")
    val leyenda: ArrayList<NewsCategory>?


) : Serializable{

}
