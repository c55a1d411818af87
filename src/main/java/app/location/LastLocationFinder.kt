/*
 * Chooses the most accurate cached fix among the enabled location providers and passes it, or
 * null, to the callback before returning. A null context or a missing location service leaves
 * locationManager null, and the callback then gets null.
 */
package app.location

import android.content.Context
import android.location.Location
import android.location.LocationManager
import utiles.LocationCallback

class LastLocationFinder(private val context: Context?) {
    private var locationManager: LocationManager? = null

    init {
        if (context != null) {
            locationManager = context.getSystemService(Context.LOCATION_SERVICE) as? LocationManager
        }
    }

    fun findLastLocation(lastLocationCallback: LocationCallback) {
        var bestResult: Location? = null
        if (locationManager != null) {
            val matchingProviders = locationManager!!.getProviders(true)
            if (!matchingProviders.isEmpty()) {
                // Keep the most accurate of the last known locations
                for (provider in matchingProviders) {
                    val location = locationManager!!.getLastKnownLocation(provider)
                    if (location != null) {
                        // A smaller accuracy value means a tighter error radius, so a 10 m fix
                        // replaces a 50 m one; the first non-null fix is always taken.
                        if (bestResult == null || location.accuracy < bestResult!!.accuracy) {
                            bestResult = location
                        }
                    }
                }
            }
        }
        lastLocationCallback.onLocation(bestResult)
    }
}
