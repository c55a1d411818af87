package com.obvavia.datoskit.qair.model

import M4.c_2

import java.io.Serializable

/**
 * contaminantes is required. polenes may be null when absent.
 */
data class QAirLeyend(
    @c_2("contaminantes") val contaminantes: QAirStyle,
    @c_2("polenes") val polenes: QAirStyle?,
) : Serializable
