/*
 * Keeps string values in public static fields of a single class with no methods: content URIs, key
 * names, log and exception messages, an SQL column list and format templates. Callers read the
 * fields by name, so nothing has to run first. None of the fields is final, so each read gets the
 * current value at run time, and any class can replace a value for all later readers. Some values
 * are fragments that only make sense once joined to other text.
 */
package constants.general;

public class GeneralStrings {
    public static String locCountPath = "loc/count";
    public static String attributionProviderUri = "content://com.facebook.wakizashi.provider.AttributionIdProvider";
    public static String itemKey = "item";
    public static String lastEnqueueTimeKey = "last_enqueue_time";
    public static String gmsPlayServicesUtilName = "com.google.android.gms.common.GooglePlayServicesUtil";
    public static String errorCodeKey = "error_code";
    public static String meteoIdKey = "meteo_id";
    public static String noServicePermissionMessage = "No permission to connect to service.";
    /**
     * Has two %s markers that String.format fills in order, so the arguments ("hits", "bad char")
     * give "Cannot increment metric 'hits'. Metric name is invalid.(bad char)".
     */
    public static String invalidMetricMessage = "Cannot increment metric '%s'. Metric name is invalid.(%s)";
    public static String callingPackageKey = "calling_package";
    public static String invalidOrientationMessage = "invalid orientation";
    public static String closeParen = ")";
    public static String staleTriggerUrisMessage = "Deleted stale trigger uris. rowsDeleted";
    public static String opaqueString = "IayrSTFL9eJ69YeSUO2";
    public static String notSlidingDrawerMessage = " is not a sliding drawer";
    public static String uriBuilderName = "uriBuilder.toString()";
    public static String slash = "/";
    public static String atBraceSuffix = "}@";
    public static String invalidZipMessage = "Invalid zip data. Stream ended after $totalBytesRead bytes. Expected ";
    public static String rolloutVariantPrefix = "RolloutVariant{rolloutId=";
    public static String serviceMissingMessage = "Service missing";
    public static String connectErrorName = "CONNECT_ERROR";
    public static String colon = ":";
    public static String dataKey = "data";
    public static String ecommercePurchaseName = "ecommerce_purchase";
    public static String space = " ";
    public static String argumentsKey = "arguments";
    public static String sizePrefix = ", size: ";
    /**
     * Appended directly to a file name, so "app.db" becomes "app.db-wal". The value starts with a
     * hyphen and no dot.
     */
    public static String walSuffix = "-wal";
    public static String isPlayServicesAvailableName = "isGooglePlayServicesAvailable";
    public static String itKey = "it";
    public static String flgTransportUnavailableMessage = "Unable to dispatch event because Flg Transport is not available";
    public static String gmsMeasurementPackage = "com.google.android.gms.measurement";
    public static String failedMakingPrefix = "Failed making ";
    public static String threadPrefix = "Thread ";
    public static String purposesFeaturesKey = "propositos_caracteristicas";
    public static String outerInstanceKey = "this$0";
    public static String toUpperCaseName = "toUpperCase(...)";
    public static String noFactoryMessage = "No factory is available for message type: ";
    public static String urlKey = "url";
    public static String backgroundDispatcherMessage = "container[backgroundDispatcher]";
    public static String appWidgetIdsKey = "appWidgetIds";
    public static String initialDelayOverflowMessage = "The given initial delay is too large and will cause an overflow!";
    public static String sslRsaExportCipherName = "SSL_RSA_EXPORT_WITH_DES40_CBC_SHA";
    public static String closeBrace = "}";
    public static String configuracionKey = "configuracion";
    /**
     * Lists four column names separated by commas with no spaces, in the form an SQL column list
     * takes. Splitting it on commas yields app_id, event_id, children_to_process and main_event.
     */
    public static String childrenToProcessColumns = "app_id,event_id,children_to_process,main_event";
    public static String handlerAlreadyRegisteredMessage = "Another handler is already registered: ";
    public static String errorKey = "error";
    public static String openSslSocketSuffix = ".OpenSSLSocketImpl";
    public static String contentEncodingKey = "content-encoding";
    public static String receiptDataKey = "receipt_data";
    /**
     * Starts with a closing single quote, so it completes a message whose opening quote and name
     * come before it. For example, "'title" + emptyMessageSuffix gives "'title' cannot be empty".
     */
    public static String emptyMessageSuffix = "' cannot be empty";
    public static String companyLinkedInUrl = "https://www.linkedin.com/company/example-company";
}
