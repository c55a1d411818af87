/*
 * Collects more shared text in a singleton: bundle and JSON keys, SQL, log labels and error
 * messages. Like the other constants object, every entry is a mutable @JvmField var, which makes
 * it a public static field on the JVM. Reassigning an entry changes it for every reader for the
 * rest of the process.
 */
package app.labels

object MessageStrings {
    /**
     * Matches the JVM's internal name for a class's static initializer, which is how that method
     * appears in stack traces.
     */
    @JvmField var staticInitName = "<clinit>"
    /**
     * This is a fragment of a bounds message that callers wrap with their own values. For example,
     * index 5 and bound 3 give "5 not in range [0,3", followed by whatever the caller appends.
     */
    @JvmField var rangeSeparator = " not in range [0,"
    @JvmField var savedDialogStateKey = "android:savedDialogState"
    @JvmField var onPauseSuperError = " did not call through to super.onPause()"
    /**
     * Plain SQL that undoes every statement since the open BEGIN, and it fails if no transaction
     * is active.
     */
    @JvmField var rollbackSql = "ROLLBACK TRANSACTION"
    @JvmField var sensorTopBorderKey = "SensorTopBorder"
    @JvmField var iteratorLabel = "iterator(...)"
    @JvmField var workerParamsNullError = "WorkerParameters is null"
    @JvmField var parentKey = "parent"
    @JvmField var createJsonError = "Failed to create JSONObject"
    @JvmField var faqLabel = "FAQ"
    @JvmField var viewInvisibleKey = "viewInvisible"
    @JvmField var fbIapNonDedupedEventTimeKey = "fb_iap_non_deduped_event_time"
    @JvmField var toLowerCastLabel = "this as java.lang.String).toLowerCase(locale)"
    @JvmField var cuepointsChangedEvent = "cuepointsChanged"
    @JvmField var popExitAnimLabel = " popExitAnim=#"
    @JvmField var typeArrayMismatchError = "Type array mismatch"
    @JvmField var androidPlatform = "android"
    @JvmField var goawayErrorPrefix = "TYPE_GOAWAY unexpected error code: "
    @JvmField var yKey = "y"
    @JvmField var malformedRequestError = "The request that was sent by the app is malformed."
    @JvmField var workManagerImplKey = "workManagerImpl"
    @JvmField var baselineProfileError = "Requires new Baseline Profile Metadata. Please rebuild the APK with Android Gradle Plugin 7.2 Canary 7 or higher"
    @JvmField var restOfDataKey = "restOfData"
    @JvmField var findViewByIdLabel = "findViewById(...)"
    @JvmField var ltsKey = "lts"
    @JvmField var droppingSuffix = ". Dropping."
    @JvmField var workSpecPrefix = "WorkSpec "
    @JvmField var paramsKey = "params"
    @JvmField var wifiDatosLabel = "Wifi/Datos"
    @JvmField var mapasKey = "mapas"
    @JvmField var friendlyObstructionError = "FriendlyObstruction has detailed reason that contains characters not in [a-z][A-Z][0-9] or space"
    @JvmField var iabTcStringKey = "IABTCF_TCString"
    /**
     * The LIKE pattern '!_%' with escape '!' matches names whose first character is a literal
     * underscore, so the count leaves those out. The only bind parameter is app_id.
     */
    @JvmField var countUserAttributesSql = "select count(1) from user_attributes where app_id=? and name not like '!_%' escape '!'"
    @JvmField var dynamiteModuleName = "DynamiteModule"
    @JvmField var mobileSubtypeKey = "mobile-subtype"
    @JvmField var thisLabel = "<this>"
    @JvmField var notifyCastSessionStartedLabel = "==> notifyCastSessionStarted"
    @JvmField var commentStartError = "was expecting either '*' or '/' for a comment"
    @JvmField var jsonSuffix = ".json"
    @JvmField var playerPresentationModeKey = "playerPresentationMode"
    @JvmField var adapterHomeCastError = "null cannot be cast to non-null type home.AdapterHome"
    @JvmField var queryPurchasesName = "queryPurchases"
    @JvmField var parameterKeySeparator = ", parameterKey="
    @JvmField var drxDebugUrlKey = "gads:drx_debug:send_debug_data_url"
    @JvmField var unreachableError = "unreachable"
}
