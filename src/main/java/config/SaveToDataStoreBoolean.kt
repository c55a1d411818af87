/*
 * Suspends while DataStore writes the Boolean under the given key, replacing any earlier value.
 */
package config

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit

suspend fun savetoDataStoreBoolean(key: Preferences.Key<Boolean>, value: Boolean) {
    PreferenciasStore.dataStore.edit { preferences ->
        preferences[key] = value
    }
}
