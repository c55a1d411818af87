/*
 * Holds one placed widget's settings. The integer type goes through WidgetTipo.getEnum, so unknown
 * ids become PEQUENO.
 */
package widgets

import localidad.MeteoID

class WidgetConfig(
	val widgetId: Int,
	var meteoId: MeteoID,
	widgetType: Int,
	val padding: Int,
	val spanWidth: Int = 0,
	val spanHeight: Int,
	val compact: Boolean,
	var columns: Int = 4,
	var rows: Int = 3
) {
	val widgetType: WidgetTipo = WidgetTipo.getEnum(widgetType)
	var slot: Int = 0
	var dirty = false
	var autoRefresh: Boolean? = true

}
