/*
 * Stores achievement progress in a Preferences DataStore as one string entry per achievement,
 * keyed by its ID as text and holding the JSON from DatosLogro.toString. savetoDataStore writes
 * entries, getFromDataStoreSinc blocks to read one back, and getFromDataStore streams the whole
 * map, with failures turned into null or ignored.
 */
package temas

import android.content.Context
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import java.io.IOException
import java.io.Serializable
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.runBlocking
import org.json.JSONObject

class LogrosDBStore(private val appContext: Context) {
    class DatosLogro : Serializable {
        var logroID: Int = 0
        var conseguido: Long = 0
        var objetivo: Int = 0
        var progreso: Int = 0

        /**
         * Produces the stored value, a JSON object with the four fields, so logroID 3 and progreso
         * 4 appear as "logroID":3 and "progreso":4.
         */
        override fun toString(): String {
            val json = JSONObject()
            json.put("logroID", logroID)
            json.put("conseguido", conseguido)
            json.put("objetivo", objetivo)
            json.put("progreso", progreso)

            return json.toString()
        }
    }

    /**
     * Emits the whole key-to-value map on every change, where entries saved by this class map ID
     * text to JSON text.
     */
    suspend fun getFromDataStore(context: Context): Flow<Map<Preferences.Key<*>, Any>?> =
        context.dataStoreLogros.data
            .map { settings: Preferences ->
                settings.asMap()
            }
            .catch { exception: Throwable ->
                // IO errors end the flow quietly; anything else is rethrown
                if (exception !is IOException) {
                    throw exception
                }
            }

    fun getFromDataStoreSinc(context: Context, idLogro: Int): String? {
        // Blocks the calling thread until the first snapshot is read.
        return runBlocking {
            try {
                val dataStore = context.dataStoreLogros

                val key = stringPreferencesKey(idLogro.toString())

                // A missing key gives null, and a stored string without '{' makes indexOf return
                // -1, so replaceRange throws and the catch returns null.
                dataStore.data.map { preferences ->
                    val json = preferences[key]

                    // strip anything stored before the JSON object
                    json?.replaceRange(0, json.indexOf('{'), "")
                }.first()
            } catch (e: Exception) {
                null
            }
        }
    }

    suspend fun savetoDataStore(context: Context, dato: DatosLogro) {
        try {
            val dataStore = context.dataStoreLogros

            val id = stringPreferencesKey(dato.logroID.toString())

            // Saving the same logroID again replaces the earlier entry.
            dataStore.edit {
                    preferences ->
                preferences[id] = dato.toString()
            }

            dataStore.data.map { preferences -> }
        } catch (e: Exception) {
            // saving errors are ignored
        }
    }
}
