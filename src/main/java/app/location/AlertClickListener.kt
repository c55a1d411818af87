/*
 * Being a fun interface, it can be passed as a Kotlin lambda wherever a resolver takes one.
 */
package app.location

import localidad.Locality

/**
 * Answer of a LocationResolver: the locality found for the position (made the principal entry) and
 * whether it was resolved, or (null, false) when the search or its forecast failed.
 */
fun interface AlertClickListener {
    fun onLocationResolved(locality: Locality?, refreshed: Boolean)
}
