/*
 * Closed set of destination kinds that a ResultDeepLink carries as its type.
 */
package deepLink

/**
 * In-app destination of a site URL.
 */
enum class TypeDeepLink {
    LOCALIDAD,
    NOTICIAS,
    ALERTAS,
    SATELITES,
    MAPAS,
    RADAR,
    FAQ,
    VIDEOS,
    AUTOR,
    NOSOTROS,
    OTROS
}
