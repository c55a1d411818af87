/*
 * Gson-mapped, Serializable detail block nested in SrchHit: a required SrchCountry and integer
 * "altitud", plus nullable SrchLatLng coordinates, SrchAds, SrchAlt and integer "wsa" and "esqui".
 */
package com.obvavia.datoskit.srch.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class SrchSpec(
    @SerializedName("pais")
    var pais: SrchCountry,
    @SerializedName("coordenadas")
    var coordenadas: SrchLatLng?,
    @SerializedName("altitud")
    var altitud: Int,
    @SerializedName("publicidad")
    var publicidad: SrchAds?,
    @SerializedName("alt")
    var alt: SrchAlt?,
    @SerializedName("wsa")
    var wsa: Int?,
    @SerializedName("esqui")
    var esqui: Int?
) : Serializable
