/*
 * Implementations supply onDone, the only member, and callers pass one per request.
 */
package airquality

/**
 * Told when an air quality request ends without a response to publish.
 */
interface QAirCallback {
    fun onDone()
}
