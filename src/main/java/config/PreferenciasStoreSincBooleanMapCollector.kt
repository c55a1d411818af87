/*
 * Sends each Preferences snapshot downstream as the Boolean stored under key, or null when that
 * key is absent.
 */
package config

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class PreferenciasStoreSincBooleanMapCollector(
    private val collector: FlowCollector<Boolean?>,
    private val key: Preferences.Key<Boolean>,
) : FlowCollector<Preferences> {

    override suspend fun emit(value: Preferences) = collector.emit(value[key])

}
