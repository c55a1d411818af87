/*
 * Holds a shared set of string literals as named fields, so other code refers to preference and
 * event keys, log and error messages, type names and formatting fragments by name instead of
 * repeating the text.
 */
package com.obvavia.cmp.util.strings

object StringConstants {
    @JvmField var newConfig = "newConfig"
    /**
     * Matches the text Kotlin uses when a null is cast to a non-null List type.
     */
    @JvmField var nullCastMessage = "null cannot be cast to non-null type kotlin.collections.List<*>"
    @JvmField var textType = "TEXT"
    @JvmField var fKey = "f"
    @JvmField var installReferrerArgError = "InstallReferrer invoke onInstallReferrerSetupFinished arg not int"
    @JvmField var thisLabel = "<this>"
    @JvmField var unknownMethodType = "Unknown method type."
    @JvmField var debugLevel = "DEBUG"
    @JvmField var sessionIdTraceError = "Unable to add new SessionId to the Trace. Continuing without it."
    @JvmField var hubAqiFondoPrefix = "HubAqiLeyenda(fondo="
    @JvmField var fromIndexError = "fromIndex < 0: "
    @JvmField var appNotOwned = "APP_NOT_OWNED"
    @JvmField var appWidgetIds = "appWidgetIds"
    @JvmField var sfixed32ListPacked = "SFIXED32_LIST_PACKED"
    @JvmField var fileId = "file_id"
    @JvmField var throttleBackground = "THROTTLE_BACKGROUND"
    @JvmField var keyguard = "keyguard"
    @JvmField var inadequateSecurity = "INADEQUATE_SECURITY"
    @JvmField var addressKey = "address"
    @JvmField var maxDurationPrefix = ", maxDuration="
    /**
     * IAB TCF key under which the purpose-consent bit string is kept in SharedPreferences.
     */
    @JvmField var purposeConsentsKey = "IABTCF_PurposeConsents"
    @JvmField var conscryptPackage = "com.google.android.gms.org.conscrypt"
    /**
     * SimpleDateFormat pattern: the quoted T is literal and Z prints a numeric zone offset such as
     * +0000.
     */
    @JvmField var dateTimeFormat = "yyyy-MM-dd'T'HH:mm:ssZ"
    @JvmField var nativeLibraryMessage = ") and the native library ("
    @JvmField var definedByJavaScript = "definedByJavaScript"
    /**
     * emptyString, emptyText and emptyValue hold equal text but are separate vars, so reassigning
     * one leaves the others unchanged; thisLabel and thisLabelAlt are alike.
     */
    @JvmField var emptyString = ""
    @JvmField var booleanBuilderCode = "newBuilder().setBoolean(value).build()"
    @JvmField var rbAttributionUserProperties = "measurement.rb.attribution.user_properties"
    @JvmField var byteStringTypeMessage = "Has a new type of ByteString been created? Found "
    @JvmField var emptyText = ""
    @JvmField var emptyValue = ""
    @JvmField var localidadKey = "localidad"
    @JvmField var facebookSdkTag = "FacebookSDK"
    @JvmField var thisLabelAlt = "<this>"
    @JvmField var deferredAnalyticsCollection = "deferred_analytics_collection"
    @JvmField var descKey = "desc"
    /**
     * The backslash stops string templating, so the text holds a literal dollar sign.
     */
    @JvmField var isCompletedVolatile = "_isCompleted\$volatile"
    @JvmField var fontSizeKey = "fontSize"
    @JvmField var httpScheme = "http"
    @JvmField var gifLabel = "Gif"
    @JvmField var querySkuDetailsAsyncName = "querySkuDetailsAsync"
    @JvmField var eventNameKey = "eventName"
    @JvmField var autoLogAppEventsDefault = "auto_log_app_events_default"
    @JvmField var addtlStringKey = "addtl_string"
    @JvmField var sourceParam = "source="
    @JvmField var commaSeparator = ", "
    @JvmField var propiedadKey = "propiedad"
    @JvmField var doubleNewline = "\n\n"
    @JvmField var valueKey = "value"
    @JvmField var contextKey = "context"
    @JvmField var fbTravelClass = "fb_travel_class"
    @JvmField var lgeKey = "lge"
    @JvmField var applicationContextKey = "context.applicationContext"
    @JvmField var sharedPrefsPath = "/shared_prefs/"
    @JvmField var moreInfoSuffix = " >"
}
