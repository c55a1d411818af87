package com.obvavia.datoskit.qair.model

import M4.c_2

import strings.errors.ErrorMessages

import java.io.Serializable

data class QAirSource(
    @c_2("nombre") val nombre: String,
    @c_2("url") val url: String
) : Serializable {

    /**
     * The opening text comes from ErrorMessages.SOURCE_PREFIX; only the closing parenthesis is
     * written here.
     */
    override fun toString(): String =
        ErrorMessages.SOURCE_PREFIX + nombre + ", url=" + url + ")"
}
