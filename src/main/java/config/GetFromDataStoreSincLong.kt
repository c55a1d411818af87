package config

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.runBlocking

// Blocks the calling thread until the stored value has been read.
fun getFromDataStoreSincLong(id: Preferences.Key<Long>): Long? {
    return runBlocking {
        // first() reads only the current snapshot; yields null when the key was never written.
        PreferenciasStore.dataStore.data
            .map { preferences ->
                preferences[id]
            }.first()
    }
}
