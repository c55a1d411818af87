package app.news.strings

object AdEventNames {
    // hour field left out of the forecast sent to the watch, beside the day's "niebla"
    const val HOUR_FIELD = "niebla"
    // user property: status-bar forecast notification enabled (channel, setting and permission)
    const val tbarraEnabled = "tbarra_enabled"
}
