/*
 * fun interface: callers may pass a lambda that takes the locality and the refresh flag.
 */
package app.location

import localidad.Locality

/**
 * Receives the locality that a position resolved to. locality is null when nothing was found;
 * the flag tells whether the locality was resolved afresh.
 */
fun interface LocationCallback {
    fun onLocationResolved(locality: Locality?, refreshed: Boolean)
}
