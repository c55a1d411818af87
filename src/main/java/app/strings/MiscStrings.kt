/*
 * Keeps a second set of string literals, mostly keys, log messages and message fragments, as
 * mutable public static fields of one object. Several are pieces meant for concatenation and carry
 * their own leading or trailing spaces and punctuation. Two are format strings with a %s
 * placeholder.
 */
package app.strings

object MiscStrings {
    @JvmField var emptyDeeplinkMessage = "Skipping deeplink processing (null or empty)"

    /**
     * Starts with a comma and space so it can follow an earlier value in the same message, e.g. ",
     * toIndex: 5".
     */
    @JvmField var toIndexPrefix = ", toIndex: "

    @JvmField var enigmaWatermarkingKey = "gads:native:enable_enigma_watermarking"

    @JvmField var uploadUrlKey = "measurement.upload.url"

    @JvmField var sslSocketKey = "sslSocket"

    @JvmField var analyticsDeactivatedMessage =
        "App measurement deactivated via resources. This method is being deprecated. Please refer to https://firebase.google.com/support/guides/disable-analytics"

    @JvmField var versionString = "1.0.1"

    @JvmField var firebaseInstallationIdKey = "firebaseInstallationId"

    @JvmField var nativeAppIdKey = "_nativeAppID"

    /**
     * Ends with a space so the view ID can be appended after it.
     */
    @JvmField var missingViewIdMessage = "Missing required view with ID: "

    @JvmField var tipoKey = "tipo"

    @JvmField var elementosHomeListKey = "newElementosHomeList"

    @JvmField var sdkFactoryKey = "sdkFactory"

    /**
     * Leading space separates it from the text it is appended to.
     */
    @JvmField var stateSuffix = " State:"

    @JvmField var childViewsKey = "childViews"

    @JvmField var emptyString = ""

    @JvmField var fontTtcIndexKey = "font_ttc_index"

    @JvmField var faqKey = "faq"

    @JvmField var resolutionIntentError = "Failed to start resolution intent."

    @JvmField var pendingJobSkipMessage = "[sgtm] There's an existing pending job, skip this schedule."

    /**
     * Begins with ", " so it continues a list of fields already written.
     */
    @JvmField var rfvPrefix = ", rfv="

    /**
     * The %s is filled by a formatter such as String.format, and the filled text appears inside
     * the brackets.
     */
    @JvmField var signerErrorMessage = "Invoking Signer sign() received an error [%s]"

    @JvmField var noCertificatesMessage = "No certificates listed"

    @JvmField var utmSourcePlatformKey = "utm_source_platform"

    @JvmField var streamKey = "stream"

    /**
     * Holds the same text as StringConstants.thisParamName, but the two fields are separate, so
     * reassigning one leaves the other unchanged.
     */
    @JvmField var thisParam = "<this>"

    @JvmField var vendorKey = "vendor"

    @JvmField var webResourceRedirectFlag = "WEB_RESOURCE_REQUEST_IS_REDIRECT"

    @JvmField var packageNameKey = "package.name"

    @JvmField var protobufSchemaClassName = "com.google.protobuf.NewInstanceSchemaFull"

    @JvmField var extrasKey = "extras"

    @JvmField var lowerPriorityConsentMessage = "Ignoring lower-priority consent settings, proposed settings"

    @JvmField var tvLauncherVersionCodeKey = "TVLAUNCHER_VERSION_CODE"

    @JvmField var rolloutVariantKey = "rolloutVariant"

    @JvmField var gpsDebugLoggerKey = "gpsDebugLogger"

    @JvmField var fc2BiasKey = "fc2.bias"

    @JvmField var notRequiredValue = "NOT_REQUIRED"

    /**
     * Ends with a space after "file descriptors" so a count can be appended.
     */
    @JvmField var hardwareBitmapFallbackMessage =
        "Excluding HARDWARE bitmap config because we're over the file descriptor limit, file descriptors "

    @JvmField var activityKey = "activity"

    @JvmField var adoffValue = "adoff"

    @JvmField var messagesKey = "messages"

    @JvmField var meteoIdKey = "meteoID"

    @JvmField var remoteEnforcedDefaultKey = "REMOTE_ENFORCED_DEFAULT"

    @JvmField var networkTypeKey = "networkType"

    @JvmField var blankString = ""

    @JvmField var dropEventsTableSql = "DROP TABLE events"

    @JvmField var triggeredEventParamsKey = "triggered_event_params"

    @JvmField var mapsAlertsKey = "maps_alerts"

    /**
     * The %s takes a charset name; for example, UTF-8 gives application/json; charset=UTF-8.
     */
    @JvmField var jsonContentTypeFormat = "application/json; charset=%s"

    @JvmField var resumeBeforeInvokeMessage = "call to 'resume' before 'invoke' with coroutine"

    /**
     * Padded on both sides: the name goes before it and the value after it.
     */
    @JvmField var presentButNullSuffix = " is present but null: "

    @JvmField var sdkVersionString = "1.5.2-google_20241009"

    @JvmField var playerViewKey = "playerView"

    /**
     * Time separator put in place of a "." left in a formatted time (widget sunset), e.g. "19.05"
     * becomes "19:05".
     */
    @JvmField var replacement = ":"
}
