/*
 * Collects named string constants used as keys, HTTP header and cache directive names, log
 * fragments and error messages. Each is a @JvmField var, so Java code sees a public static field.
 * Any caller may replace a value, and the change is visible to all readers afterward.
 */
package shared.strings

object CommonStrings {
    @JvmField var dialogNameKey = "dialogNameWithFeature"
    @JvmField var robolectricTag = "robolectric"
    @JvmField var applicationInfoPrefix = "ApplicationInfo(appId="
    @JvmField var coroutineResumeError = "call to 'resume' before 'invoke' with coroutine"
    @JvmField var grassValue = "grass"
    @JvmField var sizeSeparator = ", Size:"
    @JvmField var widgetPrefix = "WIDGET_"
    @JvmField var javaVmVersionKey = "java.vm.version"
    @JvmField var mtmlLabel = "MTML"
    @JvmField var internalErrorMessage = "Internal error occurred. Please see logs for detailed information"
    @JvmField var promotionIdKey = "promotion_id"
    @JvmField var eventsKey = "events"
    /**
     * Ends in the hex prefix, ready for a hexadecimal number to be appended.
     */
    @JvmField var unknownAttributePrefix = "Unknown attribute 0x"
    /**
     * Starts with a newline and takes two string arguments in order. For example, format("A", "B")
     * gives a newline, "Response Received: ", another newline, then A, a newline, and B.
     */
    @JvmField var responseLogFormat = "\nResponse Received: \n%s\n%s"
    /**
     * This is a Cache-Control directive that lets a client accept a stale cached response,
     * optionally up to a given number of seconds.
     */
    @JvmField var maxStaleDirective = "max-stale"
    @JvmField var autoKeyValue = "autorkey"
    @JvmField var unmodifiableDeclinedPermissionsText =
        "unmodifiableSet(\n" +
            "            if (declinedPermissions != null) HashSet(declinedPermissions) else HashSet())"
    @JvmField var colonBracketSeparator = ": ["
    @JvmField var droppingNonSafelistedEventMessage = "Dropping non-safelisted event. event name, origin"
    @JvmField var atPathSuffix = "; at path "
    @JvmField var totalBytesLogSuffix = ", totalBytesToDownload="
    @JvmField var iabtcfAddtlConsentCall = "getIABTCF_AddtlConsent(...)"
    @JvmField var sessionLifecycleServiceName = "SessionLifecycleService"
    @JvmField var fixed64TypeName = "SFIXED64"
    @JvmField var pssLogSuffix = ", pss="
    /**
     * Standard HTTP request header naming the client software.
     */
    @JvmField var userAgentHeader = "User-Agent"
    @JvmField var parametersKey = "parameters"
    @JvmField var autoValue = "auto"
    @JvmField var noPackageForAuthorityMessage = "No package found for authority: "
    @JvmField var draggingState = "DRAGGING"
    @JvmField var waitingToBindMessage = "Waiting to bind to the service."
    @JvmField var timeoutKey = "timeout"
    @JvmField var chromeCustomTabKey = "chrome_custom_tab"
    @JvmField var shortTagValue = "zzu"
    @JvmField var addtlConsentCookiePrefix = "obvavia_addtl_consent="
    /**
     * This is the XML namespace that Android layout and resource files bind for attributes defined
     * by the app or its libraries rather than by the platform.
     */
    @JvmField var resAutoNamespace = "http://schemas.android.com/apk/res-auto"
    @JvmField var installationUuidKey = "installationUuid"
    /**
     * SQL fragment with two positional placeholders, bound in order: a timestamp, then a
     * tolerance. Bound with 1000 and 300, it matches rows whose bundle_end_timestamp lies below
     * 700 or above 1300.
     */
    @JvmField var bundleTimestampQuery =
        "abs(bundle_end_timestamp - ?) > cast(? as integer)"
    @JvmField var nullTaskMessage = "null tasks are not accepted"
    @JvmField var topValue = "top"
    @JvmField var sslSocketKey = "sslSocket"
    @JvmField var currencySuffix = "_currency"
    @JvmField var srsltidParam = "srsltid"
    @JvmField var unreachableCodeMessage =
        "There is no way to get here, but the compiler thinks otherwise."
    @JvmField var emptyValue = ""
    @JvmField var greaterThanSizeMessage = ") is greater than size ("
    @JvmField var noSessionsSubscribersMessage =
        "No Sessions subscribers. Not listening to lifecycle events."
    @JvmField var firstOpenTimeKey = "firstOpenTime"
    @JvmField var blankValue = ""
    @JvmField var firebaseCampaignKey = "firebase_campaign"
    @JvmField var hostViewClassNamePath = "hostView.javaClass.simpleName"
    @JvmField var withTagSuffix = " with tag "
    @JvmField var emptyText = ""
    @JvmField var minimumRetentionKey = "minimum_retention_duration"
    @JvmField var completingAlreadyState = "COMPLETING_ALREADY"
    @JvmField var shortKeyValue = "zzk"
}
