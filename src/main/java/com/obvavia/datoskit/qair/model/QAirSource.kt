/*
 * Names a data source and its link, decoded by Gson from the JSON keys nombre and url.
 */
package com.obvavia.datoskit.qair.model

import com.google.gson.annotations.SerializedName

import messages.errors.ErrorMessages

import java.io.Serializable

data class QAirSource(
    @SerializedName("nombre") val nombre: String,
    @SerializedName("url") val url: String
) : Serializable {

    /**
     * The opening text comes from ErrorMessages.SOURCE_PREFIX instead of a literal.
     */
    override fun toString(): String =
        ErrorMessages.SOURCE_PREFIX + nombre + ", url=" + url + ")"
}
