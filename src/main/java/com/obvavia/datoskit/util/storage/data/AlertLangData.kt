/*
 * Stores alert language text per id in a preferences DataStore reached through
 * context.dataStoreLang, keeping each entry as the JSON string built by DatosLang.toString.
 * saveToDataStore writes one key, getFromDataStoreSync blocks the calling thread to read one back,
 * and clearDataStore drops every key. All three catch exceptions, and the read returns null when
 * one occurs. Separate helpers compare the current process name with the package name.
 */
package com.obvavia.datoskit.util.storage.data

import android.app.ActivityManager
import android.content.Context
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import java.io.Serializable
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.runBlocking
import org.json.JSONObject

class AlertLangData(private val context: Context) {

    class DatosLang: Serializable {
        private var phen = ""
        private var description = ""
        private var detail = ""
        fun setDescription(description: String) {
            this.description = description
        }
        fun setDetail(detail: String) {
            this.detail = detail
        }
        fun setPhen(phen: String) {
            this.phen = phen
        }
        /**
         * Serializes the three fields into one JSON object, so any field never set appears as an
         * empty string.
         */
        override fun toString(): String {
            val obj = JSONObject()
            obj.put("phen", phen)
            obj.put("description", description)
            obj.put("detail", detail)
            return obj.toString()
        }
    }

    fun getCurrentProcessName(context: Context?): String? {
        if (context == null) {
            return null
        }
        val manager = context.getSystemService(Context.ACTIVITY_SERVICE)
        if (manager is ActivityManager) {
            val runningAppProcesses = manager.runningAppProcesses
            if (runningAppProcesses != null) {
                for (processInfo in runningAppProcesses) {
                    // Picks the running process whose pid matches this one, and the method returns
                    // null if none matches or the list is null.
                    if (processInfo.pid == android.os.Process.myPid()) {
                        return processInfo.processName
                    }
                }
            }
        }
        return null
    }

    fun isMainProcess(context: Context): Boolean {
        val processName = getCurrentProcessName(context)
        // A null process name also counts as the main process.
        return context.packageName == processName || null == processName
    }

    /**
     * runBlocking holds the caller until the first DataStore snapshot is read, and the result is
     * null when the key is absent or the read throws.
     */
    fun getFromDataStoreSync(context: Context, id: String) = runBlocking {
        try {
            val dataStore = context.dataStoreLang
            val preferences  = dataStore.data.first()
            val idKey = stringPreferencesKey(id)
            preferences[idKey]
        } catch (e: Exception) {
            null
        }
    }

    suspend fun saveToDataStore(
        context: Context,
        datoLang: DatosLang?,
        id: String
    ) {
        try {
            val dataStore = context.dataStoreLang
            val idKey = stringPreferencesKey(id)
            // A null datoLang is stored as the text "null", because Kotlin's toString on a null
            // receiver returns that.
            dataStore.edit { settings ->
                settings[idKey] = datoLang.toString()
            }
            dataStore.data.map { }
        } catch (e: Exception) {
        }
    }

    suspend fun clearDataStore(context: Context) {
        try {
            val dataStore = context.dataStoreLang
            // Clears every key in this store, not only one id.
            dataStore.edit { settings ->
                settings.clear()
            }
            dataStore.data.map { }
        } catch (e: Exception) {
        }
    }


}
