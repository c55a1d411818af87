/*
 * Wraps the single non-null pollen value read from the JSON key polen.
 */
package com.obvavia.datoskit.qair.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class QAirTemporalidad(
    @SerializedName("polen") val polen: QAirPollensTemp
) : Serializable
