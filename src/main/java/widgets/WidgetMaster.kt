/*
 * Maps the size the launcher reports for a resizable widget to a column and row count, then to a
 * layout resource and a size key. The first reported size is stored in PreferenciasStore as a
 * baseline. Later, resolveLayout records a width or height difference once the size moves more
 * than 50 from it, and until that difference exists computeDimension returns 5 columns or 3 rows.
 * Option changes save the grid on the CatalogoWidgets entry, store the key per widget id and
 * redraw through drawMaster, while deletion logs and drops those keys.
 */
package widgets

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.util.SizeF
import android.widget.RemoteViews
import com.google.android.gms.internal.location.PVm.QngCWlgiLfU
import config.PreferenciasStore
import eventos.AnalyticsTracker
import kotlin.math.abs
import utiles.Util

/**
 * Widget redimensionable: el layout y la clave de tamaño se eligen según las celdas
 * que ocupa el widget en la pantalla de inicio.
 */
open class WidgetMaster : AppWidgetProvider() {

	/**
	 * Buckets columns as 5 or more, 4, 3, 2 or fewer, and rows as under 2, 2, 3 or more. Three
	 * columns with one row reuse the 2x1 layout, and under two columns always gives
	 * widget_blur_min.
	 */
	fun layoutForDimension(dimension: Pair<Int, Int>): Int {
		return when {
			dimension.first >= 5 -> when {
				dimension.second < 2  -> 2131558814
				dimension.second == 2 -> 2131558815
				dimension.second == 3 -> 2131558816
				else                  -> 2131558817
			}
			dimension.first == 4 -> when {
				dimension.second < 2  -> R.layout.widget_blur_4
				dimension.second == 2 -> R.layout.widget_blur_4x2
				dimension.second == 3 -> R.layout.widget_blur_4x3
				else                  -> R.layout.widget_blur_4x4
			}
			dimension.first == 3 -> when {
				dimension.second < 2  -> R.layout.widget_blur_2x1
				dimension.second == 2 -> R.layout.widget_blur_3x2
				dimension.second == 3 -> R.layout.widget_blur_3x3
				else                  -> R.layout.widget_blur_3x4
			}
			dimension.first == 2 -> when {
				dimension.second < 2  -> R.layout.widget_blur_2x1
				dimension.second == 2 -> R.layout.widget_blur_2x2
				dimension.second == 3 -> R.layout.widget_blur_2x3
				else                  -> R.layout.widget_blur_2x4
			}
			else -> R.layout.widget_blur_min
		}
	}

	/**
	 * For each axis, picks the cell count whose multiple of one cell lies nearest the reported
	 * size. One cell is the baseline width over 4, or the baseline height over 2 or 3. Ties move
	 * to the larger count, and results are capped at 5 columns and 4 rows.
	 */
	fun computeDimension(tam: SizeF, context: Context): Pair<Int, Int> {
		val prefWidgetInterno = PreferenciasStore.getInstance(context)
		val pbdw = prefWidgetInterno.initialWidgetSize
		val pdw = prefWidgetInterno.widgetDiferencia

		// Columnas: el ancho inicial se reparte en 4 celdas; se elige el múltiplo más cercano
		val dimensionX: Int = if (pdw.first == -1.0) {
			5
		} else {
			// Example: a 320 baseline gives 80 per cell. A width of 170 is 10 from 160 but 90 from
			// 80, so it gives 2 columns; exactly 120 ties and also gives 2.
			val anchoDpWidget = pbdw.first / 4
			val ancho = tam.width
			when {
				abs(ancho - anchoDpWidget) < abs(ancho - 2 * anchoDpWidget) -> 1
				abs(ancho - 2 * anchoDpWidget) < abs(ancho - 3 * anchoDpWidget) -> 2
				abs(ancho - 3 * anchoDpWidget) < abs(ancho - 4 * anchoDpWidget) -> 3
				abs(ancho - 4 * anchoDpWidget) < abs(ancho - 5 * anchoDpWidget) -> 4
				else -> 5
			}
		}
		// Filas: el alto inicial se reparte en 2 celdas en horizontal (según Util.readBooleanResource) o en 3
		val dimensionY: Int = if (pdw.second == -1.0) {
			3
		} else {
			// Two rows are used only when Util.readBooleanResource is true in landscape. Example:
			// a baseline of 180 over 3 gives 60, so a height of 130 lands on 2 rows.
			val filas = if (Util.readBooleanResource(context) &&
				context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) 2 else 3
			val altoDpWidget = pbdw.second / filas
			val alto = tam.height
			when {
				abs(alto - altoDpWidget) < abs(alto - 2 * altoDpWidget) -> 1
				abs(alto - 2 * altoDpWidget) < abs(alto - 3 * altoDpWidget) -> 2
				abs(alto - 3 * altoDpWidget) < abs(alto - 4 * altoDpWidget) -> 3
				else -> 4
			}
		}
		return Pair(dimensionX, dimensionY)
	}

