/*
 * Only abiertas is nullable, while totales is declared as a plain non-null Int.
 */
package com.obvavia.datoskit.hub.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class EsquiSummaryPistas (
    @SerializedName("abiertas") val abiertas: Int?,
    @SerializedName("totales") val totales: Int
): Serializable
