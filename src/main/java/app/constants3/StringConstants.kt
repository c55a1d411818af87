/*
 * Holds shared string literals in one place: a URL-matching regex, map and bundle keys, flag
 * names, and fragments for building log and error messages. Every entry is a public var, so any
 * caller may reassign it and later readers see the new value.
 */
package app.constants3

object StringConstants {
    @JvmField var GoogleHostUrlPattern = "(?i)https:\\/\\/(tpc\\.googlesyndication\\.com\\/(.*)|lh\\d+\\.googleusercontent\\.com\\/(.*))"
    @JvmField var sectionCode = "S"
    @JvmField var constructorErrorPrefix = "Failed making constructor '"
    @JvmField var blankPageUrl = "about:blank"
    @JvmField var coroutineResumeError = "call to 'resume' before 'invoke' with coroutine"
    @JvmField var warningsKey = "warnings"
    @JvmField var playerParametersKey = "playerParameters"
    @JvmField var purchaseHistoryListenerClass = "com.android.billingclient.api.PurchaseHistoryResponseListener"
    @JvmField var configFetchedMessage = "Successfully fetched config. Got network response. code, size"
    /**
     * Starts with an ampersand, so it fits after a URL that already has a query string.
     */
    @JvmField var nsAkParam = "&ns_ak="
    @JvmField var namedViewsKey = "namedViews"
    @JvmField var messageSeparator = ", message="
    @JvmField var createCallLabel = "create(...)"
    @JvmField var featuredNewsKey = "noticia_destacada"
    @JvmField var mNameField = "m.name"
    @JvmField var nameKey = "name"
    @JvmField var slashSeparator = " / "
    @JvmField var bytesKey = "bytes"
    @JvmField var mapPendingIntentKey = "mapaPendingIntent"
    @JvmField var parameterNameLookupExpr = "component.getString(PARAMETER_NAME_KEY)"
    @JvmField var heightSeparator = ", height="
    @JvmField var uploadOnUninstallFlag = "measurement.sgtm.upload_on_uninstall"
    @JvmField var preDecrementOpName = "PRE_DECREMENT"
    @JvmField var textType = "TEXT"
    @JvmField var registrationMethodKey = "registration_method"
    /**
     * The %s is filled in by a format call such as String.format.
     */
    @JvmField var undefinedAssignMessage = "Attempting to assign undefined value %s"
    @JvmField var splitCompatTag = "SplitCompat"
    @JvmField var jioTag = "jio"
    @JvmField var articlePrefix = "A "
    @JvmField var modelClassKey = "modelClass"
    @JvmField var contaminantsKey = "contaminantes"
    @JvmField var visitAlertsKey = "visitaAlertas"
    @JvmField var playerViewKey = "playerView"
    @JvmField var externalVersionSignalFlag = "gads:signals:external_version:enabled"
    /**
     * The trailing space lets an index be appended directly.
     */
    @JvmField var unpairedSurrogateMessage = "Unpaired surrogate at index "
    @JvmField var actionNameKey = "actionName"
    @JvmField var kclassKey = "kclass"
    @JvmField var bottomRightKey = "bottomRight"
    @JvmField var archDiskIoPrefix = "arch_disk_io_"
    @JvmField var missingViewMessage = "Missing required view with ID: "
    @JvmField var equalsSign = "="
    @JvmField var nullMessageText = "Message is null"
    @JvmField var flagsSeparator = ", flags="
    @JvmField var byteIndexSeparator = ", byte #"
    @JvmField var paramsKey = "params"
}
