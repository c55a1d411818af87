/*
 * Turns a live-location request into one completion signal. With fine-location permission it
 * fetches the last location through LocationFetcher and hands a non-null fix to LocationResolver
 * for reverse geocoding, and the adapter calls onComplete when the resolver reports back. Without
 * permission, or without a fix, onComplete is called at once.
 */
package app.location

import android.content.Context
import android.location.Location
import localidad.Locality
import utiles.LocationFetcher
import utiles.LocationPermissionHelper

class LiveLocationRequester(private val context: Context) {
    private var locationProvider: LocationFetcher? = null

    /**
     * Drops the locality and the changed flag, so success and failure reach the caller as the same
     * onComplete.
     */
    private class LocationCallbackAdapter(private val callback: SyncCallback) :
        LocationCallback {
        override fun onLocationResolved(locality: Locality?, flag: Boolean) {
            callback.onComplete()
        }
    }

    fun requestLiveLocation(ubicacionLiveCallback: SyncCallback) {
        if (LocationPermissionHelper.isPermissionGranted(
                this.context,
                "android.permission.ACCESS_FINE_LOCATION"
            )
        ) {
            // Each call creates a new fetcher and overwrites any earlier one in the field.
            locationProvider = LocationFetcher()

            locationProvider!!.getLastLocation(context, { location: Location? ->
                dispatchLocation(
                    this,
                    ubicacionLiveCallback,
                    location
                )
            }, false)
        } else {
            ubicacionLiveCallback.onComplete()
        }
    }

    companion object {
        private fun dispatchLocation(
            requester: LiveLocationRequester,
            callback: SyncCallback,
            location: Location?
        ) {
            if (location != null) {
                LocationResolver(
                    requester.context,
                    location,
                    LocationCallbackAdapter(callback)
                ).reverseGeocode()
            } else {
                callback.onComplete()
            }
        }
    }
}
