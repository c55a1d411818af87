/*
 * Wraps a Context so that its resources use the app language set in CMPConfig, and also sets the
 * JVM default Locale to that language. transform is static and needs no instance. A lazily created
 * singleton can be fetched or replaced.
 */
package com.obvavia.cmp.util

import android.content.Context
import android.content.res.Configuration

import com.obvavia.cmp.CMPConfig

import java.util.Locale

class CMPUpdateLocale {
    companion object {
        private var instancia: CMPUpdateLocale? = null

        @JvmStatic
        fun getInstancia(): CMPUpdateLocale {
            // If setInstancia stored null, the next call here creates a new instance.
            if (instancia == null) instancia = CMPUpdateLocale()
            return instancia as CMPUpdateLocale
        }

        @JvmStatic
        fun setInstancia(instance: CMPUpdateLocale?) {
            instancia = instance
        }

        @JvmStatic
        fun transform(contexto: Context):Context {
            var context = contexto
            val config = CMPConfig.init(context)
            if (config != null) {
                val idioma = config.appLanguage
                if (idioma != null) {
                    val configuration = context.resources.configuration
                    // A value such as "es_ES" is split at the first underscore into language "es"
                    // and country "ES". A value with no underscore becomes a language-only Locale.
                    val locale = if (!idioma.contains("_"))
                        Locale(idioma)
                    else
                        Locale(idioma.substring(0, idioma.indexOf("_")), idioma.substring(idioma.indexOf("_") + 1))
                    Locale.setDefault(locale)
                    configuration.setLocale(locale)
                    context = context.createConfigurationContext(configuration)
                }
            }
            // If the config or its language is null, the original context is returned unchanged.
            return context
        }
    }
}
