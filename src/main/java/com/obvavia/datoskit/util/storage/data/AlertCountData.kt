/*
 * Stores alert count records as JSON strings in a Preferences DataStore and reads them back, and
 * also tells whether code runs in the app's main process. A DatosCount turns itself into JSON
 * through toString, saveToDataStore writes that text under a "provider-id" key,
 * getFromDataStoreSync reads it back by the same key, and deleteToDataStore overwrites it. Every
 * method must be given the same id and provider values so the keys match.
 */
package com.obvavia.datoskit.util.storage.data

import android.app.ActivityManager
import android.content.Context
import android.os.Process
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import java.io.Serializable
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.runBlocking
import org.json.JSONObject

class AlertCountData constructor(private val context: Context) {

    /**
     * One record per provider and id, with all fields nullable and starting at 0.
     */
    class DatosCount: Serializable {
        var id: Int? = 0
        var provider: Int? = 0
        var count: Int? = 0
        var risk: Int? = 0
        var expiracion : Long? = 0

        override fun toString(): String {
            val json = JSONObject()
            json.put("id", this.id);
            json.put("provider", this.provider);
            json.put("count", this.count);
            json.put("risk", this.risk);
            json.put("expiracion", this.expiracion);
            return json.toString()
        }
    }

    /**
     * Returns true when the process name equals the package name, or when no name can be found.
     * For example, package "com.x" in process "com.x:remote" gives false.
     */
    fun isMainProcess(context: Context): Boolean {
        val processName = getCurrentProcessName(context)
        return (context.packageName == processName) || (processName == null)
    }

    /**
     * Scans the running app processes for the entry whose pid matches this process. It returns
     * null if there is no context, no ActivityManager, no list or no match.
     */
    fun getCurrentProcessName(context: Context?): String? {
        if (context == null) return null
        val manager = context.getSystemService(Context.ACTIVITY_SERVICE)
        if (manager is ActivityManager) {
            manager.runningAppProcesses?.let {
                for (processInfo in it) {
                    if (processInfo.pid == Process.myPid()) {
                        return processInfo.processName
                    }
                }
            }
        }
        return null
    }

    suspend fun saveToDataStore(context: Context, dataCount: DatosCount, id: String, provider: String): Unit {
        return try {
            val dataStore = context.dataStoreCount
            // Provider comes first, so provider "3" and id "17" give the key "3-17".
            val key = stringPreferencesKey("$provider-$id")
            dataStore.edit { preferences ->
                preferences[key] = dataCount.toString()
            }
            // The mapped flow is built but never collected
            dataStore.data.map { }
            Unit
        } catch (e: Exception) {
            // Any failure while editing is caught and ignored, so callers get no sign that the
            // write failed.
            Unit
        }
    }

    // Blocks the calling thread until the stored value has been read
    fun getFromDataStoreSync(context: Context, idFilter: String, provFilter: String): String? {
        return runBlocking {
            try {
                val dataStore = context.dataStoreCount
                val key = stringPreferencesKey("$provFilter-$idFilter")
                // Takes only the first emitted snapshot, and returns null when the key is absent
                // or the read throws.
                dataStore.data.map { preferences -> preferences[key] ?: null }.firstOrNull()
            } catch (e: Exception) {
                null
            }
        }
    }

    suspend fun deleteToDataStore(context: Context, id: String, provider: String): Unit {
        return try {
            val dataStore = context.dataStoreCount
            val key = stringPreferencesKey("$provider-$id")
            // Stores an empty string instead of removing the key, so the entry remains in the
            // store.
            dataStore.edit { preferences ->
                preferences[key] = ""
            }
            // The mapped flow is built but never collected
            dataStore.data.map { }
            Unit
        } catch (e: Exception) {
            Unit
        }
    }
}
