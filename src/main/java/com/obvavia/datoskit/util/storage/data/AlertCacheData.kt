/*
 * Caches lists of alerts as JSON array text in the dataStoreAlert Preferences DataStore, with one
 * string entry per hash and session pair. DatosAlerta gathers one alert's fields through its
 * setters and turns them into JSON in toString. saveToDataStore joins those strings into one array
 * and writes it under a composed key. getFromDataStoreSync must rebuild that key the same way to
 * read it back, while getFromDataStore exposes the whole map as a flow and clearDataStore wipes
 * every entry. isMainProcess and getCurrentProcessName let callers check whether they run in the
 * app's main process.
 */
package com.obvavia.datoskit.util.storage.data

import android.app.ActivityManager
import android.content.Context
import android.os.Process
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
import textos.comunes.IntentConstants

class AlertCacheData(private val appContext: Context) {
    /**
     * Holds one alert. Its toString output is the JSON form that saveToDataStore persists.
     */
    class DatosAlerta : Serializable {
        private var uid: String = ""
        private var idioma: String? = ""
        private var id: String = ""
        private var provider: Int = 0
        private var day: Int = 0
        private var risk: Int = 0
        private var phen: String = ""
        private var start: Long? = 0
        private var end: Long? = 0
        private var description: String? = ""
        private var details: String? = ""
        private var updated: String? = ""
        private var images: String? = ""
        private var expiracion: Long? = 0
        private var scope: String? = ""
        private var probability: String? = ""
        private var proveedores: String? = ""
        private var type: Int = 0

        fun setUid(uid: String) {
            this.uid = uid
        }

        fun setIdioma(idioma: String?) {
            this.idioma = idioma
        }

        fun setId(id: String) {
            this.id = id
        }

        fun setProvider(provider: Int) {
            this.provider = provider
        }

        fun setDay(day: Int) {
            this.day = day
        }

        fun setRisk(risk: Int) {
            this.risk = risk
        }

        fun setPhen(phen: String) {
            this.phen = phen
        }

        fun setStart(start: Long?) {
            this.start = start
        }

        fun setEnd(end: Long?) {
            this.end = end
        }

        fun setDescription(description: String?) {
            this.description = description
        }

        fun setDetails(details: String?) {
            this.details = details
        }

        fun setUpdated(updated: String?) {
            this.updated = updated
        }

        fun setScope(scope: String?) {
            this.scope = scope
        }

        fun setProbability(probability: String?) {
            this.probability = probability
        }

        fun setImages(images: String?) {
            this.images = images
        }

        fun setType(type: Int) {
            this.type = type
        }

        fun setExpiracion(expiracion: Long?) {
            this.expiracion = expiracion
        }

        fun setProveedores(proveedores: String?) {
            this.proveedores = proveedores
        }

        /**
         * JSONObject.put with a null value removes the key, so a null idioma, start, end,
         * description or other nullable field is left out of the output rather than written as
         * null.
         */
        override fun toString(): String {
            val data = JSONObject()
            data.put("uid", uid)
            data.put("idioma", idioma)
            data.put("id", id)
            data.put("provider", provider)
            data.put("day", day)
            data.put("risk", risk)
            data.put("phen", phen)
            data.put("start", start)
            data.put("end", end)
            data.put("scope", scope)
            data.put("probability", probability)
            data.put("description", description)
            data.put("details", details)
            data.put("updated", updated)
            data.put("images", images)
            // The type value is stored under IntentConstants.ALERT_JSON_KEY rather than a literal
            // name, so any parser must look it up through that constant.
            data.put(IntentConstants.ALERT_JSON_KEY, type)
            data.put("expiracion", expiracion)
            data.put("proveedores", proveedores)
            return data.toString()
        }
    }

    fun isMainProcess(context: Context): Boolean {
        val processName: String? = getCurrentProcessName(context)
        // A null process name counts as the main process, so this returns true when
        // ActivityManager is unavailable or no running process matches this pid.
        return context.packageName == processName || processName == null
    }
    
    fun getCurrentProcessName(context: Context?): String? {
        if (context == null) return null
        val manager: ActivityManager =
            context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager ?: return null

        // runningAppProcesses can be null; the loop returns the name of the entry whose pid equals
        // this process's pid, and falls through to null when none does.
        if (manager.runningAppProcesses != null) {
            for (info in manager.runningAppProcesses) {
                if (info.pid == Process.myPid()) {
                    return info.processName
                }
            }
        }
        return null
    }

    suspend fun saveToDataStore(context: Context, list: ArrayList<DatosAlerta>, session: String, hash: String) {
        // Any exception from building the text or from edit is discarded, so the caller cannot
        // tell whether the list was written.
        try {
            val dataStore = context.dataStoreAlert
            // The key is "hash-session", and getFromDataStoreSync rebuilds it as
            // "provFilter-idFilter", so provFilter must carry the hash and idFilter the session
            // for a saved list to be found.
            val id = stringPreferencesKey("$hash-$session")

            // Each alert is appended through its toString JSON, with ", " between entries: two
            // alerts give "[{...}, {...}]". An empty list gives "[]", which is still stored and
            // replaces any earlier list under the same key.
            var string = "["
            for (a in list.indices) {
                val alerta: DatosAlerta = list[a]
                string += alerta
                if (a < list.size - 1) {
                    string += ", "
                }
            }
            string += "]"
            dataStore.edit { preferences ->
                preferences[id] = string
            }
            dataStore.data.map { }
        } catch (_: Exception) {}
    }
    
    suspend fun clearDataStore(context: Context) {
        try {
            val dataStore = context.dataStoreAlert
            // clear removes every key in this store, not only the lists for one session.
            dataStore.edit {
                it.clear()
            }
            dataStore.data.map { }
        } catch (_: Exception) {
        }
    }

    /**
     * The returned flow emits the full map again each time the store changes; the call itself
     * returns without reading anything.
     */
    suspend fun getFromDataStore(context: Context): Flow<Map<Preferences.Key<*>, Any>?> {
        val dataStore = context.dataStoreAlert
        return dataStore.data.map {
            it.asMap()
        }.catch { exception ->
            // dataStore.data throws an IOException when an error is encountered when reading data
            if (exception is IOException) {
                // read errors are ignored and the flow completes without a value
            } else {
                throw exception
            }
        }
    }

    /**
     * runBlocking holds the calling thread until the first snapshot is read. Example: a list saved
     * with hash "h9" and session "s1" sits under "h9-s1", and a call with idFilter "s1" and
     * provFilter "h9" rebuilds that key. The result is null when the key is absent or any
     * exception occurs.
     */
    fun getFromDataStoreSync(context: Context, idFilter: String, provFilter: String): String? = runBlocking {
        try {
            val dataStore = context.dataStoreAlert
            
            val key = stringPreferencesKey("$provFilter-$idFilter")
            dataStore.data.map {
                it[key]
            }.first()
        } catch (e: Exception) {
            null
        }
    }
}
