/*
 * Holds a flat table of string values in a singleton object: message texts, lookup keys, an SQL
 * statement and fragments meant to be joined into longer text. There is no logic here; the values
 * are only read or reassigned through the fields.
 */
package androidx.constraintlayout.core.sF

object QpNvnr {
    @JvmField var BUavr = "intent_extra_data_key"
    @JvmField var BzwQ = "expandedComponentIdHint"
    @JvmField var Dsy = "widgetDAOS"
    /**
     * The text starts with a comma and a space, so it is meant to follow earlier text when a
     * longer description is built up piece by piece.
     */
    @JvmField var FwjNKS = ", outMimeType: "
    @JvmField var FyusdfgNPkLE = "format(...)"
    @JvmField var GGXv = "Required value was null."
    @JvmField var JOqJXE = "Protobuf runtime is not correctly loaded."
    @JvmField var KEFUlfAqvT = "#385062"
    @JvmField var KMErumYG = "string"
    @JvmField var MHuluBS = "connection"
    @JvmField var PcGaqZM = "null cannot be cast to non-null type android.net.ConnectivityManager"
    @JvmField var QGuSaw = "}"
    @JvmField var TAL = ", forceTvMode="
    @JvmField var TFYMiqLVlXGbHc = "Can't get the number of an unknown enum value."
    @JvmField var Tbt = "com.google.android.gms.common.internal.ICertData"
    @JvmField var YhuZOI = "height"
    @JvmField var ZLMpEtXsudk = "PRAGMA foreign_keys = ON"
    @JvmField var aNLUYYVOnEs = "COLLECTION_ENABLED"
    @JvmField var ccHoFCxoUYqqnzT = "Class initialization cannot fail."
    @JvmField var cxnyr = "] Received js command: dmInternalData: "
    @JvmField var dViGZorGMroTsiw = "screenname"
    @JvmField var fTiwietUTtCX = "minimum_retention_duration"
    @JvmField var fXfZvhkQNSdnKb = "proxy-authenticate"
    @JvmField var fbT = "operation"
    /**
     * The text has one %s placeholder, so formatting it needs exactly one argument.
     */
    @JvmField var hQGFxiSMXSUnKRf = "Couldn't parse versionCode to int: %s"
    @JvmField var lyklLcYbLgvlw = "yes"
    @JvmField var mFtNVhBLg = "proveedor"
    @JvmField var nIwGFlsl = ") and the native library ("
    @JvmField var nYzry = "null cannot be cast to non-null type aplicacion.TiempoActivity"
    @JvmField var qYQbi = "indent == null"
    @JvmField var qsAqUXaY = "Purchase"
    @JvmField var rCBfJwpeRaqxnPZ = "appWidgetManager"
    @JvmField var tqlNx = "."
    @JvmField var txedyFUwnoe = "f"
    @JvmField var vDXm = "autoCloser"
    @JvmField var xYsUcEsEbGPggcJ = "priority"
    @JvmField var xcDVfhKMxG = ")"
    @JvmField var yeYnNnXdTQJ = "hours"
}
