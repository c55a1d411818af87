/*
 * Handles the outcome of turning a device location into a locality for the search fragment, and
 * acts only while the host is a TiempoActivity. A found locality marks the data store live, runs
 * the GPS search check with its uid and is then loaded through cargaYCierra. A null locality
 * re-shows the button, re-enables the input and restarts the search from the raw coordinates.
 */
package aplicacion

import android.location.Location
import android.view.View
import localidad.Locality
import app.location.LocationCallback

class LocationResolvedCallback(
    private val fragment: BuscadorFragment,
    private val location: Location
) : LocationCallback {
    override fun onLocationResolved(locality: Locality?, refreshed: Boolean) {
        val hostActivity = fragment.hostActivity
        if (hostActivity is TiempoActivity) {
            if (locality != null) {
                val ds = fragment.dataStore
                ds.setLive(true)
                fragment.hostActivity?.let {
                    // locationSearchHelper must be set before resolution, since a null here throws.
                    val controller = fragment.locationSearchHelper!!
                    controller.searchCheckGps(it, locality.meteoID.uid)
                }
                // This runs even if the host became null after the earlier check.
                fragment.cargaYCierra(locality.meteoID)
            } else {
                val binding = fragment.binding
                binding.button1.visibility = View.VISIBLE
                binding.pw2.isEnabled = true
                val controller = fragment.locationSearchHelper!!
                // Retries with the location captured at construction.
                controller.searchStart(fragment.hostActivity as TiempoActivity, location.latitude, location.longitude)
            }
        }
    }
}
