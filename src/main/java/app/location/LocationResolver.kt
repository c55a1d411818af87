/*
 * Turns a GPS fix into a locality in the stored catalogue and keeps the principal locality,
 * preferences and widgets in step with it. reverseGeocode asks SearchManager for localities near
 * the fix. notifyResults takes the first hit and, when the geocoder preference is on, fetches a
 * street address before resolveLocality runs. A locality already in the catalogue is switched to
 * at once. An unknown one waits in pendingLocality until ForecastController answers through
 * onResult, and only then is it added. Most paths end in onLocationResolved, whose boolean is true
 * when the principal locality or the stored address changed.
 */
package app.location

import android.content.Context
import android.location.Location
import android.os.Build
import aplicacion.AppMaintenance
import com.obvavia.datoskit.pred.api.PredResponse
import com.obvavia.datoskit.retrofit.RetrofitTags
import config.PaisesControlador
import config.PreferenciasStore
import java.util.ArrayList
import localidad.CatalogoLocalidades
import localidad.Localidad
import localidad.Locality
import prediccion.ForecastCallback
import prediccion.ForecastController
import requests.AddressCallback
import requests.GeocoderNewRequest
import requests.ReverseGeocoderTask
import search.CallbackManager
import search.SearchManager
import widgets.CatalogoWidgets

