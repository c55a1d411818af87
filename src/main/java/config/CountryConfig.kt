/*
 * Builds a read-only country profile from two JSON objects: one with the country's settings and
 * measurement units, the other with its web addresses. Every value is read once in the constructor
 * with org.json opt getters, so a missing key yields a default instead of an exception. The unit
 * fields are the exception: their strings pass through enum valueOf. Only name stays mutable; it
 * is assigned after construction and is the sole key of the companion comparator.
 */
package config

import constants.keys.JsonKeys
import org.json.JSONObject

class CountryConfig(countryId: Int, json: JSONObject, dominios: JSONObject) {

    val isoCode: String
    val alerts: Boolean
    val radar: Boolean
    val flag: String
    val countryId: Int
    val facebookUrl: String
    val aboutUsUrl: String
    val mediaUrl: String
    val teamUrl: String
    val productsUrl: String
    val companyUrl: String
    val countryName: String
    val postalCodeSearch: String
    val region: String
    val temperatureUnit: Int
    val windUnit: Int
    val precipitationUnit: Int
    val altitudeUnit: Int
    val pressureUnit: Int
    private val gdpr: Boolean
    val nocturnal: Boolean
    val radarUrl: String
    val twitterUrl: String
    val tiktokUrl: String
    val whatsappUrl: String
    val instagramUrl: String
    val domainUrl: String
    val mapsUrl: String
    private val privacyUrl: String
    private val legalNoticeUrl: String
    private val seaUrl: String
    val satelliteUrl: String
    private val mapsUrlAlt: String
    private val alertsUrl: String
    private val videosUrl: String
    private val newsUrl: String
    val videoPredictions: Boolean
    /**
     * Not read from JSON; callers assign it after construction, and NAME_COMPARATOR depends on it.
     */
    var name: String? = null

    init {
        this.countryId = countryId
        // Stored lowercased; a missing key gives an empty string, since optString without a
        // default returns "".
        this.isoCode = json.optString("codigoISO").lowercase()
        this.alerts = json.optBoolean("alertas", false)
        this.radar = json.optBoolean("radar")
        this.flag = json.optString("flag")
        this.countryName = json.optString(JsonKeys.COUNTRY_KEY, "")
        this.postalCodeSearch = json.optString("buscadorCP", "")
        this.region = json.optString("region", "")
        // Each unit field maps a JSON string to an enum constant by exact name and keeps that
        // constant's numeric value. A missing key uses the default string shown, but a present
        // value matching no constant makes valueOf throw IllegalArgumentException and aborts
        // construction.
        this.temperatureUnit = PaisesControlador.Temperatura.valueOf(json.optString("temperatura", "c")).value
        this.windUnit = PaisesControlador.Viento.valueOf(json.optString("velocidad", "h")).value
        this.precipitationUnit = PaisesControlador.Precipitacion.valueOf(json.optString("lluvia", "m")).value
        this.altitudeUnit = PaisesControlador.AlturaDistancia.valueOf(json.optString("longitud", "m")).value
        this.pressureUnit = PaisesControlador.Presion.valueOf(json.optString("presion", "m")).value
        this.gdpr = json.optBoolean("gdpr", false)
        this.nocturnal = json.optBoolean("nocturnas", false)
        // Addresses without a fallback come from the second object and stay empty strings when the
        // key is absent.
        this.radarUrl = dominios.optString("radarURL")
        // Social links fall back to a fixed address when the key is absent or empty, so these four
        // fields are never empty.
        this.twitterUrl = if (dominios.optString("twitter") != "") dominios.optString("twitter") else "https://x.com/sampleweather"
        this.tiktokUrl = if (dominios.optString("tiktok") != "") dominios.optString("tiktok") else "https://www.tiktok.com/@sampleweather"
        this.whatsappUrl = dominios.optString("whatsapp")
        this.instagramUrl = if (dominios.optString("instagram") != "") dominios.optString("instagram") else "https://www.instagram.com/sampleweather/"
        this.domainUrl = dominios.optString("dominio")
        this.mapsUrl = dominios.optString("mapsURL")
        this.privacyUrl = dominios.optString("privacidad")
        this.legalNoticeUrl = dominios.optString("nota_legal")
        this.seaUrl = dominios.optString("marURL")
        this.satelliteUrl = dominios.optString("sateliteURL")
        this.mapsUrlAlt = dominios.optString("mapsURL")
        this.videoPredictions = json.optBoolean("videosPrediccion", false)
        this.videosUrl = dominios.optString("videosURL")
        this.alertsUrl = dominios.optString("alertasURL")
        this.newsUrl = dominios.optString("noticiasURL")
        this.facebookUrl = if (dominios.optString("facebook") != "") dominios.optString("facebook") else "https://www.facebook.com/sampleweather"
        this.aboutUsUrl = dominios.optString("aboutUs")
        this.productsUrl = dominios.optString("products")
        this.companyUrl = dominios.optString("company")
        this.teamUrl = dominios.optString("team")
        this.mediaUrl = dominios.optString("media")
    }

    companion object {
        /**
         * Sorts by name ignoring case, so "chile" comes before "España". Both entries must have
         * name set before sorting, because a null name throws NullPointerException through the !!
         * operator.
         */
        val NAME_COMPARATOR: Comparator<CountryConfig> = Comparator { country, t1 ->
            country.name!!.lowercase().compareTo(t1.name!!.lowercase())
        }
    }
}
