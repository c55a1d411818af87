/*
 * Decides which single prompt, if any, to show when the main activity is created or resumed, and
 * then shows it. show first asks the shared PopupHolder whether a popup is still pending, then
 * calls determinePopupType, which tests conditions in a fixed priority order: widget offer,
 * notification permission, rating, background location. The popup cycle given at construction
 * filters that result. The resume cycle handles the widget and rating paths, and the create cycle
 * handles the background-location and notification paths. Preferences in the store record what has
 * been offered, and isShown tells the holder that a rating prompt has appeared.
 */
package config

import aplicacion.PackageManagerBackgroundLabelHelper
import aplicacion.TiempoActivity
import android.appwidget.AppWidgetManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Typeface
import android.os.Build
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import app.ui.binding.ListRowBinding
import app.ui.binding.RadioItemBinding
import androidx.core.content.ContextCompat
import eventos.AnalyticsTracker
import localidad.Locality
import app.wear.NotificationPermissionDialog
import profile.Profile
import utiles.XiaomiHelper
import widgets.CatalogoWidgets
import widgets.WidgetConfig
import widgets.WidgetMaster
import widgets.WidgetTipo

class PopupController(
    private val popupCycle: PopupCycle,
    val actividad: TiempoActivity,
    private val profile: Profile,
    private val dataStore: PreferenciasStore,
    val eventsController: AnalyticsTracker,
    private val ratingManager: RatingManager?,
    private val locality: Locality?,
    private val alertDialog: AlertDialog?
) {
    /**
     * Set only when handleRating shows the rating prompt; PopupHolder.isPopupPending reads it to
     * stop further popups.
     */
    var isShown = false
        private set

    /**
     * True when any configured widget in the catalogue has the master type; an empty list gives
     * false.
     */
    private val hasWidgetInstalled: Boolean
        get() {
            val catalogoWidgets = CatalogoWidgets.getInstance(actividad)
            val widgets = catalogoWidgets.widgets

            if (widgets != null && widgets.isEmpty()) {
                return false
            }

            for (i in widgets) {
                val type = (i as WidgetConfig).widgetType
                if (type == WidgetTipo.MASTER) {
                    return true
                }
            }

            return false
        }

    /**
     * Explains why background location is needed and, on continue, asks the system for it with
     * request code 1235; Android delivers the answer to the activity's permission-result callback.
     */
    private fun showBackgroundLocationDialog() {
        val builder = AlertDialog.Builder(actividad, R.style.SimpleActivity)
        val radioItemBinding = RadioItemBinding.inflate(actividad.layoutInflater)
        var dialog: AlertDialog? = null

        // On API 30 and later the radio label uses the system's own wording for the background
        // option, read through the package manager.
        if (Build.VERSION.SDK_INT >= 30) {
            radioItemBinding.radio.text = PackageManagerBackgroundLabelHelper.getBackgroundPermissionLabel(actividad.packageManager)
        }

        builder.setView(radioItemBinding.getRoot())
        builder.setPositiveButton(R.string.continuar) { dialogInterface, _ ->
            actividad.requestPermissions(arrayOf("android.permission.ACCESS_BACKGROUND_LOCATION"), 1235)
        }
        builder.setNegativeButton(R.string.atras) { dialogInterface, _ ->
            if (dialog != null && dialog!!.isShowing && !actividad.isFinishing && !actividad.isDestroyed && dialogInterface != null) {
                dialogInterface.dismiss()
            }
        }
        // Every dismissal sets the stored background-location flag, whichever button or gesture
        // closed the dialog.
        builder.setOnDismissListener {
            dataStore.setNotificationLocalizacionBackground(true)
        }
        dialog = builder.create() as AlertDialog
        dialog.show()
    }

    private fun showNoPopup() {
        // No-op
    }

    /**
     * Logs the secondary view before launching the activity's launcher for the POST_NOTIFICATIONS
     * permission.
     */
    private fun requestNotificationPermission() {
        eventsController.trackSecondaryView("localidad_localidad", "perm_notification")
        actividad.launcherPermission.launch("android.permission.POST_NOTIFICATIONS")
    }

    private fun showPremium() {
        Profile.openPremium(actividad)
    }

    /**
     * Counts down before asking for a rating. A positive counter is only decremented, for example
     * 3 becomes 2. At zero, and only if the stored choice is MAS_TARDE, the prompt is shown and
     * isShown set once more than 24 hours (86400000 ms) have passed since the last feedback.
     * Within those 24 hours the counter restarts at the default refresh interval. Other choices
     * and negative counters change nothing.
     */
    private fun handleRating() {
        val remainingRatingCount = dataStore.contadorValoracionRestante
        if (remainingRatingCount > 0) {
            dataStore.setContadorValoracionRestante(remainingRatingCount - 1)
            return
        }

        if (remainingRatingCount == 0) {
            val ratingType = ratingManager?.valoracion?.tipo
            if (ratingType == ValoracionTipo.MAS_TARDE) {
                if (System.currentTimeMillis() - dataStore.getFeedbackTime() > 86400000L) {
                    actividad.muestraValoracion()
                    isShown = true
                } else {
                    dataStore.setContadorValoracionRestante(dataStore.defaultRefreshInterval)
                }
            }
        }
    }

    /**
     * Instance shortcut that passes this controller's activity, store and tracker to the shared
     * companion version.
     */
    private fun showWidgetDialog() = showWidgetDialog(actividad, dataStore, eventsController)

    companion object {
        /** The widget dialog, which offers to pin the resizable widget; the settings' Widgets row shows it too. */
        @JvmStatic
        fun showWidgetDialog(actividad: AppCompatActivity, dataStore: PreferenciasStore, eventsController: AnalyticsTracker) {
            val builder = AlertDialog.Builder(actividad, R.style.SimpleActivity)
            val listRowBinding = ListRowBinding.inflate(actividad.layoutInflater)
            var dialog: AlertDialog? = null

            builder.setView(listRowBinding.getRoot())
            // The pin request is sent only while the app process is at least STARTED and the
            // launcher supports pinning. The immutable broadcast is the success callback the
            // launcher sends once the widget is placed. The receiver below is registered whether
            // or not the request was sent.
            builder.setPositiveButton(actividad.resources.getString(R.string.configurar)) { _, _ ->
                val instance = AppWidgetManager.getInstance(actividad)
                val componentName = ComponentName(actividad, WidgetMaster::class.java)

                if (ProcessLifecycleOwner.get().lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
                    if (instance != null && instance.isRequestPinAppWidgetSupported) {
                        // 67108864 = PendingIntent.FLAG_IMMUTABLE
                        val pendingIntent = PendingIntent.getBroadcast(
                            actividad,
                            0,
                            Intent("android.appwidget.action.APPWIDGET_UPDATE"),
                            67108864
                        )
                        instance.requestPinAppWidget(componentName, null, pendingIntent)
                    }
                }

                // Shared by the receiver and the lifecycle observer so the receiver is
                // unregistered exactly once, whichever of the two fires first.
                var hasAttemptedToUpdate = false

                val widgetUpdateReceiver = object : BroadcastReceiver() {
                    override fun onReceive(context: Context, intent: Intent) {
                        // The first matching broadcast logs widget_motivate and unregisters the
                        // receiver; a later onDestroy then sees the flag and skips a second
                        // unregister.
                        if (intent.action != "android.appwidget.action.APPWIDGET_UPDATE") return
                        eventsController.logNamedEvent("widget_motivate")
                        val updated = hasAttemptedToUpdate
                        if (!updated) {
                            actividad.unregisterReceiver(this)
                        }
                        hasAttemptedToUpdate = true
                    }
                }

                // 4 = Context.RECEIVER_NOT_EXPORTED
                actividad.registerReceiver(
                    widgetUpdateReceiver,
                    IntentFilter("android.appwidget.action.APPWIDGET_UPDATE"),
                    4
                )

                // onDestroy unregisters the receiver unless the broadcast has already done so.
                actividad.lifecycle.addObserver(object : androidx.lifecycle.DefaultLifecycleObserver {
                    override fun onDestroy(owner: androidx.lifecycle.LifecycleOwner) {
                        if (!hasAttemptedToUpdate) {
                            actividad.unregisterReceiver(widgetUpdateReceiver)
                        }
                        hasAttemptedToUpdate = true
                    }
                })
            }

            builder.setNegativeButton(R.string.atras) { dialogInterface, _ ->
                if (dialog != null && dialog!!.isShowing && !actividad.isFinishing && !actividad.isDestroyed && dialogInterface != null) {
                    dialogInterface.dismiss()
                }
            }

            // Every dismissal stores 0 through setShowPopUpWidget, while the widget branch of
            // determinePopupType requires showPopUpWidget to equal 2.
            builder.setOnDismissListener {
                dataStore.setShowPopUpWidget(0)
            }

            dialog = builder.create() as AlertDialog
            dialog.show()

            // Styling happens after show because AlertDialog.getButton returns the button only
            // once the dialog has been shown.
            val dialogButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE)
            dialogButton.setTextColor(ContextCompat.getColor(actividad, R.color.obvaviaRojo))
            dialogButton.setBackgroundColor(ContextCompat.getColor(actividad, R.color.blancoGris))
            dialogButton.setTypeface(null, Typeface.BOLD)
            dialogButton.setPadding(24, 24, 24, 24)
        }
    }

    /**
     * Checks run by priority and the first match wins. The widget offer needs a locality, API 31
     * or later, a widget setting of 2, a non-empty catalogue without a master widget, and a
     * failing vendor-feature check. The notification branch needs API 33 or later, the stored flag
     * unset and notifications disabled. It sets that flag as a side effect, even when called from
     * the resume cycle. The rating branch repeats handleRating's zero-counter test.
     */
    fun determinePopupType(): PopupType {
        if (locality != null && Build.VERSION.SDK_INT >= 31 && dataStore.showPopUpWidget == 2 && CatalogoWidgets.getInstance(actividad).widgets.size > 0 && !hasWidgetInstalled && !XiaomiHelper.getInstance(actividad).canUseXiaomiFeature()) {
            return PopupType.WIDGET
        }

        if (locality != null && !dataStore.hasNotificationPermiso() && Build.VERSION.SDK_INT >= 33) {
            val popupNotificationLocalizacionAlreadyShownOnCreate = NotificationPermissionDialog(actividad).areNotificationsEnabled
            if (!popupNotificationLocalizacionAlreadyShownOnCreate) {
                dataStore.setNotificationPermiso(true)
                return PopupType.NOTIFICATIONS
            }
        }

        val remainingRatingCount = dataStore.contadorValoracionRestante
        if (remainingRatingCount == 0) {
            val ratingType = ratingManager?.valoracion?.tipo
            if (ratingType == ValoracionTipo.MAS_TARDE && System.currentTimeMillis() - dataStore.getFeedbackTime() > 86400000L) {
                return PopupType.VALORACION
            }
        }

        // checkSelfPermission returns 0 for PERMISSION_GRANTED, so fine location must be granted
        // and background location not. A visit count of 3 qualifies, while 2 does not.
        if (!dataStore.hasNotificationLocalizacion() && Build.VERSION.SDK_INT >= 30 &&
            actividad.checkSelfPermission("android.permission.ACCESS_FINE_LOCATION") == 0 &&
            actividad.checkSelfPermission("android.permission.ACCESS_BACKGROUND_LOCATION") != 0 &&
            dataStore.getNumVisitas() > 2) {
            return PopupType.LOCALIZACIONBACKGROUND
        }

        return PopupType.NOPOPUP
    }

    /**
     * Does nothing unless the holder reports a pending popup, which needs a registered controller
     * whose rating prompt has not yet appeared.
     */
    fun show() {
        if (!PopupHolder.getInstance().isPopupPending()) return

        when (popupCycle) {
            PopupCycle.RESUME -> {
                when (determinePopupType()) {
                    PopupType.WIDGET -> showWidgetDialog()
                    PopupType.PREMIUM -> showPremium()
                    // On resume, every type other than widget and premium reaches handleRating, so
                    // the rating countdown advances on each of those resumes.
                    PopupType.VALORACION -> handleRating()
                    else -> handleRating()
                }
            }
            PopupCycle.CREATE -> {
                // On create only the two permission prompts are acted on; widget and rating
                // results are ignored here.
                when (determinePopupType()) {
                    PopupType.LOCALIZACIONBACKGROUND -> showBackgroundLocationDialog()
                    PopupType.NOTIFICATIONS -> requestNotificationPermission()
                    else -> showNoPopup()
                }
            }
        }
    }
}
