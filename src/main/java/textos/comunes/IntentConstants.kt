package textos.comunes

object IntentConstants {
    // key of the warning type in a cached alert, read back by AlertCacheLoader
    const val ALERT_JSON_KEY = "type"
}
