/*
 * Holds assorted string literals in one object: log and error messages, preference and config
 * keys, SQL, fully qualified class names and regex patterns. Each one is a public static field
 * through @JvmField. The fields are var, so any caller can reassign one, and every later reader
 * then sees the new text.
 */
package app.constants

object StringConstants{
    @JvmField var partnerCreationError = "Error while creating partner"
@JvmField var storageConsentLogMessage = "Setting storage consent(FE)"
    @JvmField var activityResultRegistrationName = "registerForActivityResult(...)"
@JvmField var traceLevel = "TRACE"
@JvmField var dot = "."
@JvmField var settingsSettingsKey = "settings_settings"
@JvmField var peekByteArrayName = "peekByteArray"
/**
 * Together with riskPrefix, this builds text of the form WarnResponseWarnings(days=…, risk=…. Each
 * fragment carries its own separators.
 */
@JvmField var warnResponseDaysPrefix = "WarnResponseWarnings(days="
@JvmField var riskPrefix = ", risk="
@JvmField var intCastErrorMessage = "null cannot be cast to non-null type kotlin.Int"
@JvmField var ratedLabel = "RATED"
@JvmField var noPredicateMatchMessage = "Sequence contains no element matching the predicate."
@JvmField var requestInfoGatherError = "The SDK failed to gather the necessary information for the request"
@JvmField var aiSuffix = "_ai"
@JvmField var dexExtension = "dex"
@JvmField var outKey = "out"
@JvmField var closeBracket = "]"
@JvmField var invalidManifestMetadataMessage = "Invalid manifest metadata for"
@JvmField var nextScheduleTimeOverrideKey = "next_schedule_time_override"
@JvmField var inputTraceErrorMessage = "Could not get input trace in application exit info: "
@JvmField var nextCallName = "next(...)"
@JvmField var updateCurrentKey = "update_current"
@JvmField var notTbarraRadarFlag = "not_tbarra_radar"
@JvmField var dateSelectorKey = "DATE_SELECTOR_KEY"
/**
 * Matches a letter followed by any number of letters, digits, underscores or hyphens. It has no
 * anchors, so whether it must match the whole string depends on the matching call used.
 */
@JvmField var identifierPattern = "[a-zA-Z][a-zA-Z0-9_-]*"
@JvmField var gesturesQstKey = "gads:gestures:qst:to"
@JvmField var thisParamName = "<this>"
@JvmField var installReferrerClientClassName = "com.android.installreferrer.api.InstallReferrerClient"
/**
 * Adds a non-null INTEGER column to the workspec table, and existing rows receive -1.
 */
@JvmField var triggerMaxContentDelaySql = "ALTER TABLE workspec ADD COLUMN `trigger_max_content_delay` INTEGER NOT NULL DEFAULT -1"
@JvmField var adServicesMinVersionKey = "measurement.rb.attribution.client.min_ad_services_version"
@JvmField var pcKey = "pc"
/**
 * Ends with a space so a name can be appended directly.
 */
@JvmField var couldNotWritePrefix = "Couldn't write "
@JvmField var a2Label = "a2"
/**
 * Matches zero or more spaces or tabs, so it also matches an empty run.
 */
@JvmField var whitespacePattern = "[ \t]*"
@JvmField var contextKey = "context"
@JvmField var versionKey = "version"
@JvmField var cmpKey = "cmp"
@JvmField var extraTextKey = "android.intent.extra.TEXT"
@JvmField var valueKey = "value"
@JvmField var trendingLastPath = "trending/last/"
@JvmField var requestKey = "request"
@JvmField var eventFiltersKey = "event_filters"
@JvmField var openHelperField = "openHelper"
@JvmField var blazeExtensionRegistryLoaderClassName = "com.google.protobuf.BlazeGeneratedExtensionRegistryLiteLoader"
@JvmField var pathParameterPrefix = "Path parameter \""
@JvmField var conditionalUserPropertyStoreError = "Error storing conditional user property"
@JvmField var productionModeWarning = "PRODUCTION: Adjust is running in Production mode. Use this setting only for the build that you want to publish. Set the environment to `sandbox` if you want to test your app!"

}
