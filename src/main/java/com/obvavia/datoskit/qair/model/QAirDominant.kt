package com.obvavia.datoskit.qair.model

import M4.c_2

import java.io.Serializable

/**
 * Only nombre and nivel are non-null. concentracion and valor may be absent.
 */
data class QAirDominant(
    @c_2("nombre") val nombre: String,
    @c_2("concentracion") val concentracion: Double?,
    @c_2("valor") val valor: Int?,
    @c_2("nivel") val nivel: Int
) : Serializable
