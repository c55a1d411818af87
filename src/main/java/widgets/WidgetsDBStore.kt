package widgets

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import strings.analytics.WidgetEventStrings
import strings.storage.WidgetStoreStrings
import eventos.AnalyticsTracker
import java.io.IOException
import java.io.Serializable
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import utiles.Util

/** One row per widget, keyed by its id (see savetoDataStore). */
private val Context.dataStore: DataStore<Preferences> by preferencesDataStore(name = "widgets")

class WidgetsDBStore(private val context: Context) {


    /**
     * This blocks the calling thread until the first preferences snapshot is read.
     */
    fun getFromDataStore(context: Context): Map<Preferences.Key<*>, Any> {
        // Ejecutamos la corrutina de forma bloqueante.
        return runBlocking {
            // `.map { ... }` transforma el objeto Preferences en un Map.
            context.dataStore.data
                .map { preferences -> preferences.asMap() }
                .catch { exception ->
                    // Los errores de E/S se ignoran; el resto se relanza.
                    if (exception !is IOException) throw exception
                }.first()
        }
    }

    suspend fun savetoDataStore(context: Context, widget: DatosWidget, tipo: Int) {
        // Ejecutamos la corrutina de forma bloqueante.
        runBlocking {
            // Any failure, in the read or in the edit, is swallowed and the widget is left
            // unsaved.
            try {
                val dataStore = context.dataStore
                // Widgets are keyed by the decimal string of their ID. The existence check, the
                // stored JSON and deletion all use this key.
                val widgetKey = stringPreferencesKey(widget.widgetID.toString())

                // 1. Comprobar si el widget ya existe
                val isExistingWidget = dataStore.data.first().contains(widgetKey)

                // 2. Usar la función edit() de DataStore.
                dataStore.edit { settings ->
                    // Si el widget es nuevo, logueamos el evento.
                    if (!isExistingWidget) {
                        // The master type reports a fixed label. Every other type reports its enum
                        // name in lowercase.
                        val eventParams = if (tipo == WidgetTipo.MASTER.id) {
                            mapOf("widget_type" to "obvavia_weather")
                        } else {
                            mapOf("widget_type" to WidgetTipo.getEnum(tipo).name.lowercase())
                        }
                        // This is logged only when the key was absent before the edit, so updating
                        // an existing widget logs nothing.
                        AnalyticsTracker.getInstance(context).logEvent("widget_created", eventParams)

                        Util.trackWidgetState(context)
                    }

                    // 3. Guardar o actualizar el widget en la sesión de edición de DataStore.
                    settings[widgetKey] = widget.toString()
                }

                // 4. Flujo de datos del DataStore (no se recoge)
                dataStore.data.map { }

            } catch (ex: Exception) {
                // Los errores se ignoran.
            }
        }
    }
 /**
  * The entry is overwritten with a marker value, not removed, so the key stays present and a later
  * save under the same widget ID is not counted as a new widget. When tipo is null, no event is
  * logged.
  */
 suspend   fun deleteToDataStore(context: Context, widgetID: Int, tipo: Int?) {
     try {
         val dataStore = context.dataStore
         val widgetKey = stringPreferencesKey(widgetID.toString())
         dataStore.edit { settings ->
             settings[widgetKey] = WidgetStoreStrings.deletedWidgetValue

             // Si 'tipo' se proporciona, lo usamos para trackear el evento.
             tipo?.let {
                 val eventParams = if (it == WidgetTipo.MASTER.id) {
                     mapOf("widget_type" to WidgetEventStrings.masterWidgetType)
                 } else {
                     mapOf("widget_type" to WidgetTipo.getEnum(it).name.lowercase())
                 }
                 AnalyticsTracker.getInstance(context).logEvent("widget_deleted", eventParams)
                 Util.trackWidgetState(context)
             }
         }
         val updatedData = dataStore.data.map { }

     } catch (ex: Exception) {

     }

}



class DatosWidget(

    var widgetID : Int= 0,
    var uid : String= "",
    var tipo: Int=0,
    var alpha  : Int=0,
    var letra  : Int=0,
    var icono  : Int=0,
    var live       : Boolean=false,
    var reloj      : Int=0,
    var deviceStyle    : Boolean=false,
    var preview      : Boolean=true,
    var columnas  : Int=0,
    var filas     : Int=0,
    var edicion : Boolean=false,
) : Serializable {

    /**
     * Every field goes into one JSON object keyed by property name. This string is the value
     * stored per widget.
     */
    override fun toString(): String {
        val json = JSONObject()
        json.put("widgetID", widgetID)
        json.put("uid", uid)

        json.put("tipo", tipo)
        json.put("alpha", alpha)
        json.put("letra", letra)
        json.put("icono", icono)
        json.put("live", live)
        json.put("reloj", reloj)
        json.put("deviceStyle", deviceStyle)

        json.put("preview", preview)
        json.put("columnas", columnas)
        json.put("filas", filas)
        json.put("edicion", edicion)

        return json.toString()
    }

}
}
