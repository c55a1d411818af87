package com.obvavia.datoskit.srch.model

import M4.c_2

import java.io.Serializable

/**
 * pais is required; coordenadas, publicidad, alt, wsa and esqui may be null.
 */
data class SrchSpec(
    @c_2("pais")
    var pais: SrchCountry,
    @c_2("coordenadas")
    var coordenadas: SrchLatLng?,
    @c_2("altitud")
    var altitud: Int,
    @c_2("publicidad")
    var publicidad: SrchAds?,
    @c_2("alt")
    var alt: SrchAlt?,
    @c_2("wsa")
    var wsa: Int?,
    @c_2("esqui")
    var esqui: Int?
) : Serializable
