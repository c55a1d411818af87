/*
 * Base lifecycle for small widgets. Deletion passes the ids to updateWidgets with 1,
 * WidgetTipo.PEQUENO's id, enabling calls refreshAll, and updates redraw all widgets. Unlike the
 * digital and grande bases, it never calls Util.trackWidgetState.
 */
package widgets

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context

abstract class WidgetBaseProviderPequeno : AppWidgetProvider() {

	override fun onDeleted(context: Context, appWidgetIds: IntArray) {

		val wProvider = WidgetsProvider(context)
		
		wProvider.updateWidgets(appWidgetIds, 1)
		super.onDeleted(context, appWidgetIds)
	}

	override fun onEnabled(context: Context) {

		val wProvier = WidgetsProvider(context)
		
		wProvier.refreshAll()
		super.onEnabled(context)
	}

	override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {

		val wProvider = WidgetsProvider(context)
		wProvider.updateAllWidgets()
		super.onUpdate(context, appWidgetManager, appWidgetIds)
	}
}
