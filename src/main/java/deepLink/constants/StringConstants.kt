/*
 * Collects string literals as mutable static fields on a single object. @JvmField exposes each var
 * to Java as a plain field with no getter, and because they are var, any caller can reassign them
 * and later readers see the new value. Most are keys, flag names, tags or message fragments meant
 * to be joined with other values, so their spacing and punctuation are part of the output.
 */
package deepLink.constants

object StringConstants {
    @JvmField var illFormedUtf16Message = "Converting ill-formed UTF-16. Your Protocol Buffer will not round trip correctly!"

    @JvmField var emKey = "em"

    @JvmField var mp4Extension = "mp4"

    @JvmField var appVersionKey = "app_version"

    @JvmField var continueOnNoFillFlag = "gads:nonagon:continue_on_no_fill"

    @JvmField var keyName = "key"

    @JvmField var valueToSumKey = "_valueToSum"

    @JvmField var activityKey = "activity"

    @JvmField var adoffTag = "adoff"

    @JvmField var spanishLanguageCode = "es"

    @JvmField var bundleReceiverDescriptor = "com.google.android.gms.measurement.api.internal.IBundleReceiver"

    @JvmField var textoKey = "texto"

    @JvmField var onDeleteKey = "on_delete"

    @JvmField var propensoPremiumKey = "propenso_premium"

    @JvmField var obtainStyledAttributesCall = "obtainStyledAttributes(...)"

    @JvmField var localidadKey = "localidad"

    @JvmField var fieldNameG = "zzg"

    @JvmField var notVisibleReasonError = "Error with setting not visible reason"

    @JvmField var nextCall = "next(...)"

    @JvmField var windowFlagsKey = "window_flags"

    /**
     * The trailing space separates the prefix from whatever is appended to it.
     */
    @JvmField var handlingTaskPrefix = "Handling task "

    @JvmField var tvKey = "tv"

    @JvmField var updatedFromVersionsKey = "updated_from_versions"

    @JvmField var qualityChangeEvent = "qualitychange"

    /**
     * The leading and trailing spaces are kept so that a count can be placed on each side when the
     * parts are concatenated.
     */
    @JvmField var rolloutAssignmentsLimitMessage = " entries when adding rollout assignments. Maximum allowable: "

    @JvmField var remoteConfigTag = "FirebaseRemoteConfig"

    @JvmField var settingsFileMissingMessage = "Settings file does not exist."

    @JvmField var minTimeAfterBootFlag = "measurement.rb.attribution.client.min_time_after_boot_seconds"

    @JvmField var adSessionIdKey = "adSessionId"

    @JvmField var implicitlyLoggedKey = "_implicitlyLogged"

    @JvmField var bytesSuffix = " bytes"

    @JvmField var gcmTaskReadyAction = "com.google.android.gms.gcm.ACTION_TASK_READY"

    /**
     * Ends with a colon and a space so the offending value can be appended directly.
     */
    @JvmField var negativeFrameMessage = "Requested frame must be non-negative, or DEFAULT_FRAME, given: "

    /**
     * Labels like this one begin with a comma and end with an equals sign, for building key=value
     * lists after earlier text.
     */
    @JvmField var viewLabel = ", view="

    @JvmField var itemBrandKey = "item_brand"

    @JvmField var totalesLabel = ", totales="

    @JvmField var immersiveVideoAdsFlag = "gads:immersive_video_ads:enabled"

    @JvmField var cpuQueueSizeLabel = ", global CPU queue size = "

    @JvmField var serviceConnectionTimeoutMessage = "Timeout waiting for ServiceConnection callback "

    @JvmField var focusedLabel = "; focused: "

    @JvmField var readMode = "r"

    @JvmField var autoLoggingListenerCastMessage = "null cannot be cast to non-null type com.facebook.appevents.codeless.RCTCodelessLoggingEventListener.AutoLoggingOnTouchListener"

    @JvmField var onClosedEvent = "onClosed"

    @JvmField var createCall = "create(...)"

    @JvmField var methodKey = "method"

    @JvmField var probabilidadLabel = ", probabilidad="

    @JvmField var certificateBlockStart = "\t\tcertificate {"

    @JvmField var equalsSign = "="

    @JvmField var fieldNameP = "zzp"

    /**
     * This is the only nullable field and stays null until assigned, so readers must handle null
     * before use.
     */
    @JvmField var gqUVhXhCjgGxWzPlaceholder: String? = null
}
