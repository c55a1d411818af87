/*
 * Keeps one in-memory rating record for the app, loaded from a JSON string in preferences on the
 * first getInstance call. Saving writes the record back as JSON. The fields map as code to "id",
 * tipo to "valoracion", count to "version", language to "idioma", level to "pais" and timestamp to
 * "fecha". Nothing stored creates and saves a default record, while a parse failure uses the
 * default only in memory.
 */
package config

import android.content.Context
import org.json.JSONObject

class RatingManager private constructor(context: Context) {

    /**
     * This is assigned on every constructor path, so it is null only while the constructor is
     * still running.
     */
    var valoracion: Rating? = null
        private set

    init {
        val preferencias = PreferenciasStore.getInstance(context)
        val valoracionJson = preferencias.valoracionJson

        if (valoracionJson != null && valoracionJson.isNotEmpty()) {
            try {
                val json = JSONObject(valoracionJson)

                // The opt getters return 0 or an empty string for missing keys, so a partial JSON
                // object still loads. The catch below is reached when the string is not valid JSON
                // or building the record throws.
                val id = json.optInt("id")
                val valoracion = json.optInt("valoracion")
                val version = json.optInt("version")
                val idioma = json.optString("idioma")
                val pais = json.optInt("pais")
                val fecha = json.optLong("fecha")

                this.valoracion = Rating(
                    code = id,
                    tipo = ValoracionTipo.fromValor(valoracion),
                    count = version,
                    language = idioma,
                    level = pais,
                    timestamp = fecha
                )
            } catch (ignored: Exception) {
                // This default is kept in memory but not saved, so the unreadable stored string
                // remains until the next saveValoracion call.
                valoracion = Rating(
                    code = 0,
                    tipo = ValoracionTipo.MAS_TARDE,
                    count = 751,
                    language = preferencias.language,
                    level = preferencias.idPaisPerfil,
                    timestamp = 0
                )
            }
        } else {
            // Sin valoración guardada: se crea y se guarda la de por defecto
            saveValoracion(
                Rating(
                    code = 0,
                    tipo = ValoracionTipo.MAS_TARDE,
                    count = 751,
                    language = preferencias.language,
                    level = preferencias.idPaisPerfil,
                    timestamp = 0
                ),
                context
            )
        }
    }

    fun saveValoracion(valoracion: Rating, context: Context) {
        // The in-memory record is replaced before serializing, so a swallowed failure leaves
        // memory and storage out of step.
        this.valoracion = valoracion
        try {
            val preferencias = PreferenciasStore.getInstance(context)

            val json = JSONObject().apply {
                put("id", valoracion.code)
                put("valoracion", valoracion.tipo.value)
                put("version", valoracion.count)
                put("idioma", valoracion.language)
                put("pais", valoracion.level)
                put("fecha", valoracion.timestamp)
            }
            val valoracionJson = json.toString()
            preferencias.valoracionJson = valoracionJson
        } catch (ignored: Exception) {
        }
    }

    companion object {
        private var instance: RatingManager? = null

        /**
         * The instance is created on the first call with that call's context; later calls ignore
         * their context argument.
         */
        fun getInstance(context: Context): RatingManager {
            if (instance == null) {
                instance = RatingManager(context)
            }
            return instance!!
        }
    }
}
