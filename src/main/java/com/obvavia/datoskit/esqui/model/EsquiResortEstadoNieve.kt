/*
 * Both properties use EsquiSummaryProfundidad, so "profundidad_nieve" and "estado_nieve" are
 * parsed into the same structure, and either may be null.
 */
package com.obvavia.datoskit.esqui.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class EsquiResortEstadoNieve(
    @SerializedName("profundidad_nieve")
    val profundidad_nieve: EsquiSummaryProfundidad?,
    @SerializedName("estado_nieve")
    val estado_nieve: EsquiSummaryProfundidad?
) : Serializable
