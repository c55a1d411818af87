/*
 * Provides string values through public static fields of one class with no methods: key names,
 * message prefixes, path segments and an SQL query. The fields are not final, so they are read at
 * run time, and any class can reassign one, which changes the value for every later reader.
 */
package keys.common;

public class CommonStrings {
    public static String graphApiVersion = "v16.0";
    public static String chromePackageName = "com.android.chrome";
    public static String createName = "create(...)";
    public static String newBaseName = "newBase";
    public static String sgtmUploadEnabledKey = "google_analytics_sgtm_upload_enabled";
    public static String connectionName = "Connection";
    public static String localidadKey = "localidad";
    public static String contentValuesName = "ContentValues";
    public static String headersKey = "headers";
    public static String itemAtPositionPrefix = "Item at position ";
    public static String parentDirectory = "..";
    public static String filesPayloadPrefix = "FilesPayload{files=";
    public static String enumName = "ENUM";
    public static String checkLocationSettingsName = "checkLocationSettings(...)";
    public static String outerInstanceKey = "this$0";
    public static String performanceName = "PERFORMANCE";
    public static String tmp0Name = "$tmp0";
    public static String comma = ",";
    public static String deviceModelKey = "device_model";
    public static String contextKey = "context";
    /**
     * Has two ? placeholders bound in order, the first for event_filters and the second for
     * property_filters, so binding one app id to both limits both tables to that app. UNION drops
     * duplicate (audience_id, filter_id) pairs, so a pair found in both tables comes back once.
     */
    public static String audienceFilterQuery = "select audience_id, filter_id from event_filters where app_id = ? and session_scoped = 1 UNION select audience_id, filter_id from property_filters where app_id = ? and session_scoped = 1;";
    public static String mustHoldLockMessage = " MUST hold lock on ";
    public static String deviceLoginStatusPath = "device/login_status";
    public static String attributionClientKey = "measurement.rb.attribution.client2";
    public static String errorKey = "error";
    public static String initializeName = "initialize";
    public static String idFilterKey = "idFilter";
    public static String activityKey = "activity";
    public static String bfPrefix = "bf_";
    public static String contenedorTresKey = "contenedorTres";
    public static String outName = "out";
    public static String tagKey = "tag";
    public static String couldNotCreateWorkerMessage = "Could not create Worker ";
}
