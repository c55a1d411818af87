package localidad

/**
 * Passed along when the saved localities are refreshed from the search server.
 */
interface LocalityCallback
