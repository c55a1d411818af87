/*
 * Sends each Preferences snapshot downstream as the Double stored under key, or null when that key
 * is absent.
 */
package config

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class PreferenciasStoreSincDoubleMapCollector(
    private val collector: FlowCollector<Double?>,
    private val key: Preferences.Key<Double>,
) : FlowCollector<Preferences> {

    override suspend fun emit(value: Preferences) = collector.emit(value[key])

}
