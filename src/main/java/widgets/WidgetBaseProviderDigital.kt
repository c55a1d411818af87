/*
 * Shared lifecycle for digital widgets. Deletion passes the ids to WidgetsProvider.updateWidgets
 * with 4, the id of WidgetTipo.DIGITAL, and then records widget state. Enabling records state and
 * refreshes all, and any update redraws everything.
 */
package widgets

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import utiles.Util

abstract class WidgetBaseProviderDigital : AppWidgetProvider() {

	override fun onDeleted(context: Context, appWidgetIds: IntArray) {

		val wProvider = WidgetsProvider(context)
		
		wProvider.updateWidgets(appWidgetIds, 4)
		Util.trackWidgetState(context)
		super.onDeleted(context, appWidgetIds)
	}

	override fun onEnabled(context: Context) {

		val wProvider = WidgetsProvider(context)
		Util.trackWidgetState(context)
		wProvider.refreshAll()
		super.onEnabled(context)
	}

	override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager,
						  appWidgetIds: IntArray) {

		val wProvider = WidgetsProvider(context)
		// The given appWidgetIds are ignored, and every widget is redrawn.
		wProvider.updateAllWidgets()
		super.onUpdate(context, appWidgetManager, appWidgetIds)
	}
}
