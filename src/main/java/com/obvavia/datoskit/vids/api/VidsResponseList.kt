/*
 * Gson model for one list of videos with optional zone and type lookups and its own expiry, with
 * value equality over all four fields.
 */
package com.obvavia.datoskit.vids.api

import com.google.gson.annotations.SerializedName
import com.obvavia.datoskit.vids.model.VidsObject
import com.obvavia.datoskit.vids.model.VidsType
import com.obvavia.datoskit.vids.model.VidsZone
import java.io.Serializable

class VidsResponseList : Serializable {

    @SerializedName("listado")
    lateinit var listado: ArrayList<VidsObject>

    @SerializedName("zonas")
    var zonas: VidsZone? = null

    @SerializedName("tipos")
    var tipos: VidsType? = null

    /**
     * Defaults to 0 when the JSON has no expiracion.
     */
    @SerializedName("expiracion")
    var expiracion: Long = 0L

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is VidsResponseList) return false

        if (listado != other.listado) return false
        if (zonas != other.zonas) return false
        if (tipos != other.tipos) return false
        if (expiracion != other.expiracion) return false

        return true
    }

    override fun hashCode(): Int {
        var result = listado.hashCode()
        // A null zonas or tipos adds 0 to the hash, so an absent lookup never throws here.
        result = 31 * result + (zonas?.hashCode() ?: 0)
        result = 31 * result + (tipos?.hashCode() ?: 0)
        result = 31 * result + expiracion.hashCode()
        return result
    }

    override fun toString(): String {
        return "VidsResponseList(listado=$listado, zonas=$zonas, tipos=$tipos, expiracion=$expiracion)"
    }

}
