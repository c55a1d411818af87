package requests

/**
 * Each tag string equals its constant name; VolleyManager groups requests for cancelAll by it.
 */
enum class RequestTag(var tag: String) {

    ALERT_IMG("ALERT_IMG"),
    FEEDBACK("FEEDBACK"),
    REQUEST_LOCATION("REQUEST_LOCATION"),
    WEATHER_FEEDBACK("WEATHER_FEEDBACK"),
    CHECK_VERSION("CHECK_VERSION"),
    NEWS_IMG("NEWS_IMG")
}
