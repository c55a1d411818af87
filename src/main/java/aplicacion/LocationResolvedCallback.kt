package aplicacion

import android.location.Location
import android.view.View
import localidad.Locality
import app.location.LocationCallback

class LocationResolvedCallback(
    private val fragment: BuscadorFragment,
    private val location: Location
) : LocationCallback {
    /**
     * A null host or any activity other than TiempoActivity makes this callback a no-op.
     */
    override fun onLocationResolved(locality: Locality?, refreshed: Boolean) {
        val hostActivity = fragment.hostActivity
        if (hostActivity is TiempoActivity) {
            if (locality != null) {
                val ds = fragment.dataStore
                ds.setLiveActivo(true)
                fragment.hostActivity?.let {
                    // searchController must be set before resolution, since a null here throws.
                    val controller = fragment.searchController!!
                    controller.searchCheckGps(it, locality.meteoID.uid)
                }
                fragment.finishWithLocalidad(locality.meteoID)
            } else {
                // With no locality, manual entry is re-enabled and the search falls back to the
                // raw coordinates.
                val binding = fragment.binding
                binding.layout6.visibility = View.VISIBLE
                binding.inputText.isEnabled = true
                val controller = fragment.searchController!!
                controller.searchStart(fragment.hostActivity as TiempoActivity, location.latitude, location.longitude)
            }
        }
    }
}
