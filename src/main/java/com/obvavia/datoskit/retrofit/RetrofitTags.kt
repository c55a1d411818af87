/*
 * Maps each kind of remote request to the path fragment that identifies it, and maps a fragment
 * back to its kind. Some constants share a fragment, so fromTag tells those pairs apart with a
 * flag. Any fragment it does not know goes to a fixed default.
 */
package com.obvavia.datoskit.retrofit

/**
 * Enum constants are singletons and tag is a var, so changing it affects every user of that
 * constant. fromTag still compares against its own literals, not the current tag.
 */
enum class RetrofitTags constructor(var tag: String) {
    QAIR_FORECAST("forecast"),
    QAIR_NOWCAST("nowcast"),
    QAIR_HIBRIDO("hibrido"),

    /**
     * WARN_MODULE and WARN_CACHE share loc/count, just as WARN_COMPLETE and WARN_FULL share loc,
     * so the fragment alone cannot tell them apart.
     */
    WARN_MODULE("loc/count"),
    WARN_CACHE("loc/count"),
    WARN_COMPLETE("loc"),
    WARN_FULL("loc"),
    WARN_TRANSLATE("loc/translate"),

    HURY_WORLD("storms"),
    HURY_MENU("notices"),

    PRED_V4("forecast/v4"),
    PRED_V4_CURRENT("weather/mixed/v4"),
    PRED_V4_SUMMARY("forecast/summary/v4"),

    SRCH_V1_TXT("txt"),
    SRCH_V1_GPS("gps"),
    SRCH_V1_START("start"),
    SRCH_V1_CODE("code"),
    SRCH_V1_ID("id"),
    SRCH_V1_CHECKTXT("check/txt"),
    SRCH_V1_CHECKGPS("check/gps"),

    HUB("hub"),

    HOME("home"),

    ESQUI_RESORT("ski/resort/v4"),
    ESQUI_SUMMARY("ski/summary/v4"),

    NEWS_LAST("last"),

    /**
     * The trailing slash keeps this separate from QAIR_FORECAST: forecast/ maps back here, while
     * forecast maps to QAIR_FORECAST.
     */
    VIDS_FORECAST("forecast/"),
    VIDS_TREND_LAST("trending/last/"),
    VIDS_TREND_FEAT("trending/featured/");

    /**
     * This flag starts false on every constant and, like tag, is shared by all code that holds the
     * constant.
     */
    var cacheApplied : Boolean = false

    companion object {
        fun fromTag(id : String, full : Boolean = false) : RetrofitTags {
            // Only the loc/count and loc fragments look at full. For example, fromTag("loc/count",
            // true) returns WARN_CACHE, while fromTag("loc/count") returns WARN_MODULE. Every
            // other case ignores the flag.
            when(id) {
                "loc/count" -> if (full) return WARN_CACHE else return WARN_MODULE
                "loc" -> if (full) return WARN_FULL else return WARN_COMPLETE
                "loc/translate" -> return WARN_TRANSLATE

                "forecast/v4" -> return PRED_V4
                "weather/mixed/v4" -> return PRED_V4_CURRENT
                "forecast/summary/v4" -> return PRED_V4_SUMMARY

                "forecast" -> return QAIR_FORECAST
                "hibrido" -> return QAIR_HIBRIDO
                "nowcast" -> return QAIR_NOWCAST

                "check/gps" -> return SRCH_V1_CHECKGPS
                "check/txt" -> return SRCH_V1_CHECKTXT
                "txt" -> return SRCH_V1_TXT
                "gps" -> return SRCH_V1_GPS
                "start" -> return SRCH_V1_START
                "code" -> return SRCH_V1_CODE
                "id" -> return SRCH_V1_ID

                "notices" -> return HURY_MENU
                "storms" -> return HURY_WORLD

                "hub" -> return HUB
                "home" -> return HOME

                "ski/resort/v4" -> return ESQUI_RESORT
                "ski/summary/v4" -> return ESQUI_SUMMARY

                "last" -> return NEWS_LAST

                "forecast/" -> return VIDS_FORECAST
                "trending/featured/" -> return VIDS_TREND_FEAT
                "trending/last/" -> return VIDS_TREND_LAST
            }

            // Any fragment that is not listed, including one that differs only in case, falls
            // through to QAIR_FORECAST, so an unrecognised tag cannot be told apart from forecast.
            return QAIR_FORECAST
        }
    }
}
