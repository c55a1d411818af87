/*
 * Reverse-geocodes one Location with the listener form of Geocoder.getFromLocation, asking for at
 * most one result, and reports the first address line to an AddressCallback. The lookup starts on
 * Dispatchers.IO. addressGeocode and errorGeocode both store geocoder coordinates in
 * PreferenciasStore before calling back: the real latitude and longitude on success, 0.0 for both
 * on failure. The stored pair therefore follows whichever request finished last. Each call creates
 * a fresh CoroutineScope that is never kept or cancelled, so a pending lookup cannot be stopped
 * from here.
 */
package requests

import kotlinx.coroutines.Dispatchers
import android.content.Context
import android.location.Address
import android.location.Geocoder
import android.location.Location
import config.PreferenciasStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class GeocoderNewRequest(
    private val context: Context, val location: Location,
    val geocoderCallback: AddressCallback
) {


    private val geocoder: Geocoder
    private val preferences: PreferenciasStore

    init {
        geocoder = Geocoder(context)
        preferences = PreferenciasStore.getInstance(context)
    }

    fun getFromLocation() {
        CoroutineScope(Dispatchers.IO).launch {
            try {
                geocoder.getFromLocation(
                    location.latitude,
                    location.longitude,
                    1,
                    object : Geocoder.GeocodeListener {
                        // Both outcomes go through addressGeocode or errorGeocode, so onAddress
                        // always runs in a coroutine launched on Dispatchers.Main.
                        override fun onGeocode(list: MutableList<Address>) {
                            // An empty list is routed to errorGeocode, so addressGeocode's own
                            // empty branch is not reached from this listener.
                            if (!list.isEmpty()) {
                                addressGeocode(list)
                            } else errorGeocode()
                        }

                        override fun onError(s: String?) {
                            errorGeocode()
                        }
                    })
            } catch (e: Exception) {
                // Catches exceptions thrown synchronously by getFromLocation itself, as opposed to
                // failures delivered later through onError.
                errorGeocode()
            }
        }
    }

    fun addressGeocode(addresses: List<Address>) {
        CoroutineScope(Dispatchers.Main).launch {
            if (!addresses.isEmpty()) {
                //guardamos coordenadas de geocoder
                preferences.setGeocoderLatitude(location.latitude)
                preferences.setGeocoderLongitude(location.longitude)
                val result: String? = addresses[0].getAddressLine(0)
                geocoderCallback.onAddress(result)
            } else {
                preferences.setGeocoderLatitude(0.0)
                preferences.setGeocoderLongitude(0.0)
                geocoderCallback.onAddress(null)
            }
        }
    }

    fun errorGeocode() {
        CoroutineScope(Dispatchers.Main).launch {
            //guardamos coordenadas de geocoder a cero
            preferences.setGeocoderLatitude(0.0)
            preferences.setGeocoderLongitude(0.0)
            geocoderCallback.onAddress(null)
        }
    }
}
