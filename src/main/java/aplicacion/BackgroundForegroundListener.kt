/*
 * Lifecycle observer that refreshes analytics user properties each time the observed owner starts.
 * onStart runs three steps in order. It clears unset remote-config keys in Firebase Analytics,
 * records the notification-permission state and may schedule notifications, then records consent,
 * live mode, location count, the TBARRA notification state and the location-permission level.
 * Every value is read fresh from the shared singletons on each call.
 */
package aplicacion

import android.Manifest
import android.content.Context
import android.os.Build
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.google.firebase.analytics.FirebaseAnalytics
import com.obvavia.cmp.CMP
import config.PreferenciasStore
import localidad.CatalogoLocalidades
import notificaciones.NotificationChannels
import notificaciones.NotificationScheduler
import eventos.AnalyticsTracker
import eventos.EventConfig
import app.wear.NotificationPermissionDialog
import utiles.LocationPermissionHelper
import utiles.Util
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class BackgroundForegroundListener(val context: Context) : DefaultLifecycleObserver {

    /**
     * Writes each property through AnalyticsTracker, and also records widget state through Util.
     */
    private fun reportAnalyticsState() {
        val c = AnalyticsTracker.getInstance(context)

        val pref = PreferenciasStore.getInstance(context)
        val loc = CatalogoLocalidades.getInstance(context)

        val cmp = CMP.getInstance(context)
        // "true" is written only when the selection value equals 1, and any other value writes
        // "false".
        c.setUserProperty("cmp_status", if (cmp.getCmpUserSelectionForAds() == 1) "true" else "false")

        c.setUserProperty("live", pref.isLive().toString())
        c.setUserProperty("num_locations", loc.count.toString())

        var externalAddon = NotificationChannels.isChannelEnabled("TBARRA", context)
        // Reports "true" only when the TBARRA channel is enabled, preferences are active and the
        // app may post notifications.
        externalAddon = externalAddon && pref.isPreferenciasActive() && NotificationPermissionDialog(context).areNotificationsEnabled
        c.setUserProperty("external_addon", externalAddon.toString())

        val hasFinePermission = LocationPermissionHelper.isPermissionGranted(context, Manifest.permission.ACCESS_FINE_LOCATION)
        val hasCoarsePermission = LocationPermissionHelper.isPermissionGranted(context, Manifest.permission.ACCESS_COARSE_LOCATION)

        // "background" requires an API level above Q plus the background permission. For example,
        // API 31 with fine and background permissions reports "background_fine", while Q itself
        // always reports "foreground".
        val llmode = if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q && LocationPermissionHelper.isPermissionGranted(context, Manifest.permission.ACCESS_BACKGROUND_LOCATION)) "background" else "foreground"

        if (hasFinePermission) {
            c.setUserProperty("perm_location", "${llmode}_fine")
        } else if (hasCoarsePermission) {
            c.setUserProperty("perm_location", "${llmode}_coarse")
        }
        // Fine permission wins over coarse. With neither granted the value is "denied", so exactly
        // one value is written on every call.
        if (!hasFinePermission && !hasCoarsePermission) {
            c.setUserProperty("perm_location", "denied")
        }

        Util.trackWidgetState(context)
    }

    fun actualizarPermisoNotificacion() {
        val eventsController = AnalyticsTracker.getInstance(context)

        // Because the first clause requires Tiramisu or later, the S_V2 bound never holds, so
        // "false" is recorded only on Tiramisu or later with notifications disabled. Below
        // Tiramisu the else branch always runs.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && (Build.VERSION.SDK_INT <= Build.VERSION_CODES.S_V2 || !NotificationPermissionDialog(context).areNotificationsEnabled)) {
            eventsController.setUserProperty("perm_notifications", "false")
        } else {
            // This runs on the IO dispatcher and is not awaited, so onStart continues before the
            // property is set and scheduling finishes.
            CoroutineScope(Dispatchers.IO).launch {
                eventsController.setUserProperty("perm_notifications", "true")
                NotificationScheduler.schedule(context, true)
            }
        }
    }

    /**
     * The steps run in the order listed before the superclass call.
     */
    override fun onStart(owner: LifecycleOwner) {
        logTestPositionAds()
        actualizarPermisoNotificacion()
        reportAnalyticsState()
        super.onStart(owner)
    }

    fun logTestPositionAds() {
        val e = EventConfig.getInstance()
        e.refreshConfig()
        val firebaseAnalytics = FirebaseAnalytics.getInstance(context)

        // Each listed key missing from getUserProperties() is passed to setUserProperty with null.
        for (s in arrayOf("test_position_ads")) {
            if (e.userProperties[s] == null)
                firebaseAnalytics.setUserProperty(s, null)
        }
    }
}
