/*
 * Holds string literals shared across the app: preference and JSON keys, flag names, log and error
 * message fragments, a SQL query, format strings and a path regex. Every field is public, static
 * and not final, so any code can reassign one, and every later reader then sees the new value.
 */
package app.config2;

public class Constants {

    public static String opaqueValue = "ptULCqFpkxWHwh0HVZoMpk0Xr91rKWbEROvrSrbrHF8bfcD+J1G9qxssmqT2HcO0";
    public static String fireAdIdKey = "fire_adid";
    /**
     * Starts with a comma and a space, so it is meant to be appended after earlier text rather
     * than used on its own.
     */
    public static String mimeTypesLabel = ", mimeTypes=";
    public static String tmpDetachedSuffix = " tmpDetached";
    public static String elSuffix = "_el";
    public static String actionDelayMet = "ACTION_DELAY_MET";
    /**
     * The single ? placeholder needs exactly one bound argument, the id to match, when the query
     * runs.
     */
    public static String selectWorkStateQuery = "SELECT state FROM workspec WHERE id=?";
    public static String userIdKey = "user_id";
    public static String buscadorCiudadKey = "buscadorCiudad";
    public static String elementKey = "element";
    public static String activityKey = "activity";
    public static String contextKey = "context";
    public static String uriDataEnabledFlag = "gads:open_gmsg:set_uri_data_and_type:enabled";
    /**
     * The %s takes exactly one argument when passed to String.format or a similar formatter.
     */
    public static String serviceDisconnectedFormat = "ServiceConnectionImpl.onServiceDisconnected(%s)";
    public static String checkFailedMessage = "Check failed.";
    public static String xbValue = "XB";
    public static String modelClassKey = "modelClass";
    public static String weatherKey = "obvavia_weather";
    public static String contenedorDosKey = "contenedorDos";
    public static String nameKey = "name";
    public static String jsonExtension = ".json";
    public static String persistJsFlagScar = "gads:persist_js_flag:scar";
    public static String delimitedRangesReceiverName = "$this$DelimitedRangesSequence";
    public static String nativeAdMinVersionKey = "gads:native_ad_options_rtb:min_version";
    /**
     * Spaces on both sides let it sit between two concatenated names.
     */
    public static String lockWarningMessage = " MUST NOT hold lock on ";
    public static String unsafeUtilClassName = "com.google.protobuf.UnsafeUtil";
    public static String taskCancelledMessage = "Task was cancelled.";
    public static String omidEnabledFlag = "gads:omid:enabled";
    public static String uploadBackoffPeriodKey = "measurement.upload.backoff_period";
    public static String sfixed32Type = "SFIXED32";
    /**
     * Arguments must come in this order: a boolean, then two integers; with String.format, a
     * non-integer passed for %d throws.
     */
    public static String gaugesFormat = "gauges (hasMetadata: %b, cpuGaugeCount: %d, memoryGaugeCount: %d)";
    public static String fixed64Type = "FIXED64";
    public static String userAttributesKey = "user_attributes";
    public static String nonagonAdUnitExclusionsKey = "gads:nonagon:interstitial:ad_unit_exclusions";
    public static String stringType = "string";
    /**
     * Matches a path made of a slash, then either a run of digits or two digit runs joined by a
     * comma, then another slash and anything after; for example /12/x and /12,34/x match, but
     * /ab/x does not.
     */
    public static String pathPatternRegex = "^\\/[0-9]*\\/.*|^\\/[0-9]*,[0-9]*\\/.*";
    public static String dashSeparator = "-";
    public static String adoffKey = "adoff";
    public static String processDetailsPrefix = "ProcessDetails{processName=";
    public static String callbackKey = "callback";
    /**
     * Spaces on both sides let it join an expected value and an actual value within one message.
     */
    public static String butWasMessage = " but was ";
    public static String connectionCallbacksNullMessage = "Connection progress callbacks cannot be null.";
    public static String messageInfoFactoryName = "messageInfoFactory";
    public static String holderKey = "holder";
    public static String ifModifiedSinceHeader = "If-Modified-Since";
    public static String iteratorPlaceholder = "iterator(...)";
    public static String sqlKey = "sql";
    public static String todasKey = "todas";
    public static String fragmentManagerName = "FragmentManager";

}
