package config

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first

suspend fun getFromDataStoreSincBoolean(
    id: Preferences.Key<Boolean>
): Boolean? {

    val data: Flow<Preferences> = dataStore.data

    // This only wraps the flow; no preference is read until it is collected.
    val collectorMap = PreferenciasStoreSincBooleanMap(
        flow = data,
        key = id
    )

    return collectorMap.first()
}
