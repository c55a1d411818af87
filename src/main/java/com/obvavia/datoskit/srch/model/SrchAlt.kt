package com.obvavia.datoskit.srch.model

import M4.c_2

import java.io.Serializable

/**
 * Either form may be null, so callers must handle a missing one.
 */
data class SrchAlt(
    @c_2("prepositivo")
    var prepositivo: String?,
    @c_2("genitivo")
    var genitivo: String?
) : Serializable
