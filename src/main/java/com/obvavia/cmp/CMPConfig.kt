package com.obvavia.cmp

import android.content.Context
import android.content.res.Resources
import android.telephony.TelephonyManager
import androidx.core.os.ConfigurationCompat
import com.obvavia.cmp.util.CMPPreferences
import config.constants.StringConstants

/**
 * Configuración para el manejo del RGPD
 */
class CMPConfig private constructor(context: Context) {
    var vendorListJSONUrl: String = "https://api.consent-host.example/app/cmp/v4/"

    var simpleJSONUrl: String = "https://api.consent-host.example/app/cmp/v4/"

    var vendorCookieUrl: String = "https://www.adtech-partner.example/.well-known/deviceStorage.json"

    val isGdprApplies: Boolean = true

    val isServiceSpecific: Boolean = true

    /**
     * This runs after the property initializers, so simpleJSONUrl already holds the base when the
     * suffix is appended, while vendorListJSONUrl is rebuilt from the literal. With app_language
     * "es_ES" and app_country "ES", the URLs end in "es/gvl.json" and "es/es/default.json". They
     * are fixed when the single instance is built, so later changes to the language or country
     * need resetConfig first.
     */
    init {
        // Completamos las urls con el idioma y el país de la aplicación
        // The system property "datoskit.baseUrl" (a run or test) points the vendor list at the stand-in server.
        vendorListJSONUrl = (System.getProperty("datoskit.baseUrl") ?: "https://api.consent-host.example/app/") + "cmp/v4/" + appLanguageShort + "/gvl.json"
        simpleJSONUrl = simpleJSONUrl + appCountry + "/" + appLanguageShort + "/default.json"
    }

    val appLanguage: String
        get() = Companion.app_language

    val appLanguageShort: String
        get() = Companion.app_language.substring(0, 2)

    val appCountry: String
        get() = Companion.app_country.lowercase()

    val appDomain: String
        get() = Companion.app_domain

