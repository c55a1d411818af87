/*
 * Locality block of the response: numeric id, provider number, optional coordinates and its
 * warnings, which are grouped by day in WarnResponseWarnings.
 */
package com.obvavia.datoskit.warn.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class WarnResponseLocality(
    @SerializedName("id") val id: Int,
    @SerializedName("provider") val provider: Int,
    @SerializedName("coordinates") val coordinates: WarnCenterObject?,
    @SerializedName("warnings") val warnings: WarnResponseWarnings
): Serializable {

}
