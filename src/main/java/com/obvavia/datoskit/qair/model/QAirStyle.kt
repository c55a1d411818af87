package com.obvavia.datoskit.qair.model

import M4.c_2

import java.io.Serializable

/**
 * The lists are mutable, and copy() shares them rather than duplicating them.
 */
data class QAirStyle(
    @c_2("fondo") val fondo: ArrayList<String>,
    @c_2("texto") val texto: ArrayList<String>
): Serializable
