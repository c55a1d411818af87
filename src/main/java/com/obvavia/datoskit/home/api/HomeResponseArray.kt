package com.obvavia.datoskit.home.api

import com.google.gson.annotations.SerializedName
import com.obvavia.datoskit.hub.model.HubNotices
import com.obvavia.datoskit.hub.model.HubVideos
import java.io.Serializable

/**
 * The home feed: latest news, latest videos and the featured article, each may be missing.
 */
data class HomeResponseArray(
    @SerializedName("noticias")
    val noticias: ArrayList<HubNotices>?,
    @SerializedName("videos")
    val videos: ArrayList<HubVideos>?,
    @SerializedName("evento_especial")
    val eventoEspecial: HubNotices?
) : Serializable
