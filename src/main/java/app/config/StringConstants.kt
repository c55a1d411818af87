/*
 * Holds shared text as public fields on one singleton: map keys, feature-flag names, error
 * messages, format patterns and prefixes that callers join with their own values. Each field is
 * marked @JvmField, so Java code reads it as a plain static field on StringConstants with no
 * getter. Each field is a var, so any caller can reassign it and every later reader in the process
 * then sees the new text.
 */
package app.config

object StringConstants {

    @JvmField var webMessageListenerName = "WEB_MESSAGE_LISTENER"
    @JvmField var produceMigrationsName = "produceMigrations"
    @JvmField var classInitFailureMessage = "Class initialization cannot fail."
    @JvmField var callerKey = "caller"
    @JvmField var analyticsDisabledMessage = "App measurement disabled by setAnalyticsCollectionEnabled(false)"
    @JvmField var unexpectedNameMessage = "Did not expect a name"
    @JvmField var dataStoreKey = "dataStore"
    @JvmField var instanceKey = "instance"
    @JvmField var fcConsentReadingFlag = "gads:fc_consent:shared_preference_reading:enabled"
    @JvmField var workSpecIdKey = "KEY_WORKSPEC_ID"
    @JvmField var newlineChar = "\n"
    /**
     * Starts with the "; " separator used between cookie attributes, so a cookie string followed
     * by this and an expiry value forms a single header value.
     */
    @JvmField var cookieExpiresPrefix = "; expires="
    /**
     * Takes two %s arguments that are joined by a slash, so formatting with "cache" and "data"
     * gives "cache/data.tmp".
     */
    @JvmField var tempFileFormat = "%s/%s.tmp"
    @JvmField var nisCode = "nis"
    @JvmField var destinationKey = "destination"
    @JvmField var facebookPackageName = "com.faceb@@k.k@tana"
    @JvmField var noConstraintMessage = "NO Constraint set found ! id="
    @JvmField var startAdTrackingName = "startAdTracking"
    @JvmField var localDataResetError = "Error resetting local analytics data. error"
    @JvmField var gaEventOriginKey = "ga_event_origin"
    @JvmField var rssSeparator = ", rss="
    @JvmField var reflectionFactoryClassName = "kotlin.reflect.jvm.internal.ReflectionFactoryImpl"
    @JvmField var readModeFlag = "r"
    @JvmField var predResponsePrefix = "PredResponse(model="
    @JvmField var inputKey = "input"
    @JvmField var closingParen = ")"
    /**
     * Takes one %s argument, so formatting with "Foo" gives "Could not instantiate Foo".
     */
    @JvmField var instantiateErrorFormat = "Could not instantiate %s"
    @JvmField var contextKey = "context"
    @JvmField var fragmentContainerViewName = "FragmentContainerView"
    @JvmField var appProcessDetailsKey = "appProcessDetails"
    @JvmField var paisCode = "pais"
    @JvmField var tvCode = "tv"
    /**
     * Takes three %d arguments in the order position, limit, length, so 5, 10, 12 gives "Pos: 5,
     * limit: 10, len: 12".
     */
    @JvmField var positionLimitFormat = "Pos: %d, limit: %d, len: %d"
    @JvmField var vendorSectionPath = "#vendorLegitimateInterestSection.rangeSection.numEntries"
    @JvmField var ofSeparator = " of "
    @JvmField var resumeBeforeInvokeMessage = "call to 'resume' before 'invoke' with coroutine"
    @JvmField var tagT = "t"
    @JvmField var ruleKey = "rule"
    @JvmField var outputStreamCastMessage = "null cannot be cast to non-null type com.facebook.RequestOutputStream"
    @JvmField var factoryNullMessage = "factory == null"
    @JvmField var nativeAdOfflineFlag = "gads:show_native_ad_assets_in_offline_notification:enabled"
    @JvmField var qAirDustPrefix = "QAirDust(maximo="
    @JvmField var iteratorPlaceholder = "iterator(...)"
    @JvmField var autoCloserKey = "autoCloser"
    @JvmField var obfuscatedMemberName = "zzaA"
    @JvmField var floatType = "FLOAT"
    @JvmField var gigabytesUnit = "GIGABYTES"
    @JvmField var getPurchaseHistoryName = "getPurchaseHistory"
    @JvmField var neverCalledMessage = "This should never be called."
    @JvmField var workerClassNameKey = "workerClassName"
    /**
     * The backslash stops Kotlin from reading $processedEvents as a string template, so the stored
     * text begins with a literal dollar sign.
     */
    @JvmField var processedEventsSuffix = "\$processedEvents"
    @JvmField var clientIdKey = "client_id"
    @JvmField var tabKey = "tab"
    @JvmField var contextNullMessage = "Context cannot be null"
    @JvmField var connectivityTypeKey = "connectivity_type"
    @JvmField var vistaKey = "vista"
    /**
     * Ends in "0x", so a caller appends the flags as hex digits, for example ff for 255.
     */
    @JvmField var requestedFlagsPrefix = "Requested flags 0x"
    /**
     * Holds the same text as predResponsePrefix, so code that reads either field gets the same
     * prefix.
     */
    @JvmField var PRED_RESPONSE_TO_STRING = "PredResponse(model="
    @JvmField var EMPTY_STRING = ""

}
