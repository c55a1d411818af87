/*
 * Lists request groups. VolleyManager sets a constant's tag string on each queued request so that
 * cancelAll can drop one group's pending requests. Each string equals its constant's name.
 */
package requests

enum class RequestTag(var tag: String) {

    ALERT_IMG("ALERT_IMG"),
    FEEDBACK("FEEDBACK"),
    REQUEST_LOCATION("REQUEST_LOCATION"),
    WEATHER_FEEDBACK("WEATHER_FEEDBACK"),
    CHECK_VERSION("CHECK_VERSION"),
    NEWS_IMG("NEWS_IMG"),
    ALERT_REQUEST("ALERT_REQUEST"),
    ALERT_WORLD("ALERT_WORLD"),
    MAPAS("MAPAS"),
    RADAR_IMG("RADAR_IMG"),
    RADAR_LIST("RADAR_LIST"),
    REQUEST_IP("REQUEST_IP"),
    SATELLITE_IMG("SATELLITE_IMG"),
    SATELLITE_LIST("SATELLITE_LIST"),
    SEARCH("SEARCH")
}
