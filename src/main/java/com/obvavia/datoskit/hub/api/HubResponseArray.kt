/*
 * Gson-mapped bundle of the hub sections: a warnings count, a location hit, hurricane notices,
 * news, video and air-quality entries, each nullable.
 */
package com.obvavia.datoskit.hub.api

import com.google.android.material.search.TkRv.YncwD
import com.google.gson.annotations.SerializedName
import com.obvavia.datoskit.hub.model.HubAqi
import com.obvavia.datoskit.hub.model.HubNotices
import com.obvavia.datoskit.hub.model.HubVideos
import com.obvavia.datoskit.hury.model.HuryNoticeObject
import com.obvavia.datoskit.srch.model.SrchHit
import com.obvavia.datoskit.warn.model.WarnResponseLocalityCount
import java.io.Serializable

/**
 * The aq field reads the hyphenated JSON key air-quality, which cannot be a Kotlin name; only
 * noticia is a var, so it alone can be replaced after parsing.
 */
data class HubResponseArray(
    @SerializedName("avisos")
    val avisos: WarnResponseLocalityCount?,
    @SerializedName("location")
    val location: SrchHit?,
    @SerializedName("huracanes")
    val huracanes: ArrayList<HuryNoticeObject>?,
    @SerializedName("noticia")
    var noticia: HubNotices?,
    @SerializedName("video")
    val video: HubVideos?,
    @SerializedName("air-quality")
    val aq: ArrayList<HubAqi>?
) : Serializable {
    /**
     * Builds the text from two concatenated pieces and ends with YncwD.iApMORAVLhJ rather than a
     * literal.
     */
    override fun toString(): String =
        "HubResponseArray(avisos=$avisos, location=$location, huracanes=$huracanes" +
            ", noticia=$noticia, video=$video, aq=$aq" + YncwD.iApMORAVLhJ
}
