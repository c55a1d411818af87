/*
 * Describes one webcam entry that Gson parses from JSON, and is Serializable for Java
 * serialization.
 */
package com.obvavia.datoskit.esqui.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Any field may be null when its key is absent.
 */
data class EsquiResortWebcam(
  @field:SerializedName("nombre") var nombre: String?,
  @field:SerializedName("fecha") var fecha: Long?,
  @field:SerializedName("url") var url: String?,
  @field:SerializedName("img") var img: String?,
  @field:SerializedName("orden") var orden: Int?
) : Serializable
