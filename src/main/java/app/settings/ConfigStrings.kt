/*
 * Groups named text constants for preference keys, call labels, log formats and error messages in
 * one Kotlin object. As @JvmField vars they become public static mutable fields. Java callers read
 * them directly, and any code may overwrite a value for every later reader.
 */
package app.settings

object ConfigStrings {
    @JvmField var getResolutionCall = "getResolution(...)"
    @JvmField var extendUserPropertySizeKey = "measurement.sdk.collection.enable_extend_user_property_size"
    @JvmField var installReferrerClientName = "InstallReferrerClient"
    @JvmField var marginLayoutParamsMessage =
        "Unable to update margins because layout params are not MarginLayoutParams"
    @JvmField var batteryVelocityKey = "batteryVelocity"
    /**
     * The escaped dollar stores the literal text this$0, which is the name the JVM gives an inner
     * class's hidden reference to its enclosing instance.
     */
    @JvmField var outerInstanceKey = "this\$0"
    @JvmField var viewChildrenMessage = "Views cannot have both real and virtual children"
    @JvmField var nuxEnabledKey = "gdpv4_nux_enabled"
    @JvmField var outOfBoundsMessage = "Out of bounds index: "
    @JvmField var emptyString = ""
    @JvmField var coroutineResumeMessage = "call to 'resume' before 'invoke' with coroutine"
    @JvmField var periodSpace = ". "
    @JvmField var authUserNameKey = "auth.userName"
    @JvmField var developmentPlatformKey = "developmentPlatform"
    /**
     * This is a standard JSSE cipher suite name: ECDHE key exchange with RSA authentication,
     * AES-256 in CBC mode and a SHA-1 MAC.
     */
    @JvmField var tlsCipherSuite = "TLS_ECDHE_RSA_WITH_AES_256_CBC_SHA"
    @JvmField var httpScheme = "http"
    @JvmField var descendingOrder = "DESCENDING"
    @JvmField var getContextCall = "getContext(...)"
    /**
     * The format takes an integer and then a string, in that order. For example, format(3, "k")
     * yields "3 waiting requests for cacheKey=k; resend to network".
     */
    @JvmField var waitingRequestsFormat = "%d waiting requests for cacheKey=%s; resend to network"
    @JvmField var step3BuscarLiveKey = "step_3_buscarPorLive"
    @JvmField var amValue = "am"
    @JvmField var taskNotCompleteMessage = "Task is not yet complete"
    @JvmField var onActivitySaveInstanceStateName = "onActivitySaveInstanceState"
    @JvmField var workRequestField = "\$workRequest"
    @JvmField var formatVerbV = "%V"
    @JvmField var profileLineParseMessage = "Read too much data during profile line parse"
    @JvmField var shortcutMapaKey = "shortcut_mapa"
    @JvmField var sharedElementFirstOutViewsKey = "sharedElementFirstOutViews"
    @JvmField var hostnameKey = "hostname"
    @JvmField var radarValue = "radar"
    @JvmField var vendorLegitimateInterestKey = "vendorLegitimateInterestSection"
    @JvmField var sessionTimeoutSecondsKey = "session_timeout_seconds"
    @JvmField var methodNameKey = "methodName"
    /**
     * Holds the same text as outerInstanceKey but is a separate field, so reassigning one leaves
     * the other unchanged.
     */
    @JvmField var outerInstanceAltKey = "this\$0"
    @JvmField var applicationContextKey = "applicationContext"
    @JvmField var collectionTooLargeMessage = "collection too large"
    @JvmField var nativeValue = "native"
    @JvmField var unknownValue = "UNKNOWN"
    @JvmField var rootField = "\$root"
    @JvmField var popValue = "pop"
    @JvmField var registryKey = "registry"
    @JvmField var imagenUrlField = "\$imagenUrl"
    @JvmField var emptyNameMessage = "Name must not be empty"
    @JvmField var viewKey = "view"
}
