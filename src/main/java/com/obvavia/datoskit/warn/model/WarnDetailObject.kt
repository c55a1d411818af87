/*
 * One warning as parsed by Gson, carrying its id, provider number, day, risk, phenomenon, optional
 * start and end times, texts and image list; Serializable so whole instances can be passed on.
 */
package com.obvavia.datoskit.warn.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class WarnDetailObject(
    @SerializedName("uid") val uid: String?,
    @SerializedName("idioma") val idioma: String?,
    @SerializedName("id") val id: String ,
    @SerializedName("provider") val provider: Int,
    @SerializedName("day") val day: Int,
    @SerializedName("risk") val risk: Int,
    @SerializedName("phen") val phen: String ,
    @SerializedName("start") val start: Long?,
    @SerializedName("end") val end: Long?,
    @SerializedName("scope") val scope: String?,
    @SerializedName("probability") val probability: String?,
    @SerializedName("description") val description: String?,
    @SerializedName("details") val details: String?,
    @SerializedName("updated") val updated: String?,
    @SerializedName("images") val images: ArrayList<String>?,
    @SerializedName("type") val type: Int,
    @SerializedName("proveedores") val proveedores: String?


): Serializable {
    /**
     * Declared in the body rather than the constructor, so equals, hashCode, toString and copy
     * ignore it, and it stays mutable per instance after parsing.
     */
    var mostrarTraduccion: Boolean = true
}