	/**
	 * Besides choosing the layout, this sets the stored difference, but only for an axis still at
	 * -1, only once a baseline exists, and only beyond 50. For example, a baseline width of 250
	 * and a current width of 320 stores 70.
	 */
	fun resolveLayout(context: Context, currentSize: SizeF): Int {
		val prefWidgetInterno = PreferenciasStore.getInstance(context)
		val actualizacionWidgetTamanyo = prefWidgetInterno.widgetDiferencia

		if (actualizacionWidgetTamanyo.first == -1.0 && prefWidgetInterno.initialWidgetSize.first != -1.0) {
			val diferenciaX = abs(currentSize.width - prefWidgetInterno.initialWidgetSize.first)
			if (diferenciaX > 50) {
				prefWidgetInterno.setDiferenciaWidget(diferenciaX, actualizacionWidgetTamanyo.second)
			}
		}
		if (actualizacionWidgetTamanyo.second == -1.0 && prefWidgetInterno.initialWidgetSize.second != -1.0) {
			val diferenciaY = abs(currentSize.height - prefWidgetInterno.initialWidgetSize.second)
			if (diferenciaY > 50) {
				// Re-reads widgetDiferencia instead of the snapshot above, so an X difference
				// written just before is kept.
				prefWidgetInterno.setDiferenciaWidget(prefWidgetInterno.widgetDiferencia.first, diferenciaY)
			}
		}
		return layoutForDimension(computeDimension(currentSize, context))
	}

	/**
	 * Gives the same layout without updating stored differences, printing the grid to standard
	 * output.
	 */
	fun logDimension(context: Context, currentSize: SizeF): Int {
		val dimensiones = computeDimension(currentSize, context)
		println("### Dimension: $dimensiones")
		return layoutForDimension(dimensiones)
	}

	/**
	 * Uses the same buckets as layoutForDimension. Two and three columns with one row share
	 * 2x1_3x1, and fewer than two columns give 1xn.
	 */
	fun dimensionKey(columns: Int, rows: Int): String = when {
		columns >= 5 -> when {
			rows < 2 -> "5x1"
			rows == 2 -> "5x2"
			rows == 3 -> "5x3"
			else -> "5x4"
		}
		columns == 4 -> when {
			rows < 2 -> QngCWlgiLfU.eRoNdOVEXKy
			rows == 2 -> "4x2"
			rows == 3 -> "4x3"
			else -> "4x4"
		}
		columns == 3 -> when {
			rows < 2 -> "2x1_3x1"
			rows == 2 -> "3x2"
			rows == 3 -> "3x3"
			else -> "3x4"
		}
		columns == 2 -> when {
			rows < 2 -> "2x1_3x1"
			rows == 2 -> "2x2"
			rows == 3 -> "2x3"
			else -> "2x4"
		}
		else -> "1xn"
	}

	fun createRemoteViews(
		context: Context,
		currentSize: SizeF
	): RemoteViews {
		val nuevoLayout = resolveLayout(context, currentSize)
		return RemoteViews(context.packageName, nuevoLayout)
	}


	override fun onAppWidgetOptionsChanged(
		context: Context,
		appWidgetManager: AppWidgetManager,
		appWidgetId: Int,
		newOptions: Bundle?
	) {
		super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions)
		val pref = PreferenciasStore.getInstance(context)
		val mapaOriginal = pref.mapaWidgetsNewSize
		val mapaFinal = Util.parseJsonToMap(mapaOriginal)

		// These keys are the string values of OPTION_APPWIDGET_MIN_WIDTH and
		// OPTION_APPWIDGET_MIN_HEIGHT. A null bundle gives a 0 by 0 size.
		val currentSize = SizeF((newOptions?.getInt("appWidgetMinWidth") ?: 0).toFloat(),
			(newOptions?.getInt("appWidgetMinHeight") ?: 0).toFloat())
		val prefe = PreferenciasStore.getInstance(context)
		val dimensiones = prefe.initialWidgetSize
		// The baseline is stored only while both axes are still -1, so resizes leave it unchanged.
		if (dimensiones == Pair(-1.0, -1.0)){
			prefe.setInitialWidget((newOptions?.getInt("appWidgetMinWidth") ?: 0) * 1.0 ,
				(newOptions?.getInt("appWidgetMinHeight") ?: 0) *1.0)
		}
		// The views are built first so that any difference resolveLayout records is already in
		// place for computeDimension below.
		val remoteViews = createRemoteViews(context, currentSize)
		val dimensionWidget = computeDimension(currentSize, context)
		val catalogo = CatalogoWidgets.getInstance(context)
		val widgetActual = catalogo.getWidget(appWidgetId)

