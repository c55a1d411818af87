/*
 * This is a fun interface, so Kotlin callers can pass it as a lambda.
 */
package utiles

import android.location.Location

/**
 * Receives the device position found by LocationFetcher, or null when no fix could be had.
 */
fun interface LocationCallback {
    fun onLocation(location: Location?)
}
