/*
 * Gson model of a single video entry: provider code, identifiers, date and time, zone, language,
 * media and preview URLs, and optional text and tags. Keys that may be missing are nullable, while
 * zone, type, lang, url, source and preview are lateinit and must be present for equals, hashCode
 * or toString to run without throwing. Equality compares all sixteen fields, and hashCode folds
 * the same sixteen in the same order with the factor 31, counting nulls as 0.
 */
package com.obvavia.datoskit.vids.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class VidsObject : Serializable {

    /**
     * A plain Int, so a missing key reads as 0 rather than null.
     */
    @SerializedName("proveedor")
    var proveedor: Int = 0

    @SerializedName("id")
    var id: String? = null

    @SerializedName("category")
    var category: String? = null

    /**
     * Boxed Long, so an absent date stays null instead of becoming 0.
     */
    @SerializedName("date")
    var date: Long? = null

    @SerializedName("zone")
    lateinit var zone: String

    /**
     * Defaults to 0.0 when the JSON has no time.
     */
    @SerializedName("time")
    var time: Double = 0.0

    @SerializedName("type")
    lateinit var type: String

    @SerializedName("lang")
    lateinit var lang: String

    @SerializedName("url")
    lateinit var url: String

    @SerializedName("url_alt")
    var url_alt: String? = null

    @SerializedName("source")
    lateinit var source: String

    @SerializedName("preview")
    lateinit var preview: String

    @SerializedName("title")
    var title: String? = null

    @SerializedName("description")
    var description: String? = null

    @SerializedName("tags")
    var tags: ArrayList<String>? = null

    @SerializedName("antetitulo")
    var antetitulo: String? = null


    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is VidsObject) return false

        if (proveedor != other.proveedor) return false
        if (id != other.id) return false
        if (category != other.category) return false
        if (date != other.date) return false
        if (zone != other.zone) return false
        // time is compared with compareTo, the Double ordering, rather than with !=.
        if (time.compareTo(other.time) != 0) return false
        if (type != other.type) return false
        if (lang != other.lang) return false
        if (url != other.url) return false
        if (url_alt != other.url_alt) return false
        if (source != other.source) return false
        if (preview != other.preview) return false
        if (title != other.title) return false
        if (description != other.description) return false
        // tags compares list contents in order, so the same tags in another order make two objects
        // unequal.
        if (tags != other.tags) return false
        if (antetitulo != other.antetitulo) return false

        return true
    }

    override fun hashCode(): Int {
        var result = proveedor.hashCode()
        result = 31 * result + (id?.hashCode() ?: 0)
        result = 31 * result + (category?.hashCode() ?: 0)
        result = 31 * result + (date?.hashCode() ?: 0)
        result = 31 * result + zone.hashCode()
        // time contributes Double's own hashCode.
        result = 31 * result + time.hashCode()
        result = 31 * result + type.hashCode()
        result = 31 * result + lang.hashCode()
        result = 31 * result + url.hashCode()
        result = 31 * result + (url_alt?.hashCode() ?: 0)
        result = 31 * result + source.hashCode()
        result = 31 * result + preview.hashCode()
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + (description?.hashCode() ?: 0)
        result = 31 * result + (tags?.hashCode() ?: 0)
        result = 31 * result + (antetitulo?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "VidsObject(proveedor=$proveedor, id=$id, category=$category, date=$date, zone=$zone, time=$time, type=$type, lang=$lang, url=$url, url_alt=$url_alt, source=$source, preview=$preview, title=$title, description=$description, tags=$tags, antetitulo=$antetitulo)"
    }
}
