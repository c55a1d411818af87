package com.obvavia.datoskit.qair.model

import M4.c_2

import java.io.Serializable

/**
 * valor may be null, while nivel is a non-null Int.
 */
data class QAirAqi(
    @c_2("valor") val valor: Int?,
    @c_2("nivel") val nivel: Int
) : Serializable
