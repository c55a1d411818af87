/*
 * Wraps the localizacion list; the repository reads only its first entry.
 */
package com.obvavia.datoskit.srch.api

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class SrchResponseLocation(
    @SerializedName("localizacion") val localizacion: ArrayList<SrchResponse>
) : Serializable
