/*
 * Gson serialises the map as a JSON object, so its Int keys are written as JSON string keys.
 */
package config

import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import com.google.gson.Gson
import kotlinx.coroutines.runBlocking

// Stores the widget size map as a JSON string.
fun setMapaWidgetsNewSize(map: HashMap<Int, String>) {
    // runBlocking holds the caller's thread until the edit has been committed.
    runBlocking {
        val gson = Gson()
        val json = gson.toJson(map)
        val key = stringPreferencesKey("mapa_widgets_new_size")
        PreferenciasStore.dataStore.edit {
            it[key] = json
        }
    }
}
