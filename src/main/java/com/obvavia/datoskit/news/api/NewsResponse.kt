/*
 * Serializable Gson model of a news reply with a read-only ok flag, a data payload and an
 * expiracion time that can be overwritten after parsing.
 */
package com.obvavia.datoskit.news.api

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class NewsResponse constructor(

    @SerializedName("ok")
    private val ok: Boolean,

    @SerializedName("expiracion")
    private var expiracion: Long,

    @SerializedName("data")
    val data: NewsResponseData,

    ): Serializable {

    fun isOk(): Boolean {
        return ok
    }

    fun getExpiracion(): Long {
        return expiracion
    }

    /**
     * NewsRepository calls this to replace the body value with the Expires header time.
     */
    fun setExpiracion(padExpires: Long) {
        this.expiracion = padExpires
    }

}
