/*
 * Holds string constants shared across the program in a singleton object. They include preference
 * and config keys, SQL statements, log fragments and error texts. Each entry is a @JvmField var,
 * so Java callers read it as a plain static field with no getter. Because the entry is mutable,
 * any assignment changes the value that every later reader sees.
 */
package app.constants

object ConfigStrings {
    @JvmField var prefixO = "_o"
    @JvmField var flexiblePurposesKey = "flexiblePurposes"
    @JvmField var fbUserBucketKey = "fb_user_bucket"
    @JvmField var preloadInterstitialQueueUpperBoundKey = "gads:preload_interstitial_queue_size:upper_bound"
    @JvmField var valoracionLabel = "VALORACION"
    @JvmField var playlistKey = "playlist"
    /**
     * The leading comma and space let this be appended directly after an earlier value when
     * building a readable name=value listing.
     */
    @JvmField var parameterValueSeparator = ", parameterValue="
    @JvmField var uidKey = "uid"
    @JvmField var screenOnAction = "android.intent.action.SCREEN_ON"
    @JvmField var coroutineResumeError = "call to 'resume' before 'invoke' with coroutine"
    @JvmField var requestAsyncTaskPrefix = "{RequestAsyncTask: "
    @JvmField var sbyteType = "SBYTE"
    @JvmField var intervalNegativeError = "intervalMillis must be greater than or equal to 0"
    @JvmField var attributionUriAuthorityKey = "measurement.rb.attribution.uri_authority"
    @JvmField var noNumberFilterError = "No number filter for double param. event, param"
    @JvmField var acceptEncodingHeader = "Accept-Encoding"
    /**
     * Adds a nullable TEXT column to user_attributes, so running it a second time on the same
     * table fails because the column already exists.
     */
    @JvmField var addOriginColumnSql = "ALTER TABLE user_attributes ADD COLUMN origin TEXT;"
    @JvmField var workSpecIdsSql = "SELECT DISTINCT work_spec_id FROM SystemIdInfo"
    @JvmField var eventType = "EVENT"
    @JvmField var mobileType = "mobile"
    @JvmField var inputMergerClassNameKey = "inputMergerClassName"
    @JvmField var minTimeAfterBootSecondsKey = "measurement.rb.attribution.client.min_time_after_boot_seconds"
    @JvmField var adServicesVersionKey = "ad_services_version"
    @JvmField var tls10Protocol = "TLS_1_0"
    /**
     * The ${'$'} template produces a literal dollar sign, so the stored value is the six
     * characters $event, not a reference to a variable named event.
     */
    @JvmField var eventParamName = "${'$'}event"
    @JvmField var dotSeparator = "."
    @JvmField var sgtmUploadMessage = "[sgtm] Uploading data from app. row_id"
    @JvmField var dayKey = "day"
    @JvmField var createBitmapLabel = "createBitmap(...)"
    @JvmField var googlePlayServicesUtilClassName = "com.google.android.gms.common.GooglePlayServicesUtil"
    @JvmField var delegateKey = "delegate"
    @JvmField var titleSeparator = ", title="
    @JvmField var colorStateListError = "Failed to inflate ColorStateList."
    @JvmField var statePrefix = "STATE_"
    /**
     * Starts with a space and has no subject, so it only reads as a sentence once something is put
     * in front of it.
     */
    @JvmField var migrationRequiredError = " was required but not found. Please provide the necessary Migration path via RoomDatabase.Builder.addMigration(...) or allow for destructive migrations via one of the RoomDatabase.Builder.fallbackToDestructiveMigration* functions."
    @JvmField var missingDigitError = "No digit following minus sign"
}