		// Widgets missing from the catalog get no size key and are not redrawn here.
		if (widgetActual != null) {
			val wProvider = WidgetsProvider(context)
			widgetActual.columns = dimensionWidget.first
			widgetActual.rows = dimensionWidget.second
			mapaFinal[appWidgetId] = dimensionKey(widgetActual.columns, widgetActual.rows)
			pref.setMapaWidgetsNewSize(mapaFinal)

			catalogo.guardar(context, widgetActual)

			// compact, slot and autoRefresh go in as autorefresh, clockMode and materialYou, and
			// autoRefresh must be non-null.
			wProvider.drawMaster(widgetActual.meteoId, remoteViews, appWidgetId,
				widgetActual.padding, widgetActual.spanWidth, widgetActual.spanHeight, isCapturaBanner = false,
				autorefresh = widgetActual.compact, clockMode = widgetActual.slot, materialYou = widgetActual.autoRefresh!!)

		}
	}

	override fun onDeleted(context: Context, appWidgetIds: IntArray) {

		val provider = WidgetsProvider(context)
		val pref = PreferenciasStore.getInstance(context)
		// The old-size map only drives the analytics event; the new-size map is the one this class
		// writes.
		var mapaOriginal = pref.mapaWidgetsOldSize
		val mapaFinal: MutableMap<Int,String> = Util.parseJsonToMap(mapaOriginal)
		mapaOriginal= pref.mapaWidgetsNewSize
		val mapaFinal2 : MutableMap<Int,String> = Util.parseJsonToMap(mapaOriginal)
		for (appWidgetId in appWidgetIds) {
			// Only ids with an old-size entry log an event, but every id is removed from both
			// maps; 10 below is MASTER's id.
			if( mapaFinal[appWidgetId] != null) {
				val event = mapOf<String, String>(
					Pair("widget_size", "${mapaFinal[appWidgetId]}"))
				AnalyticsTracker.getInstance(context).logEvent("widget_resize_deleted", event)
			}
			mapaFinal.remove(appWidgetId)
			mapaFinal2.remove(appWidgetId)

		}
		pref.setMapaWidgetsOldSize(mapaFinal)
		pref.setMapaWidgetsNewSize(mapaFinal2)
		provider.updateWidgets(appWidgetIds, 10)
		Util.trackWidgetState(context)
		super.onDeleted(context, appWidgetIds)
	}

	override fun onEnabled(context: Context) {

		val provider = WidgetsProvider(context)
		Util.trackWidgetState(context)
		provider.refreshAll()
		super.onEnabled(context)
	}

	override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {

		// Only the first id in the batch is looked up and handled.
		val appWidgetId = appWidgetIds[0]
		val options = appWidgetManager.getAppWidgetOptions(appWidgetId)

		val prefWidgetInterno = PreferenciasStore.getInstance(context)
		val catalogo = CatalogoWidgets.getInstance(context)

		val widgetActual = catalogo.getWidget(appWidgetIds[0])

		if (widgetActual == null) {

			val	width = options.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH, -1)
			val	height = options.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_HEIGHT, -1)

			// The first draw of an unknown id always uses the 4x2 layout.
			val remoteViews = RemoteViews(context.packageName, R.layout.widget_blur_4x2)

			val provider = WidgetsProvider(context)
			// The padding field gets the text color at 0.2 alpha, both spans are 1, and columns
			// and rows keep 4 and 3.
			val widgetConfig = WidgetConfig(
				appWidgetIds[0],
				PreferenciasStore.getInstance(context).ultimoIdVisto,
				WidgetTipo.MASTER.id,
				Util.withAlpha(androidx.core.content.ContextCompat.getColor(context, R.color.textColor) ,0.2f),
				1,
				1,
				false,
			)
			widgetConfig.slot = 0
			widgetConfig.autoRefresh = false
			provider.drawMaster(
				widgetConfig.meteoId,
				remoteViews, widgetConfig.widgetId, widgetConfig.padding,
				tema = widgetConfig.spanWidth, iconPack = widgetConfig.spanHeight,
				isCapturaBanner = true, autorefresh = widgetConfig.compact,
				clockMode = widgetConfig.slot, materialYou = widgetConfig.autoRefresh!!
			)

			if (prefWidgetInterno.initialWidgetSize == Pair(-1.0, -1.0)) {
				prefWidgetInterno.setInitialWidget(width * 1.0, height * 1.0)
			} else {
				computeDimension(SizeF(width.toFloat(), height.toFloat()), context)
			}
			val mapa = Util.parseJsonToMap(PreferenciasStore.getInstance(context).mapaWidgetsNewSize)
			
			// With that default grid, a newly added widget always stores 4x3.
			mapa[appWidgetId] = dimensionKey(widgetConfig.columns, widgetConfig.rows)
			PreferenciasStore.getInstance(context).setMapaWidgetsNewSize(mapa)

			catalogo.addWidget(context, widgetConfig)

			val updateIntent = android.content.Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).apply {
				putExtra("WIDGET_ID", appWidgetIds[0])
			}
			context.sendBroadcast(updateIntent)
		} else {

			// Known widgets trigger a redraw of all widgets.
			val wProvider = WidgetsProvider(context)
			wProvider.updateAllWidgets()
		}

		super.onUpdate(context, appWidgetManager, appWidgetIds)
	}
}
