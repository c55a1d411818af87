/*
 * Holds a flat set of shared string values (keys, type names, message texts, prefixes and one
 * format pattern) as public static fields of a single class with no methods. Each field is static
 * but not final, so callers read it through the class name, and any assignment changes the value
 * that every later reader sees.
 */
package app.text;

/**
 * The class declares no constructor, so it still gets the default public one, but instances add
 * nothing because all state is static.
 */
public class StringConstants {
    public static String integerTypeName = "INTEGER";
    public static String retryCountError = "Error incrementing retry count. error";
    public static String connectionKey = "connection";
    public static String languageJa = "ja";
    public static String adServicesVersionPrefix = "AdServicesInfo.version=";
    public static String firebaseAppContextName = "firebaseApp.applicationContext";
    public static String includeDwellData = "INCLUDE_DWELL_DATA";
    public static String logroVideosKey = "logro02Videos";
    public static String emptyText = "";
    public static String gifDecoderName = "StreamGifDecoder";
    public static String comparisonType = "comparison_type";
    public static String nullNameMessage = "Null name";
    public static String pactNavigationEventChannel = "gads:pact_navigation_event_to_request_channel";
    public static String dbInternalPrefix = "__db";
    public static String videoType = "VIDEO";
    public static String splitCompatName = "SplitCompat";
    public static String runInForegroundKey = "run_in_foreground";
    public static String adidDisabledMessage = "ADID collection is disabled from Manifest. Skipping";
    public static String setterPlaceholder = "<set-?>";
    public static String urlKey = "url";
    public static String skiKey = "ski";
    public static String appsKey = "apps";
    public static String valoracionPopUpCounterKey = "valoracionPopUpCounter";
    /**
     * The value is literal text containing a newline and indentation spaces; it is never evaluated
     * as code, so the exact whitespace is part of the string.
     */
    public static String processNameExpression = "{\n      Process.myProcessName()\n    }";
    public static String wsaSeparator = ", wsa=";
    public static String isIsolatedKey = "isIsolated";
    public static String keySizePrefix = "Key{size=";
    public static String workSourceBlameError = "Unable to assign blame through WorkSource";
    public static String attributionDeeplinkKey = "attribution_deeplink";
    public static String esquiResortType = "ESQUI_RESORT";
    public static String multipleComponentsError = "There are more than one component";
    public static String gaSafelistedKey = "ga_safelisted";
    public static String medioType = "medio";
    public static String accessCoarseLocationPermission = "android.permission.ACCESS_COARSE_LOCATION";
    /**
     * The value ends in a colon and a space, so text appended after it, such as a key, reads as
     * "duplicate key: x".
     */
    public static String duplicateKeyMessage = "duplicate key: ";
    public static String availablePermitsFieldName = "_availablePermits$volatile";
    public static String sqLiteDatabaseKey = "sqLiteDatabase";
    /**
     * The value ends in two newlines, so anything appended to it starts after a blank line.
     */
    public static String enqueuedWorkHeader = "Enqueued work:\n\n";
    public static String remoteInputsKey = "remoteInputs";
    public static String firebaseInstanceIdKey = "firebase_instance_id";
    public static String interstitialPrecacheTriggerKey = "gads:interstitial_precache_pool:cache_start_trigger";
    /**
     * As with the other prefix messages, the trailing colon and space separate it from whatever is
     * appended.
     */
    public static String wrongLockRemovedMessage = "Removed the wrong lock, expected to remove: ";
    public static String mraidExpandedInterstitialFixKey = "gads:mraid:expanded_interstitial_fix";
    public static String fragmentKey = "fragment";
    public static String iteratorPlaceholder = "iterator(...)";
    public static String futureFinishFailureMessage = "Failure occurred while trying to finish a future.";
    public static String emptyText2 = "";
    /**
     * The pattern takes two %s arguments in order, a name and then a count. For example,
     * String.format(startingCountdownFormat, "Sync", 5) yields "Sync starting. Launching in 5
     * seconds".
     */
    public static String startingCountdownFormat = "%s starting. Launching in %s seconds";
    public static String languageEn = "en";
    public static String collectionClassName = "kotlin.collections.Collection";
}
