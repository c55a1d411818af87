package aplicacion

import java.util.TimerTask
import utiles.ShareBubbleLayout

/**
 * Both location callbacks below share the same refresh sequence; only LocationFoundListener also
 * selects the locality and shows the hint icon.
 */
class MisSitiosActivity {
    class LocationListener(
        private val activity: MisSitiosActivity,
    ) : app.location.LocationCallback {
        override fun onLocationResolved(
            localidad: localidad.Locality?,
            esDispositivo: Boolean,
        ) {
            // A null locality means no location was found, so the notification controls are reset
            // instead.
            if (localidad != null) {
                activity.dataStore.liveActivo = true
                // This callback marks the geocoder as unavailable and leaves selectedLocalidad
                // untouched.
                activity.dataStore.geocoderAvailable = false
                activity.binding.labelTwo.text =
                    localidad.getDisplayName(
                        isGeocoder = activity.dataStore.isGeocoderEnabled,
                        isVisitaRepetida = activity.dataStore.isVisitaMapa2,
                        direccion = activity.dataStore.geocoderAddress,
                    )
                // Stored before the list is refreshed, and the adapter is notified only after the
                // refresh and the empty-state update.
                activity.dataStore.ultimoIdVisto = localidad.meteoID
                refreshLocalidades(activity)
                updateEmptyStateStatic(activity)
                activity.localidadesAdapter.notifyDataSetChanged()
                activity.binding.notificationSwitch.visibility = android.view.View.VISIBLE
                activity.binding.progressBar.visibility = android.view.View.GONE
                activity.binding.notificar.visibility = android.view.View.VISIBLE
                activity.binding.notificar.setOnClickListener { view -> onLocationClick(activity, view) }
            } else {
                resetNotificationState(activity)
            }
        }

        companion object {
            fun onLocationClick(
                activity: MisSitiosActivity,
                view: android.view.View,
            ) {
                handleMyLocationClick(activity, view)
            }

            private fun handleMyLocationClick(
                activity: MisSitiosActivity,
                view: android.view.View,
            ) {
                // Keep the event name exactly as written so logged clicks stay under one name.
                activity.eventsController.logNamedEvent("click_campaing_mylocation")
                // The !! throws if no locality has been selected yet.
                activity.toggleLocalidadNotification(
                    activity.selectedLocalidad!!,
                    activity.binding.notificar,
                    view,
                )
            }
        }
    }

    class LocationFoundListener(
        private val activity: MisSitiosActivity,
    ) : app.location.LocationCallback {
        override fun onLocationResolved(
            localidad: localidad.Locality?,
            esDispositivo: Boolean,
        ) {
            // A null locality resets the notification controls instead.
            if (localidad != null) {
                activity.dataStore.liveActivo = true
                activity.dataStore.geocoderAvailable = true
                // Must run before updateNotificationIconFor below, which reads
                // activity.selectedLocalidad.
                setSelectedLocalidad(activity, localidad)
                activity.binding.labelTwo.text =
                    localidad.getDisplayName(
                        isGeocoder = activity.dataStore.isGeocoderEnabled,
                        isVisitaRepetida = activity.dataStore.isVisitaMapa2,
                        direccion = activity.dataStore.geocoderAddress,
                    )

                activity.binding.iconThree.visibility = android.view.View.VISIBLE
                activity.binding.iconThree.setOnClickListener { view -> onHintClick(activity, view) }
                updateStatusChipsStatic(activity)

                activity.dataStore.ultimoIdVisto = localidad.meteoID
                refreshLocalidades(activity)
                updateEmptyStateStatic(activity)
                activity.localidadesAdapter.notifyDataSetChanged()
                activity.binding.notificationSwitch.visibility = android.view.View.VISIBLE
                activity.binding.progressBar.visibility = android.view.View.GONE
                updateNotificationIconFor(
                    activity,
                    activity.selectedLocalidad,
                    activity.binding.notificar,
                )
                activity.binding.notificar.visibility = android.view.View.VISIBLE
                activity.binding.notificar.setOnClickListener { view -> onLocationClick(activity, view) }
            } else {
                resetNotificationState(activity)
            }
        }

        companion object {
            fun onHintClick(
                activity: MisSitiosActivity,
                view: android.view.View,
            ) {
                showHint(activity, view)
            }

            fun onLocationClick(
                activity: MisSitiosActivity,
                view: android.view.View,
            ) {
                handleMyLocationClick(activity, view)
            }

            private fun showHint(
                activity: MisSitiosActivity,
                view: android.view.View,
            ) {
                ShareBubbleLayout(activity).show(
                    anchors =
                        arrayOf(
                            ShareBubbleLayout.AnchorItem(
                                view,
                                activity.getString(R.string.sitios_no_lista),
                            ),
                        ),
                    root = activity.binding.root,
                )
            }

            private fun handleMyLocationClick(
                activity: MisSitiosActivity,
                view: android.view.View,
            ) {
                activity.eventsController.logNamedEvent("click_campaing_mylocation")
                activity.toggleLocalidadNotification(
                    activity.selectedLocalidad!!,
                    activity.binding.notificar,
                    view,
                )
            }
        }
    }

    class SearchTask(
        private val activity: MisSitiosActivity,
    ) : TimerTask() {
        /**
         * TimerTask runs on the Timer's own thread, so the search is posted to the UI thread.
         */
        override fun run() {
            activity.runOnUiThread { startSearch(activity) }
        }

        companion object {
            fun startSearch(activity: MisSitiosActivity) {
                runSearch(activity)
            }

            private fun runSearch(activity: MisSitiosActivity) {
                activity.buscador.search(true)
            }
        }
    }

    companion object {
        class DefaultViewModelFactoryProvider(
            private val activity: androidx.activity.ComponentActivity,
        ) : () -> androidx.lifecycle.ViewModelProvider.Factory {
            override fun invoke(): androidx.lifecycle.ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
        }

        class ViewModelStoreProvider(
            private val activity: androidx.activity.ComponentActivity,
        ) : () -> androidx.lifecycle.ViewModelStore {
            override fun invoke(): androidx.lifecycle.ViewModelStore = activity.viewModelStore
        }

        class CreationExtrasProvider(
            private val extrasProducer: (() -> androidx.lifecycle.viewmodel.CreationExtras)?,
            private val activity: androidx.activity.ComponentActivity,
        ) : () -> androidx.lifecycle.viewmodel.CreationExtras {
            /**
             * The producer's extras win when one is supplied; with no producer, the activity's
             * default extras are used.
             */
            override fun invoke(): androidx.lifecycle.viewmodel.CreationExtras =
                extrasProducer?.invoke()
                    ?: activity.defaultViewModelCreationExtras
        }
    }
}
