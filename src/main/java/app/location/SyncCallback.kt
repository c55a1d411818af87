/*
 * Single no-argument callback; being a fun interface, it accepts a lambda.
 */
package app.location

/**
 * Told once a live-location request has finished, whatever its outcome.
 */
fun interface SyncCallback {
    fun onComplete()
}
