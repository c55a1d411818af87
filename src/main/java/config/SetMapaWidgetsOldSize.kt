/*
 * Stores JSON the caller has already serialised under the given key, suspending until the write
 * completes.
 */
package config

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit

suspend fun setMapaWidgetsOldSize(key: Preferences.Key<String>, json: String) {
    PreferenciasStore.dataStore.edit { preferences ->
        preferences[key] = json
    }
}
