/*
 * Gathers shared string values used elsewhere as keys, labels, messages and patterns. The fields
 * are public static and not final, so any code can reassign them and every later reader sees the
 * change. Several hold the same text, such as KEY_F and KEY_F_2, which both hold "f".
 */
package strings.constants;

public class StringConstants {
    public static String SUBSTRING_CALL = "substring(...)";
    public static String UNCAUGHT_THROWABLE_MSG = "Request threw uncaught throwable";
    public static String STORE = "store";
    public static String CONTEXT = "context";
    public static String AQI_USA = "aqiusa";
    public static String DB = "db";
    public static String VIEW = "view";
    public static String EMPTY = "";
    /**
     * This and the other ", …=" labels start with a comma and end with "=", fitting between fields
     * in "name(a=1, b=2)" style text.
     */
    public static String WIND_LABEL = ", viento=";
    public static String EP_SUFFIX = "_ep";
    public static String SEPARATOR = " - ";
    public static String VERSION_NAME_LABEL = ", versionName=";
    public static String OS_VERSION = "osVersion";
    public static String KEY_B = "b";
    public static String KEY_F = "f";
    public static String DOUBLE_TYPE = "double";
    public static String J_CLASS = "jClass";
    public static String EXIF_INTERFACE = "ExifInterface";
    public static String UPGRADE = "Upgrade";
    public static String EMPTY_STRING_2 = "";
    public static String ON_STOP = "ON_STOP";
    public static String CHECK_REQUIRED = "CHECK_REQUIRED";
    public static String PLATFORM_SUFFIX = " platform";
    public static String ZZJ = "zzj";
    public static String THIS_PARAM = "<this>";
    public static String WARN_RESPONSE = "warnResponse";
    public static String TRUE_VALUE = "true";
    public static String FORMAT_CALL = "format(...)";
    /**
     * Matches a self-closing html tag: "<html/>" leaves group 2 unset, while in "<html a=b/>"
     * group 2 is " a=b"; an attribute value containing ">" stops the match.
     */
    public static String HTML_TAG_REGEX = "<(html)( [^>]*?)?/>";
    public static String IMA = "ima";
    public static String NETWORK = "Network";
    public static String LOCALIDAD = "localidad";
    public static String APP_EXIT_INFO = "appExitInfo";
    public static String ZZS = "zzs";
    /**
     * Holds a dotted setting name, to be used as a lookup key rather than shown to users.
     */
    public static String INVALID_URL_REPORTING_SAMPLE_RATE = "gads:invalid_url_exception_reporting_sample_rate";
    /**
     * Ends with a colon, so callers append the scrap state after it.
     */
    public static String SCRAP_VIEW_WARNING = "Scrapped or attached views may not be recycled. isScrap:";
    public static String EMPTY_STRING_3 = "";
    public static String INPUTS = "inputs";
    public static String AD_CAMPAIGN_INFO = "ad_campaign_info";
    public static String CLIP_PATH = "clip-path";
    public static String KEY_E = "e";
    public static String KEY_F_2 = "f";
    public static String BYTES_DOWNLOADED_LABEL = ", bytesDownloaded=";
    public static String EVENT = "event";
    public static String LOWERCASE_CAST_TEXT = "this as java.lang.String).toLowerCase(locale)";
    public static String RETURNED_EXCEPTION = " returned exception.";
}
