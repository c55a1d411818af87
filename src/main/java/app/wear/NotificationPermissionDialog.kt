/*
 * Shows a pre-prompt dialog about disabled notifications and, on confirmation, opens the system's
 * application-details settings screen for this package. The areNotificationsEnabled property asks
 * NotificationManagerCompat on each read, so callers can check it before calling
 * showNotificationPrompt and again later. Every way of closing the dialog reaches the dismiss
 * listener, which clears the selected state of the passed toggle view. The cancel button also
 * clears option9 when the host is the options screen.
 */
package app.wear

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.core.app.NotificationManagerCompat
import app.ui.binding.ScrollOptionsBinding
import aplicacion.OpcionesActivity
import aplicacion.TiempoActivity
import config.PreferenciasStore
import textos.comunes.IntentConstants
import eventos.AnalyticsTracker
import localidad.Locality
import utiles.ActivityResultHelper

/**
 * Manages the notification pre-prompt dialog, which leads the user to the
 * app's system settings to enable notifications.
 */
class NotificationPermissionDialog(contexto: Context) {

    /**
     * Used to build the dialog and query the permission. Its concrete activity type also decides
     * which launcher the settings intent goes through.
     */
    private val appContext: Context = contexto

    /**
     * Computed on each read, not cached, so it reflects whatever the system setting is at that
     * moment.
     */
    val areNotificationsEnabled: Boolean
        get() {
            val notificationManagerCompat = NotificationManagerCompat.from(appContext)
            return notificationManagerCompat.areNotificationsEnabled()
        }

    /**
     * Shows a pre-prompt dialog explaining notifications are disabled,
     * with options to open app settings or cancel.
     *
     * @param view         The notification toggle view (for selected state).
     * @param activity     The host activity.
     * @param dataStore    Preferences store.
     * @param footer       Options screen binding, may be null.
     * @param localidad    Current locality.
     * @param navegacion   Helper that launches the settings intent.
     */
    fun showNotificationPrompt(
        view: View?,
        activity: Activity,
        dataStore: PreferenciasStore,
        footer: ScrollOptionsBinding?,
        localidad: Locality,
        navegacion: ActivityResultHelper
    ) {
        val builder = AlertDialog.Builder(appContext)
        val analytics = AnalyticsTracker.getInstance(appContext)
        // Logged each time the prompt is built, before the user picks anything.
        analytics.logNamedEvent("preprompt_notification")

        val inflater: LayoutInflater = activity.layoutInflater
        val layout: View = inflater.inflate(2131558759, null)
        builder.setView(layout)

        builder.setPositiveButton(2131952142) { dialogInterface: DialogInterface, _: Int ->
            analytics.logNamedEvent("preprompt_setting_notification")
            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
            val packageName = activity.packageName
            val uri = Uri.fromParts(IntentConstants.URI_SCHEME, packageName, null)
            intent.data = uri
            // If no activity handles the intent, the launch is skipped, but the dialog is still
            // dismissed below.
            if (intent.resolveActivity(activity.packageManager) != null) {
                // The launcher is picked by the type of the constructor context, not of the
                // activity argument. Only when that context is neither activity type does the
                // helper launch with its own request code.
                if (appContext is TiempoActivity) {
                    appContext.launcherIntent.launch(intent)
                } else if (appContext is OpcionesActivity) {
                    appContext.activityResultLauncher.launch(intent)
                } else {
                    navegacion.launch(intent, 666)
                }
            }
            dialogInterface.dismiss()

            // This runs right after the settings screen is launched, not when the user returns. If
            // the option24 detail holds a one-character text, the current locality is stored as
            // tBarraMeteoId. Its display name, built from the geocoder and map-visit preferences,
            // then replaces that text; a longer text is left untouched.
            if (activity is OpcionesActivity && footer != null) {
                if (footer.option24.getDetail().text.length == 1) {
                    dataStore.tBarraMeteoId = localidad.meteoID
                    val isGeocoder = dataStore.isGeocoder
                    val isVisitaMapa2 = dataStore.isVisitaMapa2
                    val geocoderAddress = dataStore.geocoderAddress
                    footer.option24.getDetail().text = localidad.getDisplayName(isGeocoder, isVisitaMapa2, geocoderAddress)
                }
            }
        }
        // Cancelling leaves both the passed toggle and, on the options screen, option9 unselected.
        builder.setNegativeButton(2131952399) { dialogInterface: DialogInterface, _: Int ->
            analytics.logNamedEvent("preprompt_cancel_notification")
            dialogInterface.dismiss()
            view?.isSelected = false
            if (activity is OpcionesActivity && footer != null) {
                footer.option9.isSelected = false
            }
        }

        val dialog: AlertDialog = builder.create()

        // Tapping anywhere on the custom content closes the dialog without logging a cancel event.
        layout.setOnClickListener { view1: View? ->
            dialog.dismiss()
            view?.isSelected = false
        }

        // Every dismissal reaches this listener, whether by a button, an outside touch, back or
        // the layout tap. So the toggle ends unselected even after the positive button.
        dialog.setOnDismissListener { view?.isSelected = false }
        dialog.setCanceledOnTouchOutside(true)
        dialog.setCancelable(true)
        dialog.show()
    }
}
