/*
 * Keeps named string values in one object so that code can refer to them by readable names. They
 * include preference and flag keys, log and error messages, an HTTP header name and text pieces
 * for building descriptions. Through @JvmField each field is a public, static and mutable field
 * for Java callers, so a reassignment is seen everywhere. No method here reads or changes them.
 */
package app.strings

object ConfigStrings {
    @JvmField var nsAkKey = "ns_ak"
    /**
     * The parts of this key are joined by colons, and the value must match the stored key exactly,
     * colons included.
     */
    @JvmField var parentalControlsTimeoutKey = "gads:parental_controls:timeout"
    @JvmField var breadCrumbTitlePrefix = "mBreadCrumbTitleRes=#"
    @JvmField var uploadGoogleSignalMaxQueueTimeKey = "measurement.upload.google_signal_max_queue_time"
    @JvmField var dataStoreName = "dataStore"
    @JvmField var emptyString = ""
    @JvmField var websiteHost = "www.forecast-portal.example"
    @JvmField var reflectionInaccessibleType = "reflection-inaccessible"
    @JvmField var alderKey = "alder"
    /**
     * The text opens a parenthesis that it never closes, so whoever builds the clause must append
     * the value and the closing parenthesis.
     */
    @JvmField var uploadTypeWherePrefix = "(upload_type = "
    @JvmField var purgedEmptyBundlesMessage = "Purged empty bundles"
    @JvmField var packageNameKey = "packageName"
    @JvmField var iabtcfCmpSdkIdKey = "IABTCF_CmpSdkID"
    @JvmField var conversionsApiTransformerName = "AppEventsConversionsAPITransformer"
    @JvmField var supportMenuInflaterName = "SupportMenuInflater"
    @JvmField var widthDiferenciaWidgetKey = "width_diferencia_widget"
    @JvmField var todasValue = "todas"
    @JvmField var referenceTableKey = "referenceTable"
    /**
     * The value is a single line-feed character, not the two characters backslash and n.
     */
    @JvmField var newlineSeparator = "\n"
    @JvmField var menuItemClickHandlerMessage = "Couldn't resolve menu item onClick handler "
    @JvmField var inputKey = "input"
    @JvmField var publicSuffixExceptionsKey = "publicSuffixExceptionListBytes"
    /**
     * Like inLayoutLabel below, this is a label fragment with a leading separator, meant to follow
     * earlier text when a description string is put together piece by piece.
     */
    @JvmField var thisLabelSeparator = ", this: "
    @JvmField var inLayoutLabel = " mInLayout="
    /**
     * HTTP header names compare case-insensitively, so this text names the same header whatever
     * case a peer sends it in.
     */
    @JvmField var crashlyticsOsDisplayVersionHeader = "X-Crashlytics-OS-Display-Version"
    @JvmField var extraParamNoEventMessage = "Extra parameter without an event name. eventId"
    @JvmField var viewKey = "view"
    @JvmField var activityKey = "activity"
    @JvmField var gsonTroubleshootingUrl = "https://github.com/google/gson/blob/main/Troubleshooting.md#"
    @JvmField var setupOkPlayerMessage = "] Setup OK: removing reference to Player@"
    /**
     * The \$ escape stores a literal dollar sign, giving this$0. outerInstanceFieldNameCopy holds
     * the same text but is a separate field, so reassigning one leaves the other unchanged.
     */
    @JvmField var outerInstanceFieldName = "this\$0"
    @JvmField var projectIdKey = "project_id"
    @JvmField var multiInstanceInvalidationMessage = "Cannot register multi-instance invalidation callback"
    @JvmField var measurementManagerDisabledKey = "measurement_manager_disabled"
    @JvmField var videoDurationKey = "videoDuration"
    @JvmField var getContextCallName = "getContext(...)"
    @JvmField var invalidImageDataUrlMessage = "Not a valid image data URL."
    @JvmField var trustAnchorCastMessage = "null cannot be cast to non-null type java.security.cert.TrustAnchor"
    @JvmField var outerInstanceFieldNameCopy = "this\$0"
    @JvmField var componentIdKey = "component_id"
    @JvmField var androidDeviceInfoProtoSuffix = ", androidDeviceInfoProtoBase64String="
    @JvmField var blankString = ""
    @JvmField var adReadyToFetchKey = "ad_readytofetch"
    @JvmField var measurementLogTagKey = "measurement.log_tag"
    @JvmField var timestampKey = "timestamp"
    /**
     * The prefix ends at the equals sign, so the session id and the rest of the description,
     * including the closing brace, must be appended to it.
     */
    @JvmField var splitInstallSessionStatePrefix = "SplitInstallSessionState{sessionId="
    @JvmField var cannotHappenPrefix = "Cannot happen in "
    @JvmField var customAudienceJoinedMessage = "Successfully joined custom audience"
    @JvmField var neutroKey = "neutro"
    @JvmField var getResourcesCallName = "getResources(...)"
    @JvmField var adapterLocalidadKey = "adapterLocalidad"
    @JvmField var noAddressesMessage = " returned no addresses for "
    @JvmField var actionNotifyKey = "ACTION_NOTIFY"
}
