/*
 * Plain compile-time strings; const val copies each value into every place that uses it.
 */
package app.news.strings

object AdEventNames {
    // hour field left out of the forecast sent to the watch, beside the day's "niebla"
    const val HOUR_FIELD = "niebla"
    // user property telling whether the status-bar notification channel is on
    const val tbarraEnabled = "tbarra_enabled"
}
