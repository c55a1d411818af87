package com.obvavia.datoskit.home.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Author of an article: name, photo and page.
 */
data class HomeAutor(
    @SerializedName("nombre") val nombre: String?,
    @SerializedName("img") val img: String,
    @SerializedName("url") val url: String
) : Serializable
