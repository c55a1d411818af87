/*
 * Regular-expression strings matched against URL paths; their capture groups carry the page
 * number, or the path and the day word.
 */
package constants.patterns

object UrlPatternHolder {
    // page form of the RAM "libros-revistas" section, beside its "^ram/libros-revistas/$" form
    const val ramPagePattern = "^ram/libros-revistas/page/([0-9]+)/$"
    // "?d=" form for tomorrow, the day the other "?d=" forms of the day list lack
    const val dayForecastPattern = "^(.*)\\.htm\\?d=(tomorrow|manana|morgen|domani|demain|amanha)$"
}
