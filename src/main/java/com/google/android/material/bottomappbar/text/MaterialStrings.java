/*
 * Collects string literals that other classes read as messages, keys, flags, separators and
 * prefixes, held in public static fields with no methods or instances. Several entries are
 * separators meant for concatenation, such as COLON, COMMA_SPACE and SPACE, while others end in a
 * space or colon so that a value can follow.
 */
package com.google.android.material.bottomappbar.text;

/** Shared string constants. */
public class MaterialStrings {
    public static String CHIP_MULTILINE_MESSAGE = "Chip does not support multi-line text";
    public static String LOG_FINISHED_MESSAGE = "Marker added to finished log";
    /**
     * There is no space after the equals sign, so appending a state value of 3 gives mState=3.
     */
    public static String STATE_PREFIX = "mState=";
    public static String VERSION_PRO = "8.8.2_pro";
    public static String GMP_VERSION_KEY = "gmp_version";
    /**
     * Starts with a space and an opening parenthesis, so appending it to "name" and then adding
     * "x)" gives "name (x)".
     */
    public static String OPEN_PAREN_SPACE = " (";
    public static String THIS_ANGLE_MARK_2 = "<this>";
    public static String ROLLOUTS_STATE_ERROR = "Failed de-serializing rollouts state. ";
    public static String GASS_CLEARCUT_INTERFACE = "com.google.android.gms.gass.internal.clearcut.IGassClearcut";
    public static String ERR_SUFFIX = "_err";
    public static String CLIPBOARD_NAME = "clipboard";
    public static String FORMAT_LOCALE_EXPR = "format(locale, format, *args)";
    public static String BACKOFF_POLICY_KEY = "backoff_policy";
    public static String CHECK_FAILED_MESSAGE = "Check failed.";
    public static String CLOSE_BRACE = "}";
    public static String COLLECT_SIGNALS_NAME = "PLATFORM_COLLECT_SIGNALS";
    public static String EMPTY_A = "";
    public static String KEY_NAME_2 = "key";
    public static String BUNDLE_LOAD_ERROR_MESSAGE = "Error loading bundle from SharedPreferences. Values will be lost";
    /**
     * Ends with a colon and space so the event can be appended to it.
     */
    public static String UNEXPECTED_EVENT_MESSAGE = "Received unexpected event from the SessionLifecycleClient: ";
    public static String SET_PARAM_MARK = "<set-?>";
    public static String COLON = ":";
    public static String COMMA_SPACE = ", ";
    /**
     * Ends with a colon and space, so appending index 5 yields "Out of bounds index: 5".
     */
    public static String OUT_OF_BOUNDS_MESSAGE = "Out of bounds index: ";
    /**
     * The trailing space lets a number follow, so appending 37 gives "radix 37".
     */
    public static String RADIX_PREFIX = "radix ";
    public static String CONTEXT_NAME_2 = "context";
    public static String SERVICE_VALID_MESSAGE = "Service connection is valid. No need to re-initialize.";
    public static String DESCRIPTION_NAME = "description";
    public static String ENCODED_NAMES_NAME = "encodedNames";
    public static String GESTURES_ANS_FLAG = "gads:gestures:ans:enabled";
    public static String SGTM_DISCARD_MESSAGE = "[sgtm] Discarding data. Failed to update batch upload status.";
    public static String GPG_PC_FLAG = "gpg_pc_enabled";
    public static String APP_HEADERS_KEY = "obvaviaHeaders";
    /**
     * Starts with a comma and space so it can follow an earlier field: appending "abc" after "a"
     * gives "a, kms=abc".
     */
    public static String KMS_SEPARATOR = ", kms=";
    public static String UNSCHEDULE_ERROR_MESSAGE = "Error unscheduling indexing job";
    public static String EMPTY_B = "";
    public static String SDK_CLICK_HANDLER_NAME = "SdkClickHandler";
    public static String SPACE = " ";
    public static String MISSING_APP_TOKEN_MESSAGE = "Missing App Token";
    public static String RECYCLE_ACQUIRED_MESSAGE = "Cannot recycle a resource while it is still acquired";
    public static String NOMBRE_NAME = "nombre";
    public static String SUFFIX_NAME = "suffix";
    public static String GRASS_NAME = "grass";
    public static String VIEWS_NAME_2 = "views";
    public static String TEXT_NAME = "text";
}
