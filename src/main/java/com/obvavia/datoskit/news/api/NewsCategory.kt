/*
 * Gson-mapped, serializable pair of an integer id and a nombre string read from JSON.
 */
package com.obvavia.datoskit.news.api

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class NewsCategory(
    @SerializedName("id")
    val id: Int,
    @SerializedName("nombre")
    val nombre: String
): Serializable
