package requests

import android.content.Context
import android.location.Address
import android.location.Geocoder
import android.location.Location
import config.PreferenciasStore
import java.io.IOException
import com.obvavia.datoskit.util.CoroutinesAsyncTask

class ReverseGeocoderTask(
    context: Context,
    private val location: Location,
    private val geocoderCallback: AddressCallback
) :
    CoroutinesAsyncTask<Void?, Int?, Address?>(REQUEST_NAME) {




    private val geocoder: Geocoder
    private val preferences: PreferenciasStore

    init {
        geocoder = Geocoder(context)
        preferences = PreferenciasStore.getInstance(context)
    }

    /**
     * Returns null when the lookup fails or finds nothing; only one result is requested.
     */
    override fun doInBackground( vararg params: Void?): Address? {
        var address:Address? = null
        val addresses: MutableList<Address>?
        try {
            addresses = geocoder.getFromLocation(location.latitude, location.longitude, 1)
        } catch (ioException: IOException) {
            return address;
        }catch (illegalArgumentException: IllegalArgumentException){
            return address
        }
        // Geocoder may return null or an empty list.
        if (addresses != null && !addresses.isEmpty()) {
            address = addresses[0]
        }
        return address
    }

    public override fun onPostExecute(address: Address?) {
        // On success stores the coordinates and reports the first address line, which may be null;
        // otherwise resets both to 0.0 and reports null.
        if (address != null) {
            //guardamos coordenadas de geocoder
            preferences.setGeocoderLatitude(location.latitude)
            preferences.setGeocoderLongitude(location.longitude)
            val result: String? = address.getAddressLine(0)
            geocoderCallback.onAddress(result)
        } else {
            preferences.setGeocoderLatitude(0.0)
            preferences.setGeocoderLongitude(0.0)
            geocoderCallback.onAddress(null)
        }
    }

    companion object {
        private val REQUEST_NAME = "GeocoderRequest"
    }
}
