package constants.keys

/**
 * Keys of the app's own JSON files.
 */
object JsonKeys {
    // Country name in assets/paises.json.
    const val COUNTRY_KEY = "nombre"
}
