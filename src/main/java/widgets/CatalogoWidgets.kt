/*
 * Keeps an in-memory list of widget configurations that mirrors rows in WidgetsDBStore. The list
 * is filled once, when the singleton is built, and rows whose widget id the system no longer
 * reports are deleted along the way. Adds and removals change the list at once, but writes and
 * deletes in the store are launched as coroutines on the main dispatcher, so they may still be
 * pending when the caller returns. Bulk saves assign a MeteoID to widgets, save each one, then ask
 * WidgetsProvider to redraw every widget.
 */
package widgets

import android.appwidget.AppWidgetManager
import android.content.Context
import android.graphics.Color
import androidx.core.graphics.ColorUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import localidad.MeteoID
import org.json.JSONObject
import utiles.Util
import java.util.concurrent.CopyOnWriteArrayList

class CatalogoWidgets private constructor(context: Context) {

    /**
     * A copy-on-write list lets the for loops below iterate a snapshot while other calls add or
     * remove entries.
     */
    val widgets = CopyOnWriteArrayList<WidgetConfig>()
    val store = WidgetsDBStore(context)

    init {
        loadWidgets(context, null)
    }

    companion object {
        private var instance: CatalogoWidgets? = null

        /**
         * Only the first caller's context reaches the constructor and the initial load; contexts
         * passed later are not used here.
         */
        fun getInstance(context: Context): CatalogoWidgets {
            if (instance == null) {
                instance = CatalogoWidgets(context)
            }
            return instance!!
        }
    }

    /**
     * Changes memory only, unlike addWidget, so loadWidgets can rebuild the list without writing
     * each row back to the store.
     */
    fun registerWidget(widget: WidgetConfig) {
        // Removing any entry with the same widgetId first keeps at most one entry per id.
        removeWidgetById(widget.widgetId)
        widgets.add(widget)
    }

    fun addWidget(contexto: Context, widget: WidgetConfig) {
        removeWidgetById(widget.widgetId)
        widgets.add(widget)
        guardar(contexto, widget)
    }

    /**
     * widgetType must be non-null or the !! throws inside the launched coroutine, and a null
     * autoRefresh is stored as true.
     */
    fun guardar(contexto: Context, widget: WidgetConfig) {
        CoroutineScope(Dispatchers.Main).launch {
            val data = WidgetsDBStore.DatosWidget().apply {
                widgetID = widget.widgetId
                uid = widget.meteoId.uid
                tipo = widget.widgetType!!.id
                alpha = widget.padding
                letra = widget.spanWidth
                icono = widget.spanHeight
                live = widget.compact
                reloj = widget.slot
                deviceStyle = widget.autoRefresh ?: true
                columnas = widget.columns
                filas = widget.rows
                edicion = widget.dirty
            }

            store.savetoDataStore(contexto, data, data.tipo)
        }
    }

    fun borrarWidget(contexto: Context, widgetID: Int) {
        // The widget is looked up before removal so its type id can still go to the store; an
        // unknown id passes null.
        val widget = getWidget(widgetID)
        removeWidgetById(widgetID)

        CoroutineScope(Dispatchers.Main).launch {
            store.deleteToDataStore(contexto, widgetID, widget?.widgetType?.id)
        }
    }

