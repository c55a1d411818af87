/*
 * Sends each Preferences snapshot downstream as the Int stored under key, or null when that key is
 * absent.
 */
package config

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class PreferenciasStoreSincIntMapCollector(
    private val collector: FlowCollector<Int?>,
    private val key: Preferences.Key<Int>,
) : FlowCollector<Preferences> {

    override suspend fun emit(value: Preferences) = collector.emit(value[key])

}
