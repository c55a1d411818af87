/*
 * Groups eight nullable sections of one resort, each read by Gson from the JSON key of the same
 * name. Only "webcams" is a list; the rest are single objects. A key missing from the payload
 * leaves its property null, so callers must null-check each section.
 */
package com.obvavia.datoskit.esqui.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class EsquiResortData(
    @SerializedName("estado")
    val estado: EsquiResortEstado?,
    @SerializedName("parte_nieve")
    val parte_nieve: EsquiResortParteNieve?,
    @SerializedName("estado_nieve")
    val estado_nieve: EsquiResortEstadoNieve?,
    @SerializedName("webcams")
    val webcams: List<EsquiResortWebcam>?,
    @SerializedName("remontes")
    val remontes: EsquiResortRemontes?,
    @SerializedName("servicios")
    val servicios: EsquiResortServicios?,
    @SerializedName("snowpark")
    val snowpark: EsquiResortSnowpark?,
    @SerializedName("tipos_pistas")
    val tipos_pistas: EsquiResortTiposPistas?,
) : Serializable