    fun loadWidgets(context: Context, action: LoadCallback?) {
        val rows = store.getFromDataStore(context)
        if (rows.isEmpty()) return

        for ((_, rowObj) in rows) {
            if (rowObj == null) continue

            try {
                val row = JSONObject(rowObj.toString())

                // A row without widgetID is read as id 0.
                val widgetId = row.optInt("widgetID", 0)

                // Si el widget ya no existe en el sistema, borrar de DataStore
                val appWidgetInfo =
                    AppWidgetManager.getInstance(context).getAppWidgetInfo(widgetId)

                // A null AppWidgetInfo means the system has no widget with this id, so the row is
                // deleted and skipped.
                if (appWidgetInfo == null) {
                    // Widget fantasma → borrar definitivamente
                    borrarWidget(context, widgetId)
                    continue
                }

                val uid = row.optString("uid", "")
                val tipo = row.optInt("tipo", 0)
                val alpha = row.optInt("alpha", 0)
                val letra = row.optInt("letra", 1)
                val icono = row.optInt("icono", 0)
                val live = row.optBoolean("live", false)
                val reloj = row.optInt("reloj", 0)
                val columnas = row.optInt("columnas", 0)
                val filas = row.optInt("filas", 0)
                val edicion = row.optBoolean("edicion", false)
                val deviceStyle = row.optBoolean("deviceStyle", true)

                // For any type other than NOTICIAS, RELOJ and NANO, a stored alpha from 0 to 255
                // is replaced by Util.withAlpha applied to white, so 128 becomes that call's
                // result, while 300 or -1 are kept unchanged.
                var nAlpha = alpha
                if (tipo != WidgetTipo.NOTICIAS.id && tipo != WidgetTipo.RELOJ.id) {
                    if (alpha >= 0 && alpha <= 255 && tipo != WidgetTipo.NANO.id) {
                        // aplica el alpha (0-255) sobre el blanco
                        nAlpha = Util.withAlpha(Color.WHITE, nAlpha.toFloat())
                    }
                }

                val id = MeteoID(uid)
                val w = WidgetConfig (
                    widgetId,
                    id,
                    tipo,
                    nAlpha,
                    letra,
                    icono,
                    live,
                    columnas,
                    filas
                ).apply {
                    slot = reloj
                    autoRefresh = deviceStyle
                    dirty = edicion
                }

                // Any exception from parsing or building a row skips only that row, and the loop
                // goes on.
                registerWidget(w)

            } catch (_: Exception) {
                // ignorar fila rota
            }
        }
    }

    /**
     * The widgets passed in get the new MeteoID and are saved, but they are not added to the
     * catalog list. The redraw starts right after the saves are launched, so it may run before
     * they finish.
     */
    fun saveWidgets(contexto: Context, widgets: ArrayList<WidgetConfig>, meteoID: MeteoID) {
        // Guardar cada widget individualmente
        if (!widgets.isEmpty()) {
            for (w in widgets) {
                w.meteoId = meteoID
                guardar(contexto, w)
            }
            // Refrescar los widgets en pantalla tras el guardado masivo
            WidgetsProvider(contexto).updateAllWidgets()
        }
    }

    /**
     * Only entries whose compact flag is true move to the new MeteoID, and the rest keep their
     * location.
     */
    fun saveUpdatedWidgets (contexto: Context, meteoID: MeteoID) {
        if (!widgets.isEmpty()) {
            for (wc in widgets) {
                if (wc.compact) {
                    wc.meteoId = meteoID
                    guardar(contexto, wc)
                }
            }
            // Refrescar los widgets en pantalla tras el guardado masivo
            WidgetsProvider(contexto).updateAllWidgets()
        }
    }

    fun hasWidgetForMeteoId(meteoID: MeteoID): Boolean = findByMeteoId(meteoID) != null

    /**
     * Returns the first entry whose meteoId equals the argument by MeteoID's equals, or null.
     */
    private fun findByMeteoId(meteoID: MeteoID): WidgetConfig? {
        for (wc in widgets)
            if (wc.meteoId == meteoID)
                return wc
        return null
    }

    private fun removeWidgetById(widgetId: Int ) {
        val w = getWidget(widgetId)
        // At most one entry is removed, which is enough because registerWidget and addWidget keep
        // ids unique.
        if (w != null) widgets.remove(w)
    }

    fun getWidget(widgetId: Int): WidgetConfig? =
        widgets.firstOrNull { it.widgetId == widgetId }

    /**
     * Gathers every match, not just the first, into a new list, and returns an empty list when
     * there is none.
     */
    fun findWidgetsByMeteoId(meteoID: MeteoID): ArrayList<WidgetConfig> {
        val result = ArrayList<WidgetConfig>()
        for (w in widgets)
            if (w.meteoId == meteoID)
                result.add(w)
        return result
    }

    fun hasWidgets(): Boolean = widgets.isNotEmpty()

    /**
     * True as soon as any entry has type NOTICIAS, and false for an empty list.
     */
    fun hasNewsWidget(): Boolean {
        return if (widgets.isNotEmpty()) {
            for (itemC in widgets) {
                if (itemC.widgetType == WidgetTipo.NOTICIAS) {
                    return true
                }
            }
            false
        } else false
    }

}
