/*
 * Base widget provider that delegates to a WidgetsProvider created for each callback. Removed
 * widgets are passed to updateWidgets with the number 6 once widget state is recorded; the first
 * enabling records state and refreshes every widget.
 */
package widgets

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import utiles.Util

abstract class WidgetProvider6 : AppWidgetProvider() {
    override fun onDeleted(context: Context, appWidgetIds: IntArray) {
        val provider = WidgetsProvider(context)
        Util.trackWidgetState(context)
        provider.updateWidgets(appWidgetIds, 6)
        super.onDeleted(context, appWidgetIds)
    }

    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        val provider = WidgetsProvider(context)
        // The given appWidgetIds are ignored; all widgets are updated.
        provider.updateAllWidgets()
        super.onUpdate(context, appWidgetManager, appWidgetIds)
    }

    override fun onEnabled(context: Context) {
        val provider = WidgetsProvider(context)
        Util.trackWidgetState(context)
        provider.refreshAll()
        super.onEnabled(context)
    }
}