    companion object {
        /**
         * Idioma de la aplicación
         */
        var app_language = "en"

        /**
         * Pais de la aplicación
         */
        var app_country = "us"

        /**
         * Domain de la aplicación
         */
        var app_domain: String = "https://www.forecast-portal.example"
        /**
         * Single instance. resetConfig only clears this reference, so app_language, app_country,
         * app_domain and CATEGORY keep their last values.
         */
        private var cmpConfig: CMPConfig? = null
        var CATEGORY = "cmp"

        /**
         * Crear una instancia de CMPConfig
         * @param context Contexto de la aplicación
         * @return Datos de configuración de CMP
         */
        @JvmStatic
        fun init(context: Context): CMPConfig? {
            // Si no existe la instancia de CMPConfig la creamos
            if (cmpConfig == null) {
                cmpConfig = CMPConfig(context)
            }
            return cmpConfig
        }

        /**
         * Resetear la configuración
         */
        fun resetConfig() {
            // Reseteamos la instancia de CMPConfig
            cmpConfig = null
        }

        /**
         * Establecer el idioma de la aplicación
         * @param app_language Idioma de la aplicación
         */
        internal fun setupConfigLanguage(app_language: String?) {
            // Si app_language es nulo le asigna el del sistema
            if (app_language != null && app_language.length > 0) {
                // Any non-empty value is kept as given, without checking it against cmp_idiomas.
                Companion.app_language = app_language
            } else {
                val context = CMP.getAppContext()

                // Array de idiomas que se maneja la aplicacion
                (context?.resources)?.let {
                    // Without a context or its resources, app_language keeps its previous value,
                    // which is "en" only if nothing set it before.
                    val idiomas = it.getStringArray(R.array.cmp_idiomas)
                    if (context != null) {
                        val languages = ConfigurationCompat.getLocales(Resources.getSystem().configuration)
                        val language = languages[0].toString()

                        // Buscamos el idioma del teléfono, y sino existe, se selecciona por defecto el inglés
                        var found = false

                        var idioma: String? = ""
                        for (i in idiomas.indices) {
                            if (!found) {
                                // Only the first two characters of the system locale are compared,
                                // but the full locale string is stored. For example, "pt_BR" is
                                // saved as "pt_BR" when "pt" is listed; found keeps the first
                                // match.
                                val lang = language.substring(0, 2)
                                if (lang.contains(idiomas[i])) {
                                    found = true
                                    idioma = language
                                }
                            }
                        }
                        // System languages not in the list fall back to "en".
                        if (!found) {
                            idioma = "en"
                        }

                        Companion.app_language = idioma!!
                    }
                }
            }
        }

        /**
         * Establecer el país de la aplicación
         * @param app_country País de la aplicación
         */
        internal fun setupConfigCountry(app_country: String?) {
            // Si app_country es nulo le asigna el del sistema
            if (app_country != null && app_country.length > 0) {
                Companion.app_country = app_country
            } else {
                // Without a context, app_country keeps its previous value.
                val context = CMP.getAppContext()
                if (context != null) {
                    val manager =
                        context.getSystemService(StringConstants.PhoneKey) as? TelephonyManager
                    var country: String? = ""

                    // Si existe el telephony buscamos el país del simCard o de la red
                    if (manager != null) {
                        // The order is SIM country, then network country, then the system locale's
                        // country, then "us". The locale country can be empty, which also ends in
                        // "us".
                        country = manager.simCountryIso
                        if (country == null || country.length == 0) {
                            country = manager.networkCountryIso
                            // Si no encuentra el país lo obtenemos del idioma del sistema
                            if (country == null || country.length == 0) {
                                val languages = ConfigurationCompat.getLocales(Resources.getSystem().configuration)
                                country = languages[0]!!.country
                            }
                        }
                    } else {
                        // Si no existe el telephony, obtenemos el país del idioma del sistema
                        val languages = ConfigurationCompat.getLocales(Resources.getSystem().configuration)
                        country = languages[0]!!.country
                    }

                    // Si no existe el país o no se puede determinar, le asigno "us"
                    if (country == null || country.length == 0) country = "us"

                    Companion.app_country = country!!
                }
            }
        }

        /**
         * Establecer el dominio de la aplicación
         * @param app_domain Dominio de la aplicación
         */
        internal fun setupConfigDomain(app_domain: String?) {
            if (app_domain != null && app_domain.length > 0) {
                Companion.app_domain = app_domain
            } else {
                // A null or empty domain restores the default instead of keeping the previous one.
                Companion.app_domain = "https://www.forecast-portal.example"
            }
        }

        /**
         * Procesa la configuración de idioma, país, y dominio
         * @param isSponsored true, si sirve widgets o no
         * @param app_language Idioma de la aplicación
         * @param app_country País de la aplicación
         * @param app_domain Dominio de la aplicación
         */
        internal fun setupLocaleConfig(
            isSponsored: Boolean, app_language: String?,
            app_country: String?, app_domain: String?
        ) {
            // Idioma de la app
            setupConfigLanguage(app_language)

            // País de la app
            setupConfigCountry(app_country)

            // Dominio de la app
            setupConfigDomain(app_domain)

            // Asigna la categoria para sacar estadisticas en Firebase
            // - category almacena que tipo de evento se sirve: con consentimiento o no
            setupCategoryFirebaseEvents(isSponsored)

            // This check and setupCategoryFirebaseEvents above must both run before resetTCString,
            // which removes the TCString when isSponsored. In the other order they would always
            // see no stored consent.
            val context = CMP.getAppContext()
            // Si no existe el TCString, guardamos la fecha en la que se procesa el gdpr por primera vez
            if (context != null && !CMPPreferences.getInstance(context).containsIABTCF_TCString()) {
                // Written only when no TCString is stored. Because resetTCString below removes it
                // for sponsored setups, the next call records the date again unless a new TCString
                // was saved in between.
                CMPPreferences.getInstance(CMP.getAppContext()).setOBVAVIA_CmpUserSelectionFirstDate(
                    System.currentTimeMillis()
                )
            }

            // Eliminamos la variable iabtcf para pedir un nuevo consenso TC
            resetTCString(isSponsored)

            // Eliminamos la variable iabtcf para pedir los parámetros AC
            resetACString(isSponsored)
        }

        /**
         * Proceso para determinar las estadisticas en Firebase
         * @param isSponsored true, si se muestra el formulario de ConsentManagerExtra
         */
        internal fun setupCategoryFirebaseEvents(isSponsored: Boolean) {
            // Categoría para el formulario de configuración
            if (!isSponsored) {
                // Non-sponsored setups always use "cmp_config", whatever consent is stored.
                CATEGORY = "cmp_config"
                return
            }

            // Categoría según exista o no un consentimiento previo
            if (CMPPreferences.getInstance(CMP.getAppContext()).containsIABTCF_TCString()) CMPConfig.Companion.CATEGORY =
                "cmp_reload"
            else CMPConfig.Companion.CATEGORY = "cmp"
        }

        /**
         * Resetea el valor iabtcf_AddtlConsent
         * @param isSponsored true, si se muestra el formulario de ConsentManagerExtra
         */
        internal fun resetACString(isSponsored: Boolean) {
            // Non-sponsored setups keep the stored AddtlConsent.
            if (isSponsored) {
                CMPPreferences.getInstance(CMP.getAppContext()).removeIABTCF_AddtlConsent()
            }
        }

        /**
         * Resetea el valor iabtcf_TCString
         * @param isSponsored true, si se muestra el formulario de ConsentManagerExtra
         */
        internal fun resetTCString(isSponsored: Boolean) {
            // Non-sponsored setups keep the stored TCString, so a previous consent survives.
            if (isSponsored) {
                CMPPreferences.getInstance(CMP.getAppContext()).removeIABTCF_TCString()
            }
        }

        /**
         * Reads CATEGORY, which resetConfig does not clear; it holds the value from the last
         * setupLocaleConfig.
         */
        val categoryFirebaseEvents: String
            /**
             * Obtener la categoría para enviar el evento a Firebase
             * @return Categoría del evento
             */
            get() = CATEGORY
    }
}
