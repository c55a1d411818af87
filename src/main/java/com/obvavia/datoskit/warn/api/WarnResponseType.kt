/*
 * Gson-mapped response body that combines one locality's warnings, a locality count and the
 * provider table, all Serializable; every section is declared nullable, so callers must check for
 * a missing part.
 */
package com.obvavia.datoskit.warn.api

import com.google.gson.annotations.SerializedName
import com.obvavia.datoskit.warn.model.WarnResponseLocality
import com.obvavia.datoskit.warn.model.WarnResponseLocalityCount
import com.obvavia.datoskit.warn.model.WarnResponseProviders
import java.io.Serializable

data class WarnResponseType(
    @SerializedName("locality") val locality: WarnResponseLocality?,
    @SerializedName("locality_count") val locality_count: WarnResponseLocalityCount?,
    @SerializedName("providers") val providers: WarnResponseProviders?
): Serializable {
}
