/*
 * Reacts to a resolved or missing location by choosing which forecast to fetch and which callback
 * handles it. A forced update fetches the given locality and updates stored settings. Otherwise, a
 * null locality falls back to the main locality and uses the latch-based callback. An expired
 * forecast is re-fetched with the refresh callback. A still-valid forecast only redraws its views.
 */
package aplicacion

import android.view.View
import app.location.LocationCallback
import localidad.Locality
import prediccion.ForecastController

/**
 * Clase LocationSelectionListener
 * Callback cuando se selecciona una localidad.
 */
class LocationSelectionListener(private val fragment: TiempoFragment) : LocationCallback {

    override fun onLocationResolved(locality: Locality?, forceUpdate: Boolean) {
        var locality = locality

        // A forced update with a null locality does nothing.
        if (forceUpdate) {
            if (locality != null) {
                // With no binding there is no progress bar to show. Instead, the locality is saved
                // as the last one seen and the header is updated without a fetch.
                if (fragment.binding != null) {
                    val controller = ForecastController.getInstance(fragment.hostActivity)
                    fragment.binding!!.progressBar?.visibility = View.VISIBLE
                    controller.fetchForecast(
                        fragment.hostActivity,
                        locality,
                        ForecastLoadedCallback(fragment)
                    )
                } else {
                    // Guardar la localidad como última vista
                    fragment.dataStore.ultimoIdVisto = locality.meteoID
                    fragment.updateLocalidadHeader()
                }

                // Si se despliegan localidades en la barra de localidades
                if (fragment.dataStore.isLocalidadesDesplegadas) {
                    fragment.dataStore.tBarraMeteoId = locality.meteoID
                }

                // This check repeats the one above, so stored bar ID and maintenance refresh
                // happen together only when localities are expanded.
                if (fragment.dataStore.isLocalidadesDesplegadas) {
                    AppMaintenance(fragment.hostActivity).refresh()
                }
            }
        } else {
            // The original argument is kept here because locality may be replaced by the main
            // locality below.
            val newLocation = locality

            // Actualizar la prognosis de la localidad
            if (newLocation == null) {
                // Both a null result and a missing localidades collection leave locality null, and
                // then nothing is fetched.
                locality = fragment.localidades?.principal
                // Comprobar prognosis de la nueva localidad
                if (locality != null) {
                    val controller = ForecastController.getInstance(fragment.hostActivity)
                    fragment.binding?.progressBar?.visibility = View.VISIBLE
                    controller.fetchForecast(
                        fragment.hostActivity,
                        locality,
                        ForecastLocationLoadedCallback(fragment, locality)
                    )
                }
            }

            // Comprobar la caducidad de la prognosis
            if (newLocation?.isPredExpired() == true) {
                val controller = ForecastController.getInstance(fragment.hostActivity)
                fragment.binding!!.progressBar?.visibility = View.VISIBLE
                controller.fetchForecast(
                    fragment.hostActivity,
                    newLocation,
                    ForecastRefreshCallback(fragment)
                )
            } else if (newLocation != null) {
                fragment.adapter?.refreshPredictionViews(newLocation)
            }
        }
    }
}
