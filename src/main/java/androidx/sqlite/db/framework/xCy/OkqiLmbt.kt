/*
 * Groups more mutable string values in one object and exposes them to Java as static fields
 * through @JvmField. They include SQL selection clauses, keys, permission and package names, and
 * message texts. Nothing here computes anything; each value is what its literal gives unless it is
 * reassigned at runtime.
 */
package androidx.sqlite.db.framework.xCy

object OkqiLmbt {
    @JvmField var AzfWcnapZduZD = "com.google.android.gms"
    @JvmField var BkulnE = "]"
    @JvmField var ECNyVOZaVJ = "onBackInvoked"
    @JvmField var EbymVRZXNB = "url"
    @JvmField var FzHCOwqLUy = "home"
    @JvmField var GPwpGMItKwgm = "WM.task-"
    /**
     * ${'$'} is a Kotlin template for a literal dollar sign, so the stored text is the word
     * noticia with a dollar sign in front. The same holds for lHbRflUXSRzgfMh, which yields
     * callback with a dollar sign in front.
     */
    @JvmField var HGgL = "${'$'}noticia"
    @JvmField var IFQRIisKmSSRR = "toLowerCase(...)"
    @JvmField var IxonCzFJQrwhBSf = "appWidgetId"
    @JvmField var LKRUC = "SFIXED64_LIST"
    @JvmField var Ljoi = "Orientation"
    @JvmField var VWAHas = "null cannot be cast to non-null type java.lang.Class<out androidx.lifecycle.GeneratedAdapter>"
    @JvmField var VZRYMmXe = "Instrument"
    @JvmField var WOcJHLHYlYbtpzc = "THROTTLE_ALWAYS"
    @JvmField var YDMttbbedrLjo = "observer"
    @JvmField var bUjFISLyI = "REAL"
    /**
     * This selection has two ? placeholders, so the bind arguments must be supplied in order:
     * app_id first, then property_name.
     */
    @JvmField var cPIipzC = "app_id=? AND property_name=?"
    @JvmField var eIPWfxhTCp = "install_referrer"
    @JvmField var eUyeIfogONzIouE = "clientTimeUs_"
    @JvmField var ejanXv = "No worker to delegate to."
    @JvmField var frpsKiyaUQ = "Cannot smooth scroll without a LayoutManager set. Call setLayoutManager with a non-null argument."
    @JvmField var hTwgP = "Missing required view with ID: "
    @JvmField var iXH = "QAirHour(hora="
    @JvmField var lHbRflUXSRzgfMh = "${'$'}callback"
    @JvmField var lPKKvMLHT = " is not a valid framework Transition or AndroidX Transition"
    @JvmField var ltwS = "accessToken"
    /**
     * This selection has a single placeholder, so it takes exactly one bind argument.
     */
    @JvmField var mEZcca = "app_id = ?"
    @JvmField var nhHckCywPrSu = ")}"
    @JvmField var pnvzoyOqn = "offsetPositionRecordsForInsert attached child "
    @JvmField var qDEjgAeomoZR = "http"
    @JvmField var vfJbrjyAVSSx = "version_pro"
    @JvmField var vjb = "zzbb"
    @JvmField var vuBWabLcLjRxO = "/"
    @JvmField var wAGburkBXmJP = "StringBuilder().apply(builderAction).toString()"
    /**
     * The \n escape puts a real line break before the space that starts the second line of the
     * message.
     */
    @JvmField var yvZRxjfeA = "Expedited WorkRequests require a Worker to provide an implementation for \n `getForegroundInfo()`"
    @JvmField var zJqDmtprUmfMk = "com.google.android.c2dm.permission.SEND"
}
