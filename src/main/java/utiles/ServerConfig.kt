package utiles

import config.CountryConfig

/**
 * A server of the older screens. Each country the program serves has its own, so it stands on the
 * country's configuration.
 */
class ServerConfig(private val country: CountryConfig) {

    fun getId(): Int = country.countryId

    /**
     * Lowercase ISO code, for example "es".
     */
    fun getCountryCode(): String = country.isoCode

    /**
     * Base of the server's requests, without the closing slash. The system property
     * "datoskit.baseUrl" (a run or test) points it at the stand-in server.
     */
    fun getServerUrl(): String = System.getProperty("datoskit.baseUrl")?.removeSuffix("/") ?: country.domainUrl
}
