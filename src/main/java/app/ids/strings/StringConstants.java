/*
 * Collects string literals used elsewhere: header names, keys, fully qualified type names, message
 * fragments and a date pattern. Every field is public static and not final, so any assignment
 * changes the value every reader sees, and the compiler does not inline these values into callers.
 */
package app.ids.strings;

public class StringConstants {
    /**
     * Header names are lowercase; HTTP compares header names without regard to case.
     */
    public static String webVkHeader = "x-mr-cmp-web-vk";
    public static String proxyConnectionHeader = "proxy-connection";

    public static String instanceName = "INSTANCE";

    /**
     * Fragments ending in a space, like this one, are prefixes to which a name or value is
     * appended directly.
     */
    public static String lateinitPropertyPrefix = "lateinit property ";
    /**
     * Fully qualified interface names are stored as text rather than class references.
     */
    public static String licenseResultListenerName = "com.android.vending.licensing.ILicenseV2ResultListener";
    public static String skippedStatus = "SKIPPED";
    public static String createdAtKey = "created_at";

    public static String triggeredTimestampKey = "triggered_timestamp";
    public static String valuesKey = "values";
    public static String hubResponseStackTraceError = "Error stackTrace loading HubResponse";

    // Error message constant
    public static String actionDelayMetMessage = " is is already being handled for ACTION_DELAY_MET";

    public static String failedWritingPrefix = "Failed writing ";
    /**
     * Action string of the AndroidX Activity Result intent-sender contract.
     */
    public static String intentSenderRequestAction = "androidx.activity.result.contract.action.INTENT_SENDER_REQUEST";
    public static String missingViewIdPrefix = "Missing required view with ID: ";
    public static String firebaseErrorValueKey = "firebase_error_value";

    /**
     * The leading space and trailing equals sign let this label be appended after other fields
     * when building a description.
     */
    public static String menuVisibleLabel = " mMenuVisible=";

    public static String lastTimeOpenKey = "lastTimeOpen";
    public static String emptyString = "";
    /**
     * Spaces on both sides let it sit between two concatenated values.
     */
    public static String onOperationLabel = " on operation ";
    public static String launcherXValue = "LAUNCHER_X";
    /**
     * The quoted T and Z are literal characters in a SimpleDateFormat-style pattern, so the output
     * shows Z whatever zone the formatter uses, and SSS adds milliseconds.
     */
    public static String isoDateTimeFormat = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"; // ISO 8601

    public static String billingStateListenerName = "com.android.billingclient.api.BillingClientStateListener";

    public static String getCallDescription = "get(...)";

    public static String sdkVersionKey = "sdk_version";

    /**
     * Readers must match the literal value, which differs from the field name.
     */
    public static String localeKey = "localidad";

    public static String formatCallDescription = "format(...)";

    public static String reflectedFieldName = "zzf";

    // Represents the key "causedBy"
    public static String causedByKey = "causedBy";

    public static String firebaseRemoteConfigName = "FirebaseRemoteConfig";

    public static String environmentKey = "environment";
    public static String updateTimeKey = "updateTime";
    public static String activityName = "Activity";
    public static String typeOfParameterKey = "typeOfParameter";
    public static String apiLevelKey = "api_level";

    // Defines a constant string representing the search action.
    public static String searchAction = "android.intent.action.SEARCH";
    public static String preferencesSerializerError = "PreferencesSerializer does not support type: ";
    public static String adSessionStartedMessage = "AdSession is started";
    public static String blankString = "";
    public static String lastBundleEndTimestampKey = "last_bundle_end_timestamp";
    /**
     * slashSeparator has spaces around the slash, unlike dashSeparator.
     */
    public static String dashSeparator = "-";
    public static String workerTypeMismatchSuffix = " Worker. Update operation must preserve worker's type.";
    public static String zeroToTwoRange = "0-2";
    public static String slashSeparator = " / ";
    public static String unknownStrategyPrefix = "Unknown strategy: ";

    // Defines a string constant for the Baseline Profile rebuild message
    public static String baselineProfileRebuildMessage = "Requires new Baseline Profile Metadata. Please rebuild the APK with Android Gradle Plugin 7.2 Canary 7 or higher";

    public static String fbContentTypeKey = "fb_content_type";

    public static String previousDataKey = "previous_data";
    public static String nameViewKey = "name_view";
    public static String protocolsKey = "protocols";

    public static String predicateKey = "predicate";
    public static String constraintKey = "constraint";
    public static String sessionIdKey = "session_id";

    public static String fotKey = "_fot";
}
