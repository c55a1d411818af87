package com.obvavia.datoskit.qair.model

import M4.c_2

import java.io.Serializable

/**
 * polen has no default and is non-null, so it must always be supplied.
 */
data class QAirTemporalidad(
    @c_2("polen") val polen: QAirPollensTemp
) : Serializable
