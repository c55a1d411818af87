/*
 * Registers news widgets in CatalogoWidgets. On update, each id lacking a NOTICIAS entry is added
 * with fixed default settings, and the refresh schedule is set with the REPLACE policy. Deletion
 * records widget state and passes the ids to updateWidgets with 9, NOTICIAS's id, and enabling
 * refreshes all.
 */
package widgets

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import androidx.work.ExistingPeriodicWorkPolicy
import localidad.MeteoID
import notificaciones.NotificationScheduler
import utiles.Util

class WidgetNoticias : AppWidgetProvider() {

	override fun onDeleted(context: Context, appWidgetIds: IntArray) {

		val wProvider = WidgetsProvider(context)
		Util.trackWidgetState(context)
		wProvider.updateWidgets(appWidgetIds, 9)
		super.onDeleted(context, appWidgetIds)
	}

	override fun onEnabled(context: Context) {

		val wProvider = WidgetsProvider(context)
		Util.trackWidgetState(context)
		wProvider.refreshAll()
		super.onEnabled(context)
	}

	override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {


		val catalogo = CatalogoWidgets.getInstance(context)

		val widgets = catalogo.widgets
		for (appWidgetId in appWidgetIds) {
			var existe = false

			// Scans the whole catalog for each id. A matching id with a different type still
			// counts as missing, so a NOTICIAS entry is added for it.
			for (widgetF in widgets) {
				if (appWidgetId == widgetF.widgetId &&
					widgetF.widgetType == WidgetTipo.NOTICIAS
				) {
					existe = true
				}
			}


			if (!existe) {

				val defaultMeteoId = MeteoID("0-0")
				val defaultPadding = 0
				val defaultSpanWidth = 0
				val defaultSpanHeight = 0
				val defaultCompact = false

				val widgetConfig = WidgetConfig(
					appWidgetId,
					defaultMeteoId,
					WidgetTipo.NOTICIAS.id,
					defaultPadding,
					defaultSpanWidth,
					defaultSpanHeight,
					defaultCompact
				)
				catalogo.addWidget(context, widgetConfig)
				// Runs once for every id added in this batch, each time with
				// ExistingPeriodicWorkPolicy.REPLACE.
				NotificationScheduler.scheduleRefresh(context, ExistingPeriodicWorkPolicy.REPLACE)
			}
		}

		super.onUpdate(context, appWidgetManager, appWidgetIds)
	}
}
