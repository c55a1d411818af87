/*
 * Gson-mapped body of a warnings response, holding an optional list of alert entries, read for
 * counts and full alerts, and an optional translated warning.
 */
package com.obvavia.datoskit.warn.api

import com.google.gson.annotations.SerializedName
import com.obvavia.datoskit.warn.model.WarnTranslationObject
import java.io.Serializable

data class WarnResponseAlertas(
    @SerializedName("alertas")
    val alertas: ArrayList<WarnResponseType>?,
    @SerializedName("warning")
    val warning: WarnTranslationObject?
) : Serializable
