/*
 * Handles only the widget-update action. It logs an event and unregisters itself once. Then it
 * sets the flag, so a lifecycle observer given the same flag skips its own unregister.
 */
package aplicacion

import android.appwidget.AppWidgetManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import kotlin.jvm.internal.Ref

/** Stateful receiver that watches for `ACTION_APPWIDGET_UPDATE` and tears itself down. */
class WidgetUpdateReceiver(
    private val localidad: AdapterLocalidad,
    private val unregistered: Ref.BooleanRef,
) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        // Any other broadcast action is ignored, and the receiver stays registered.
        if (intent.action == AppWidgetManager.ACTION_APPWIDGET_UPDATE) {
            localidad.eventTracker.logNamedEvent("add_widget_menu")
            if (!unregistered.element) {
                localidad.activity.unregisterReceiver(this)
                localidad.registerReceiver2 = null
            }
            // Set even when the receiver was already unregistered, so the flag stays true from
            // here on.
            unregistered.element = true
        }
    }
}
