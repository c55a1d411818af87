/*
 * Gson maps one notice entry into this Serializable value; Kotlin names can differ from JSON keys,
 * so preview fills img and category fills categoria.
 */
package com.obvavia.datoskit.hub.model

import com.google.gson.annotations.SerializedName
import com.obvavia.datoskit.home.model.HomeAutor
import java.io.Serializable

/**
 * titulo is filled from either a title or a titulo key.
 */
data class HubNotices (
    @SerializedName("id")
    val id: Int?,
    @SerializedName("url")
    val url: String,
    @SerializedName("title", alternate = ["titulo"])
    val titulo: String,
    @SerializedName("autor")
    val autor: HomeAutor?,
    @SerializedName("category")
    val categoria: String?,
    @SerializedName("preview")
    val img: String,
    @SerializedName("video")
    val video: Int,
    @SerializedName("antetitulo")
    val antetitulo: String?,
    @SerializedName("entradilla")
    val entradilla: String?,
    @SerializedName("utm")
    val utm: String?
) : Serializable
