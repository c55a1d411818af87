/*
 * Gson-mapped search result; the repository overwrites its mutable ok flag.
 */
package com.obvavia.datoskit.srch.api

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class SrchResponse(
    @SerializedName("ok") var ok: Boolean,
    @SerializedName("search") val search: SrchResponseArray?
) : Serializable
