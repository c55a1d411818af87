/*
 * Process-wide session state that wraps the PreferenciasStore and PaisesControlador singletons and
 * adds a radar index held only in memory. Servers are countries: getServers wraps each country in
 * a ServerConfig. getServerConfig and getRequestParam read the current country on each call, so
 * they follow setServerId without caching. For example, a current country with id 5 makes the
 * request parameter "5".
 */
package utiles

import android.content.Context
import config.PaisesControlador
import config.PreferenciasStore

/**
 * State of the running app the older screens share: the server (the current country), the units
 * and language the user chose, and the radar being shown.
 */
class AppSession private constructor(private val context: Context) {

    private val preferencias: PreferenciasStore = PreferenciasStore.getInstance(context)
    private val paises: PaisesControlador = PaisesControlador.getInstance(context)

    /**
     * Index of the radar shown, in the server's radar list; it lasts while the app runs.
     */
    var radar: Int = 0

    /**
     * Builds a new list on each call, so changes to it never reach PaisesControlador.
     */
    fun getServers(): ArrayList<ServerConfig> {
        val servers = ArrayList<ServerConfig>()
        for (pais in paises.getPaises(context)) {
            servers.add(ServerConfig(pais))
        }
        return servers
    }

    /**
     * An id the program does not serve leaves the current server as it was.
     */
    fun setServerId(id: Int) = paises.updateCountry(id)

    fun getServerConfig(): ServerConfig = ServerConfig(paises.paisActual)

    /**
     * The "p" parameter of the server's requests: the id of the current country.
     */
    fun getRequestParam(): String = paises.paisActual.countryId.toString()

    fun getLanguage(): String = preferencias.language

    fun getTemperatureUnit(): Int = preferencias.unidadTemperatura

    fun getWindUnit(): Int = preferencias.unidadViento

    fun getRainUnit(): Int = preferencias.unidadPrecipitacion

    companion object {
        private var instance: AppSession? = null

        @JvmStatic
        fun getInstance(context: Context): AppSession {
            if (instance == null) {
                // The application context keeps the session from holding an activity alive.
                instance = AppSession(context.applicationContext)
            }
            return instance!!
        }
    }
}