class LocationResolver(
    private val context: Context,
    private val location: Location,
    private val callback: LocationCallback?
) : CallbackManager, ForecastCallback {

    private val localityCatalog: CatalogoLocalidades = CatalogoLocalidades.getInstance(context)
    private val forecastController: ForecastController = ForecastController.getInstance(context)
    /**
     * Principal locality captured at the start of resolveLocality; onResult uses it to decide
     * whether the new locality replaces it or is simply added.
     */
    private var currentLocality: Locality? = null
    private val prefs: PreferenciasStore = PreferenciasStore.getInstance(context)
    /**
     * Set only for a locality not yet in the catalogue, from the forecast request until onResult
     * clears it.
     */
    private var pendingLocality: Locality? = null

    fun reverseGeocode() {
        SearchManager(this, context)
            .searchGps(context, location.latitude, location.longitude)
    }

    /**
     * Responses with a tag other than SRCH_V1_GPS are ignored and get no callback; errors and
     * empty results report null with false.
     */
    override fun notifyResults(type: RetrofitTags, result: ArrayList<Localidad>?, error: Boolean) {
        if (!error) {
            if (type == RetrofitTags.SRCH_V1_GPS) {
                if (result != null && result.isNotEmpty()) {
                    val localidad = result[0] as Localidad
                    if (prefs.isGeocoder) {
                        // API 33 and above use GeocoderNewRequest, and older versions run
                        // ReverseGeocoderTask; either way the address, possibly null, reaches
                        // resolveLocality together with the same search hit.
                        if (Build.VERSION.SDK_INT >= 33) {
                            GeocoderNewRequest(
                                context,
                                location,
                                object : AddressCallback {
                                    override fun onAddress(ubicacion: String?) {
                                        resolveLocality(localidad, ubicacion)
                                    }
                                }
                            ).getFromLocation()
                        } else {
                            ReverseGeocoderTask(
                                context,
                                location,
                                object : AddressCallback {
                                    override fun onAddress(ubicacion: String?) {
                                        resolveLocality(localidad, ubicacion)
                                    }
                                }
                            ).execute()
                        }
                    } else {
                        // With the geocoder preference off, the locality's own name is used as the
                        // address.
                        resolveLocality(localidad, localidad.nombre)
                    }
                } else {
                    callback?.onLocationResolved(null, false)
                }
            }
        } else {
            callback?.onLocationResolved(null, false)
        }
    }

    override fun onResult(prediccionResponse: PredResponse?, cached: Boolean) {
        if (prediccionResponse != null) {
            if (pendingLocality != null) {
                // An empty catalogue takes the new locality directly, with no principal to demote
                // and no toolbar update or refresh.
                if (localityCatalog.count == 0) {
                    localityCatalog.addLocalidad(pendingLocality!!, context)
                } else {
                    if (currentLocality != null) {
                        // If the old principal was the last one viewed, the last-viewed id moves
                        // to the new locality.
                        if (prefs.ultimoIdVisto == currentLocality!!.meteoID) {
                            prefs.setUltimoIdVisto(pendingLocality!!.meteoID)
                        }

                        // A principal that was not searched for is removed once the new locality
                        // is added; a searched one stays in the catalogue with its flag cleared.
                        if (!currentLocality!!.buscada) {
                            localityCatalog.addLocalidad(pendingLocality!!, context)
                            localityCatalog.removeLocalidad(context, currentLocality!!.meteoID)
                        } else {
                            localityCatalog.setLocalidadFlag(context, currentLocality!!, false)
                            localityCatalog.addLocalidad(pendingLocality!!, context)
                        }
                    } else {
                        localityCatalog.addLocalidad(pendingLocality!!, context)
                    }

                    if (prefs.isLocalidadesDesplegadas) {
                        prefs.setTBarraMeteoId(pendingLocality!!.meteoID)
                        AppMaintenance(context).refresh()
                    }
                }

                // Widgets are pointed at the new id on every successful forecast, including the
                // empty-catalogue case.
                CatalogoWidgets.getInstance(context)
                    .saveUpdatedWidgets(context, pendingLocality!!.meteoID)

                callback?.onLocationResolved(pendingLocality, true)
            } else {
                callback?.onLocationResolved(null, false)
            }
        } else {
            callback?.onLocationResolved(null, false)
        }

        // Cleared on every exit, so a repeated onResult reports null rather than adding the same
        // locality twice.
        pendingLocality = null
    }

    /**
     * Compares the search hit with the catalogue's principal: an unknown id starts a forecast
     * fetch, a different known id takes over the principal's place, and the same id only updates
     * the stored address.
     */
    private fun resolveLocality(localidad: Localidad, ubicacion: String?) {
        var saveWidgets = false
        currentLocality = localityCatalog.principal
        val existingLocality = localityCatalog.findLocalidad(localidad.meteoId)

        if (existingLocality == null) {
            // Unknown locality: it is only stored once its forecast has been fetched
            PaisesControlador.getInstance(context).updateCountry(localidad.codigo)
            pendingLocality = Locality(localidad, false, 0, true, prefs.notificarLive)

            if (ubicacion != null) {
                prefs.setGeocoderAddress(ubicacion)
            } else {
                prefs.setGeocoderAddress("")
            }

            forecastController.fetchForecast(context, pendingLocality!!, this)
        } else {
            if (currentLocality != null) {
                if (currentLocality!!.meteoID != existingLocality.meteoID) {
                    saveWidgets = true

                    if (ubicacion != null) {
                        prefs.setGeocoderAddress(ubicacion)
                    } else {
                        prefs.setGeocoderAddress("")
                    }

                    if (prefs.ultimoIdVisto == currentLocality!!.meteoID) {
                        prefs.setUltimoIdVisto(existingLocality.meteoID)
                    }

                    // The known locality is flagged before the old principal is removed or
                    // unflagged, with the same split on buscada as in onResult.
                    localityCatalog.setLocalidadFlag(context, existingLocality, true)

                    if (!currentLocality!!.buscada) {
                        localityCatalog.removeLocalidad(context, currentLocality!!.meteoID)
                    } else {
                        localityCatalog.setLocalidadFlag(context, currentLocality!!, false)
                    }

                    callback?.onLocationResolved(existingLocality, true)
                } else {
                    // Same locality as before, so only a new address counts as a change; with no
                    // callback this branch stores nothing at all.
                    if (callback != null) {
                        if (ubicacion != null) {
                            if (prefs.geocoderAddress != ubicacion) {
                                saveWidgets = true
                                prefs.setGeocoderAddress(ubicacion)
                                callback.onLocationResolved(currentLocality, true)
                            } else {
                                callback.onLocationResolved(currentLocality, false)
                            }
                        } else {
                            // A missing address clears the stored one but is still reported as no
                            // change.
                            prefs.setGeocoderAddress("")
                            callback.onLocationResolved(currentLocality, false)
                        }
                    }
                }
            } else {
                // No principal yet, so the known locality is flagged and reported as changed.
                saveWidgets = true

                if (ubicacion != null) {
                    prefs.setGeocoderAddress(ubicacion)
                } else {
                    prefs.setGeocoderAddress("")
                }

                localityCatalog.setLocalidadFlag(context, existingLocality, true)

                callback?.onLocationResolved(existingLocality, true)
            }
            // Runs for every known locality, even when nothing changed, so while
            // isLocalidadesDesplegadas is set each pass rewrites the toolbar id and refreshes the
            // app.
            if (prefs.isLocalidadesDesplegadas) {
                prefs.setTBarraMeteoId(existingLocality.meteoID)
                AppMaintenance(context).refresh()
            }
            // Widgets are saved only when the principal locality or the stored address changed.
            if (saveWidgets) {
                CatalogoWidgets.getInstance(context)
                    .saveUpdatedWidgets(context, existingLocality.meteoID)
            }
        }
    }
}
