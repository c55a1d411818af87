package com.obvavia.datoskit.srch.model

import M4.c_2

import java.io.Serializable

/**
 * SrchSpec holds this class, so it must stay Serializable as well.
 */
data class SrchCountry(
    @c_2("id")
    var id: Int,
    @c_2("bandera")
    var bandera: String
) : Serializable
