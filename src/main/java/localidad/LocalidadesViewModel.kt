/*
 * Keeps per-locality caches of LocalityForecast and HomeAdapterViewModel objects keyed by MeteoID,
 * and publishes the locality list and geocoder address through LiveData. Callers get a forecast
 * from getLocalidadViewModel and pass it to getAdapterModel, which returns the adapter cached
 * under that forecast's locality id. Both caches are ConcurrentHashMaps. Forecasts are rebuilt
 * once their predictions need a refresh or have expired, while adapter models stay until
 * removeAdapter drops them.
 */
package localidad

import aplicacion.TiempoActivity
import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import home.AdapterHomeViewModel
import home.HomeAdapterViewModel
import home.HomeElementsViewModel
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.launch
import last.AdapterLastViewModel

/**
 * Different localidades handling class
 */

class LocalidadesViewModel(localidades: ArrayList<Locality>, geocoderAddress: String) : ViewModel() {
    /**
     * Both LiveData holders are created on first use by their getters and reused afterwards.
     */
    private val localidadesLiveData = lazy { createLocalidadesLiveData() }
    private val geocoderLiveData = lazy { createGeocoderLiveData() }

    /**
     * Keyed by MeteoID, whose equality uses only its prov-num id, so uids differing only in the
     * hash share one entry.
     */
    private var localidadViewModels = ConcurrentHashMap<MeteoID, LocalityForecast>()
    private var adapterModels = ConcurrentHashMap<MeteoID, HomeAdapterViewModel>()

    init {
        initLocalidades(localidades, geocoderAddress)
    }

    /**
     * Create the Geocoder LiveData
     */
    private fun createGeocoderLiveData(): MutableLiveData<String> {
        return MutableLiveData<String>()
    }

    fun getGeocoderLiveData(): MutableLiveData<String> {
        return geocoderLiveData.value
    }

    /**
     * Create the Localidades LiveData
     */
    private fun createLocalidadesLiveData(): MutableLiveData<ArrayList<Locality>> {
        return MutableLiveData<ArrayList<Locality>>()
    }

    fun getLocalidadesLiveData(): MutableLiveData<ArrayList<Locality>> {
        return localidadesLiveData.value
    }

    /**
     * Return true if both addresses are equal
     */
    fun sameAddress(address1: String, address2: String): Boolean {
        return address1 == address2
    }

    /**
     * Return true if both lists have the same content
     */
    fun sameList(list1: ArrayList<*>, list2: ArrayList<*>): Boolean {
        // Converts both lists to arrays and compares them element by element, recursing into
        // nested arrays; order matters, so the same items in another order give false.
        return list1.toArray().contentDeepEquals(list2.toArray());
    }

    /**
     * Return true if any locality forecast needs a current refresh or has expired current data
     */
    fun hasLoadingLocalidad(): Boolean {
        // Iterating the concurrent map's values tolerates concurrent changes; an empty map returns
        // false.
        for (l in localidadViewModels.values) {
            if (l.isCurrentRefreshNeeded || l.isCurrentExpired) {
                return true;
            }
        }
        return false;
    }

    /**
     * Return true if any locality forecast needs a prediction refresh or has expired predictions
     */
    fun hasFailedLocalidad(): Boolean {
        for (l in localidadViewModels.values) {
            if (l.isPredRefreshNeeded || l.isPredExpired) {
                return true;
            }
        }
        return false;
    }

    /**
     * Mark every adapter model as not ready
     */
    fun stopAdapterLoading() {
        for (m in adapterModels.values) {
            m.setReady(false);
        }
    }

    fun removeAdapter(localidad: Locality) {
        try {
            // Removing an absent key does nothing; ConcurrentHashMap throws only for a null key.
            adapterModels.remove(localidad.meteoID);
        } catch (_: Exception) {
        }
    }

    fun removeLocalidad(localidad: Locality) {
        try {
            localidadViewModels.remove(localidad.meteoID);
        } catch (_: Exception) {
        }
    }

    fun refreshLocalidades() {
        for (l in localidadViewModels.values) {
            l.applyLocaleToPredictions()
        }
    }

    /**
     * Get Localidades ViewModels
     */
    fun getLocalidadViewModel(localidad: Locality, contexto: Context): LocalityForecast {
        val lvModel = localidadViewModels[localidad.meteoID];
        // A cached forecast is replaced rather than refreshed in place when it is missing, when
        // its predictions need a refresh or when they have expired, and the new one overwrites the
        // map entry.
        if (lvModel == null ||
            lvModel.isPredRefreshNeeded||
            lvModel.isPredExpired
        ) {
            val nLvModel: LocalityForecast = LocalityForecast(localidad, contexto)
            try {
                localidadViewModels[localidad.meteoID] = nLvModel;
            } catch (_: Exception) {
            }
            return nLvModel;
        }
        return lvModel;
    }

    /**
     * Get Adapter Models for each Locality
     */
    fun getAdapterModel(localidadViewModel: LocalityForecast, context: Context): HomeAdapterViewModel {
        // A cached adapter is returned as is, even when the forecast passed in is a newer instance
        // than the one it was built with; removeAdapter clears the entry.
        val aModel = adapterModels[localidadViewModel.locality.meteoID];
        if (aModel != null) {
            return aModel;
        }
        // The cast requires context to be a TiempoActivity; any other Context throws
        // ClassCastException.
        val nAModel = HomeAdapterViewModel(context as TiempoActivity, localidadViewModel)
        try {
            adapterModels[localidadViewModel.locality.meteoID] = nAModel
        } catch (_: Exception) {
        }
        return nAModel
    }

    /**
     * Publish the localidades and the geocoder address
     */
    fun initLocalidades(localidades: ArrayList<Locality>, geocoderAddress: String) {
        // Sets value directly, which relies on viewModelScope running on the main thread; the
        // locality list is published before the address.
        viewModelScope.launch {
            getLocalidadesLiveData().value = localidades;
            getGeocoderLiveData().value = geocoderAddress;
        }
    }

    //Setters
    private var homeAdapterViewModel: AdapterHomeViewModel? = null
    private var homeElementsViewModel: HomeElementsViewModel? = null

    private var adapterLastViewModel: AdapterLastViewModel? = null

    internal fun setHomeAdapterViewModel(homeAdapterViewModel: AdapterHomeViewModel) {
        this.homeAdapterViewModel = homeAdapterViewModel
    }

    fun setAdapterLastViewModel(adapterLastViewModel: AdapterLastViewModel) {
        this.adapterLastViewModel = adapterLastViewModel
    }

    fun setHomeElementsViewModel(homeElementsViewModel: HomeElementsViewModel) {
        this.homeElementsViewModel = homeElementsViewModel
    }
}
