/*
 * Holds string literals as public static fields for other classes to read by name: message texts,
 * keys, SQL statements, format prefixes and identifiers. There are no methods or instances, and
 * each field gets its literal when the class is initialized. The fields are not final, so they are
 * not compile-time constants, and each read loads the field's current value at run time rather
 * than an inlined copy.
 */
package com.google.android.gms.internal.location.messages;

/** Shared string constants. */
public class LocationStrings {
    public static String AI_PREFIX = "_ai";
    public static String THIS_OUTER_FIELD = "this$0";
    /**
     * Prefix for a toString-style text that the caller completes: appending "X" gives
     * NetworkRequestData{requestType=X, with no closing brace until the caller adds one.
     */
    public static String NETWORK_REQUEST_DATA_PREFIX = "NetworkRequestData{requestType=";
    public static String EMPTY_A = "";
    public static String RESOLUTION_REQUIRED_MESSAGE = "Missing resolution for ConnectionResult.RESOLUTION_REQUIRED. Call GoogleApiAvailability#showErrorNotification(Context, ConnectionResult) instead.";
    public static String KEY_NAME = "key";
    public static String REQUIRE_CONTEXT_EXPR = "requireContext(...)";
    public static String AD_USER_DATA_DEFAULT_FLAG = "google_analytics_default_allow_ad_user_data";
    public static String CODE_KEY = "code";
    public static String BAD_CONFIG_NAME = "BAD_CONFIG";
    public static String UPLOAD_SUCCESS_MESSAGE = "Network upload successful with code, uploadAttempted";
    public static String CONTAMINANTE_KEY = "contaminante";
    public static String VERSION_CONTROL_SAVED_MESSAGE = "Saved version control info";
    public static String TASK_EXECUTOR_NAME = "taskExecutor";
    public static String ZZK_NAME = "zzk";
    public static String ORIENTATION_NAME = "Orientation";
    public static String SKI_RESORT_PATH = "esqui/resort";
    public static String F_NAME = "f";
    public static String GET_EXPR = "get(...)";
    public static String ELORA_NAME = "Elora";
    public static String THIS_ANGLE_MARK = "<this>";
    /**
     * Ends with a colon and space so a count can be appended, for example 16 gives "Parcel data
     * not fully consumed, unread size: 16".
     */
    public static String PARCEL_UNREAD_MESSAGE = "Parcel data not fully consumed, unread size: ";
    public static String IMA_NAME = "ima";
    public static String NULL_BOUNDS_MESSAGE = "Null bounds";
    public static String HEATING_EXEC_NAME = "exec_heladas";
    /**
     * In SQLite the comparison COUNT(*) > 0 yields 1 or 0, so this query returns one row saying
     * whether any workspec row has a state other than 2, 3 or 5.
     */
    public static String WORKSPEC_COUNT_QUERY = "SELECT COUNT(*) > 0 FROM workspec WHERE state NOT IN (2, 3, 5) LIMIT 1";
    public static String NATIVE_UI_NAME = "nativeUi";
    public static String TASK_RUNNER_NAME = "taskRunner";
    public static String SIZE_4X1 = "4x1";
    public static String LAST_REFRESH_KEY = "last_refresh";
    public static String VIEWPAGER_NAME = "viewpager";
    public static String INSTALLATION_RESPONSE_PREFIX = "InstallationResponse{uri=";
    public static String CONTEXT_NAME = "context";
    public static String EMPTY_B = "";
    public static String PURPOSES_LI_TRANSPARENCY_KEY = "purposesLITransparency";
    public static String EVENT_TYPE_KEY = "eventType";
    public static String POST_INIT_ONCE_MESSAGE = "onPostInitCompleteWithConnectionInfo can be called only once per call togetRemoteService";
    /**
     * Takes two positional parameters in order, the new state first and the row id second, so
     * binding them in the opposite order would write the id value into state for the wrong row.
     */
    public static String UPDATE_WORKSPEC_STATE_QUERY = "UPDATE workspec SET state=? WHERE id=?";
    public static String VIEWS_NAME = "views";
    public static String REMAINING_DISK_GB_KEY = "_remainingDiskGB";
    public static String PATH_SEGMENTS_KEY = "pathSegments";
    public static String TRANSFORMED_NAME = "TRANSFORMED";
    public static String PREVIEW_ADDED_NAME = "anadidoPreview";
    public static String PREINSTALL_REFERRER_KEY = "preinstall_system_installer_referrer";
    public static String URI_NULL_MESSAGE = "uri must not be null";
    public static String CONTENT_FETCH_VIEW_TAG_KEY = "gads:content_fetch_view_tag_id";
    public static String FACEBOOK_APP_SETTINGS_PREFS = "com.facebook.internal.preferences.APP_SETTINGS";
    public static String INVALID_TAG_MESSAGE = "Protocol message contained an invalid tag (zero).";
    public static String APP_INSTANCE_ID_TTL_KEY = "measurement.redaction.app_instance_id.ttl";
    public static String EMPTY_C = "";
}
