/*
 * Compile-time constants for intent extras, URI parts, placeholders and patterns; const val
 * inlines them, so a change needs callers rebuilt.
 */
package textos.comunes

object IntentConstants {
    // key of the warning type in a cached alert, read back by AlertCacheLoader
    const val ALERT_JSON_KEY = "type"
    // scheme of the app-details settings URI built from the package name
    const val URI_SCHEME = "package"
    // extra holding the video id for PlayerHomeActivity, beside "PROVEEDOR" and "VIDEO_URL_ALT"
    const val PLAYER_EXTRA = "VIDEO_ID"
    // shown in place of a value the server left out, as the ski cards do for missing snow data
    const val missingValue = "-"
    // put on both sides of the range in UnitsFormatter.formatCountBadge
    const val separator = " "
    // page form of the RAM "fotos" section, beside its "^ram/fotos/$" form in DeepLinkResolver
    const val ramSectionPattern = "^ram/fotos/page/([0-9]+)/$"
}
