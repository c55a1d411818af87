/*
 * Gson maps one video entry here: an Int proveedor, a String id, and both url and url_alt.
 */
package com.obvavia.datoskit.hub.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.ArrayList

/**
 * preview fills img and category fills categoria; tags arrives as a java.util.ArrayList that may
 * be null.
 */
data class HubVideos (
    @SerializedName("proveedor")
    val proveedor: Int,
    @SerializedName("id")
    val id: String,
    @SerializedName("title")
    val title: String,
    @SerializedName("url")
    val url: String,
    @SerializedName("url_alt")
    val url_alt: String,
    @SerializedName("category")
    val categoria: String?,
    @SerializedName("preview")
    val img: String,
    @SerializedName("description")
    val description: String?,
    @SerializedName("antetitulo")
    val antetitulo: String?,
    @SerializedName("tags")
    val tags: ArrayList<String>?
) : Serializable
