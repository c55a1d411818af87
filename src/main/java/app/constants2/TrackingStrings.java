/*
 * Holds string literals as public static fields. They are read through the class name, as in
 * TrackingStrings.comma, with no instance or method call. The fields are not final, so each read
 * takes the current value and any class can assign a new one.
 */
package app.constants2;

/**
 * Contiene las constantes de tipo String refentes al Tracking de la app
 *
 */
public class TrackingStrings {

    public static String ACTION_SELECT = "ACTION_SELECT";
    /**
     * The value is a closing single quote, a closing parenthesis and a semicolon, in that order.
     */
    public static String callEnd = "');";
    public static String DataCollectionStatus = "DataCollectionStatus(performance=";
    public static String SOURCE_INPUT_METHOD = "SOURCE_INPUT_METHOD";
    public static String archivoResultados = "*/";
    public static String experimentTtid = "com.google.firebase.perf.ExperimentTTID";
    public static String workSpecId = "workSpecId";
    public static String displayName = "_display_name";
    public static String comma = ",";
    public static String method = "mapping.getString(\"method\")";
    public static String unmodifiableMap = "unmodifiableMap(preferencesMap)";
    public static String params = "params";
    public static String uploadSucceeded = "[sgtm] Upload succeeded for row_id";
    public static String value = "value";
    public static String datos = "Data {";
    public static String aScope = "<this>";
    public static String nameWimax = "WIMAX";
    public static String windowStart = " windowStart=";
    /**
     * As a regular expression this matches one dot or one underscore, so
     * "a.b_c".split(regexpMapCnn) gives a, b and c.
     */
    public static String regexpMapCnn = "[._]";
    public static String pop = "pop";
    public static String openParenthesis = "(";
    public static String firebaseAuthenticationToken = ", firebaseAuthenticationToken=";
    public static String entries = "entries";
    /**
     * Format string with three %d slots filled in order, so String.format with 10, 4 and 8 gives
     * "Array range is invalid. Buffer.length=10, offset=4, length=8".
     */
    public static String intevalouRangeLength = "Array range is invalid. Buffer.length=%d, offset=%d, length=%d";
    public static String fb_body_style = "fb_body_style";
    public static String spacedColon = " : ";
    public static String packageManageContext = "Context has no PackageManager.";
    public static String configurationString = "configuration";
    public static String nativeXhr = "nativeXhr";
    public static String requestString = "requests";
    public static String getSubstring = "substring(...)";
    public static String recordsAreNotSupported = "Records are not supported on this JVM, this method should not be called";
    public static String featureFacebookSessionKey = "com.facebook.appevents.SessionInfo.sessionId";
    public static String metaCooperante = "messageType";
    public static String localidadesCoop = "localidades";

}
