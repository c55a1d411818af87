/*
 * Sends each Preferences snapshot downstream as the Long stored under key, or null when that key
 * is absent.
 */
package config

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class PreferenciasStoreSincLongMapCollector(
    private val collector: FlowCollector<Long?>,
    private val key: Preferences.Key<Long>,
) : FlowCollector<Preferences> {

    override suspend fun emit(value: Preferences) = collector.emit(value[key])

}
