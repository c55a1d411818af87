/*
 * Gson-mapped search payload pairing an optional session value with the list of SrchHit results.
 */
package com.obvavia.datoskit.srch.api

import com.google.gson.annotations.SerializedName
import com.obvavia.datoskit.srch.model.SrchHit
import java.io.Serializable

data class SrchResponseArray(
    @SerializedName("session") val session: String?,
    @SerializedName("resultados") val resultados: ArrayList<SrchHit>
) : Serializable
