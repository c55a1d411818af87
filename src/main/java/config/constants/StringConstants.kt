/*
 * Gathers string constants under descriptive names, so code refers to a name rather than repeating
 * the literal. Because each one is a const val, the compiler inlines its value at every place it
 * is used. The entries include preference and JSON keys, class and library names, message
 * fragments, SQL statements and format strings. Several of the fragments begin with a comma and
 * space or end with an opening bracket or quote, so they only make sense when joined with other
 * text.
 */
package config.constants

object StringConstants {
    const val ApiLevelKey = "api_level"
    const val RecyclerViewClassName = "androidx.recyclerview.widget.RecyclerView"
    const val CombineValue = "combine"
    const val GlideName = "Glide"
    const val RoomName = "ROOM"
    const val Utf8Charset = "UTF-8"
    const val ValueToSumField = "_valueToSum"
    /**
     * Values like this begin with ", " so they can be appended after text that is already in
     * place.
     */
    const val ActuallyReadMessage = ", actually read: "
    const val TaskOpenBracket = "task=["
    const val VideoContinuousPlayLabel = ", videoContinuousPlay="
    /**
     * FileKeyA and FileKeyB hold identical text, so both names produce equal strings.
     */
    const val FileKeyA = "file"
    const val FileKeyB = "file"
    const val SavedStateRegistryKey = "androidx.lifecycle.BundlableSavedStateRegistry.key"
    const val FragmentManagerNotAttachedMessage = "FragmentManager has not been attached to a host."
    const val TimeToLiveKey = "time_to_live"
    const val HideHeaderKey = "hideHeader"
    const val ActivityCastMessage = "null cannot be cast to non-null type android.app.Activity"
    const val TriggerUriTimeoutMessage = "Timed out waiting for get trigger URIs"
    /**
     * In SQLite, adding a NOT NULL column requires a DEFAULT, which is what gives the rows already
     * in WorkSpec a value for the new column.
     */
    const val AddRequiredNetworkRequestColumnSql =
        "ALTER TABLE `WorkSpec` ADD COLUMN `required_network_request` BLOB NOT NULL DEFAULT x''"
    const val WaitedPrefix = "Waited "
    /**
     * The value ends with an opening quote, so the savepoint name and a closing quote must come
     * after it to form valid SQL.
     */
    const val ReleaseSavepointPrefix = "RELEASE SAVEPOINT '"
    const val ConstraintProxyName = "ConstraintProxy"
    const val GetCallLabel = "get(...)"
    const val UnmodifiableListExpression = "unmodifiableList(toMutableList())"
    const val NsNcKey = "ns_nc"
    const val AdjustPartnerParamsName = "AdjustGlobalPartnerParameters"
    const val UsCountryCode = "US"
    /**
     * Takes three arguments in order: a character code, an index and a string. %#04x writes hex
     * with a 0x prefix, padded to width 4, so 10 becomes "0x0a".
     */
    const val UnexpectedHeaderCharFormat = "Unexpected char %#04x at %d in header name: %s"
    const val SessionIdMissingMessage = "Session id must be provided in message."
    /**
     * Both %s placeholders need arguments, or String.format throws MissingFormatArgumentException.
     */
    const val StartInstallFormat = "startInstall(%s,%s)"
    const val ParamValueNullMessage = "Param value can't be null"
    const val ExternalDeviceIdKey = "external_device_id"
    const val CoroutineResumeMessage = "call to 'resume' before 'invoke' with coroutine"
    const val ParentKey = "parent"
    const val QueryKey = "query"
    /**
     * "<init>" is the name the JVM gives to constructors.
     */
    const val InitMethodName = "<init>"
    const val PhoneKey = "phone"
    const val MessageKey = "m"
    const val LocationResultName = "LocationResult"
    const val ContextKey = "context"
    const val PokeLongName = "pokeLong"
    const val ShouldBuffer = "SHOULD_BUFFER"
    const val VisualizedGraphKey = "visualizadaGrafica"
    const val LocTranslatePath = "loc/translate"
    const val IsNullSuffix = " is null."
    const val NativeVersionKey = "native_version"
    const val ObfuscatedNameValue = "zzac"
    const val AlertNotificationKey = "notificacion_alertas"
    const val WebMessageListenerName = "WEB_MESSAGE_LISTENER"
    const val AltTextLabel = ", altText="
    const val JsonPutExceptionMessage = "JSONException during JSONObject.put for name ["
    const val OutOfQuotaPolicyKey = "out_of_quota_policy"
    /**
     * A lone closing brace, used as the final piece of text built up from other fragments.
     */
    const val ClosingBrace = "}"
    const val PurchaseRefundKey = "purchase_refund"
    const val Armv7Abi = "ARMV7"
}
