package com.obvavia.datoskit.warn.model

import M4.c_2
import java.io.Serializable

/**
 * Only id and phen are non-null Strings; provider, day, risk and type are non-null Ints, while
 * times, texts and images may be absent.
 */
data class WarnDetailObject(
    @c_2("uid") val uid: String?,
    @c_2("idioma") val idioma: String?,
    @c_2("id") val id: String ,
    @c_2("provider") val provider: Int,
    @c_2("day") val day: Int,
    @c_2("risk") val risk: Int,
    @c_2("phen") val phen: String ,
    @c_2("start") val start: Long?,
    @c_2("end") val end: Long?,
    @c_2("scope") val scope: String?,
    @c_2("probability") val probability: String?,
    @c_2("description") val description: String?,
    @c_2("details") val details: String?,
    @c_2("updated") val updated: String?,
    @c_2("images") val images: ArrayList<String>?,
    @c_2("type") val type: Int,
    @c_2("proveedores") val proveedores: String?


): Serializable {
    /**
     * This flag is declared outside the constructor, so equals, hashCode and copy ignore it; it
     * starts as true.
     */
    var mostrarTraduccion: Boolean = true
}
