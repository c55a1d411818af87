/*
 * Legend strings, fondo and texto, that HubAqi nests under its leyenda key.
 */
package com.obvavia.datoskit.hub.model

import com.google.gson.annotations.SerializedName
import com.obvavia.cmp.util.strings.StringConstants
import java.io.Serializable

data class HubAqiLeyenda (
    @SerializedName("fondo")
    val fondo: String,
    @SerializedName("texto")
    val texto: String
) : Serializable {
    /**
     * Joins StringConstants.hubAqiFondoPrefix, fondo and texto, ending with a closing parenthesis.
     */
    override fun toString(): String {
        return "${StringConstants.hubAqiFondoPrefix}$fondo, texto=$texto)"
    }
}
