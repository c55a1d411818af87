/*
 * Shows a single-choice dialog of air-quality data providers with the stored choice preselected.
 * When the user picks one, it stores the new provider, clears the cached air-quality files and
 * refreshes whichever screen opened the dialog. The stored provider is 1-based (1 to 3) while
 * dialog positions are 0-based, so the code subtracts one to preselect a row and maps the row back
 * on click. From QAirActivity, the activity receives the new request source, reloads, and has its
 * periodic refresh work replaced. From OpcionesActivity, the ad details are updated instead.
 */
package airquality

import android.app.Activity
import android.content.DialogInterface

import androidx.work.ExistingPeriodicWorkPolicy

import aplicacion.OpcionesActivity
import aplicacion.QAirActivity
import aplicacion.RadioAdapter

import app.cache.CacheDirectories

import com.google.android.material.dialog.MaterialAlertDialogBuilder

import com.obvavia.datoskit.qair.api.QAirRequestSource

import config.PreferenciasStore

import eventos.AnalyticsTracker

import notificaciones.NotificationScheduler

class QAirSourceDialog(
    private val dataStore: PreferenciasStore,
    private val eventsController: AnalyticsTracker
) {

    fun showSourceDialog(context: Activity): QAirRequestSource {

        var confSource = 1
        var source: QAirRequestSource = QAirRequestSource.OBVAVIA
        val builder = MaterialAlertDialogBuilder(context)
        builder.setTitle(R.string.text_opciones_grado)
        // A stored value of 3 becomes position 2, and a stored value outside 1 to 3 gives a
        // position with no matching row.
        confSource = dataStore.proveedorAqi - 1
        val itemNames = context.resources.getStringArray(R.array.aqi_sources)
        val radioAdapter = RadioAdapter(context, itemNames, false)
        radioAdapter.setSelectedPosition(confSource)
        builder.setSingleChoiceItems(radioAdapter, confSource, DialogInterface.OnClickListener { dialog, which->
            when (which) {
                0 -> {
                    confSource = 1
                }
                1 -> {
                    confSource = 2
                }
                2 -> {
                    confSource = 3
                }
            }
            source = QAirLabels().toRequestSource(confSource)
            dataStore.proveedorAqi = confSource
            // Runs after the new provider is stored, so the next load cannot reuse files that were
            // fetched before the change.
            CacheDirectories.clearDirectory(context, CacheDirectories.qairDir)

            dataStore.setProxHorasVisible(true)
            when (context) {
                is QAirActivity -> {
                    dataStore.setProxHorasVisible(true)
                    context.source = source
                    context.loadHybrid()
                    // REPLACE cancels any existing periodic refresh work under the same name and
                    // enqueues the new request in its place.
                    NotificationScheduler.scheduleRefresh(context, ExistingPeriodicWorkPolicy.REPLACE)
                }
                is OpcionesActivity -> {
                    dataStore.visitadoPremium = true
                    context.updateAdsDetail()
                }
            }
            dialog.dismiss()
        })

        // The empty handler only closes the dialog, so cancelling leaves the stored provider and
        // the cache untouched.
        builder.setNegativeButton(android.R.string.cancel, { dialog, which -> })
        val alert = builder.create()
        alert.show()

        return source
    }

}
