package config

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first

suspend fun getFromDataStoreSincInt(
    id: Preferences.Key<Int>
): Int? {

    val data: Flow<Preferences> = dataStore.data

    // This only wraps the flow; no preference is read until it is collected.
    val collectorMap = PreferenciasStoreSincIntMap(
        flow = data,
        key = id
    )

    return collectorMap.first()
}
