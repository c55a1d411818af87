/*
 * Collects string keys, messages and code fragments as public static fields. None of them is
 * final, so any code can reassign them at runtime, and every reader then sees the new value.
 */
package app.wear.config;

public class WearConstants {
    public static String contextExtraKey = "miContexto";
    public static String snoKey = "_sno";
    public static String firstVisitTimeKey = "first_visit_time";
    public static String overlayType = "overlay";
    /**
     * Same text as POLLUTANTS_O3_SEPARATOR but a separate field, so reassigning one leaves the
     * other unchanged.
     */
    public static String o3Separator = ", o3=";
    public static String authorizationHeader = "authorization";
    public static String osVersionKey = "osVersion";
    public static String obtainCallSignature = "obtain(null, messageCode, 0, 0)";
    /**
     * The characters are space, double quote, single quote, less-than, greater-than and hash.
     */
    public static String unsafeCharacters = " \"'<>#";
    public static String contextName = "context";
    public static String callbackParametersKey = "callbackParameters";
    /**
     * Begins with a newline and spaces, so text joined after it starts on a new indented line.
     */
    public static String subjectAltNamesLabel = "\n              |    subjectAltNames: ";
    public static String iapPurchaseTimeKey = "fb_iap_purchase_time";
    public static String corruptionExceptionMessage = "CorruptionException in sessions DataStore in ";
    public static String fireTrackingEnabledKey = "fire_tracking_enabled";
    public static String newBase = "newBase";
    public static String idToStringExpression = "id.toString()";
    public static String requireContextExpression = "requireContext(...)";
    /**
     * Starts with ")" and ends with "(", so it fits between two parenthesized numbers.
     */
    public static String sizeMessageSuffix = ") is greater than size (";
    public static String thisLabel = "<this>";
    public static String getExpression = "get(...)";
    public static String processTextReadonlyExtra = "android.intent.extra.PROCESS_TEXT_READONLY";
    public static String outerThisField = "this$0";
    public static String missingViewMessage = "Missing required view with ID: ";
    public static String gpsLongitudeKey = "GPSLongitude";
    public static String outKey = "out";
    public static String queryKey = "query";
    public static String doubleType = "DOUBLE";
    /**
     * Ends with a space so a count can be appended directly.
     */
    public static String itemLimitMessage = "Item can't contain more than ";
    public static String adjustKeys = "adjust_keys";
    public static String windowFocusErrorMessage = "Error with setting has window focus";
    public static String opaqueKey = "zzar";
    public static String installedAtKey = "installed_at";
    public static String extrasKey = "extras";
    public static String tcStringKey = "IABTCF_TCString";
    /**
     * Begins with a closing single quote, so it follows a quoted name in a message.
     */
    public static String primitiveTypeMessage = "' of primitive type; at path ";
    public static String networkUnavailableMessage = "Network not connected, ignoring upload request";
    public static String utilClassName = "com.adjust.sdk.samsung.clouddev.Util";
    /**
     * Leading and trailing spaces let it join a message and a line number without extra spacing.
     */
    public static String atLineMessage = " at line ";
    public static String tdScdmaType = "TD_SCDMA";
    public static String inputStreamCallableError = "inputStreamCallable exception on call";
    public static String equalsSign = "=";
    public static String typeKey = "type";
    /**
     * Zero as a string, not a number.
     */
    public static String zeroValue = "0";

    /**
     * Text between pm10 and o3 in QAirPollutants.toString.
     */
    public static String POLLUTANTS_O3_SEPARATOR = ", o3=";
}
