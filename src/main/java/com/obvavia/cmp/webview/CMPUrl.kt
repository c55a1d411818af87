/*
 * Builds the form address once, at construction, from CMPConfig's country and short language plus
 * the shared suscrito flag.
 */
package com.obvavia.cmp.webview

import android.content.Context
import com.obvavia.cmp.CMPConfig

/**
 * Dirección del formulario de consentimiento web (CMP as a service) para el país e idioma de la
 * aplicación; los usuarios suscritos reciben la versión premium.
 */
class CMPUrl(context: Context) {

    val url: String

    /**
     * Reads only the config, so it can run before the activity has a base context.
     */
    init {
        val config = CMPConfig.init(context)
        // premium is 1 if suscrito was true when this instance was built; changing suscrito later
        // does not alter an existing url.
        url = BASE_URL + config?.appCountry + "/" + config?.appLanguageShort + "/aas.html?premium=" + (if (suscrito) 1 else 0)
    }

    companion object {
        private const val BASE_URL = "https://api.consent-host.example/app/cmp/v4/"

        /**
         * Set by CMPContext before the form is shown.
         */
        var suscrito = false
    }
}
