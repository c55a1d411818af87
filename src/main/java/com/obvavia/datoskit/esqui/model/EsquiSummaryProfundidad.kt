/*
 * Gson-mapped pair of nullable ints read from the JSON keys base and alta.
 */
package com.obvavia.datoskit.esqui.model

import X3.OGq.rrXU
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class EsquiSummaryProfundidad(
    @SerializedName("base")
    val base: Int?,
    @SerializedName("alta")
    val alta: Int?
) : Serializable {
    /**
     * The text ends with whatever rrXU.MIXJeXWpdbzuwJd holds, appended after both fields.
     */
    override fun toString(): String =
        "EsquiSummaryProfundidad(base=$base, alta=$alta" + rrXU.MIXJeXWpdbzuwJd
}
