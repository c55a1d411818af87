package com.obvavia.datoskit.srch.model

import M4.c_2

import java.io.Serializable

/**
 * HashMap, unlike the Map interface, is Serializable, which keeps this class serializable.
 */
data class SrchAds(
    @c_2("publicidad")
    val publicidad: HashMap<String, String>
): Serializable
