/*
 * Turns a flow of Preferences snapshots into a flow of one Boolean key's values. Each snapshot
 * passes through a PreferenciasStoreSincBooleanMapCollector that forwards just that key.
 */
package config

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PreferenciasStoreSincBooleanMap(
    private val flow: Flow<Preferences>,
    private val key: Preferences.Key<Boolean>,
) : Flow<Boolean?> {

    /**
     * The flow is cold: each collect call starts a new upstream collection with its own collector.
     */
    override suspend fun collect(collector: FlowCollector<Boolean?>) = flow.collect(
        PreferenciasStoreSincBooleanMapCollector(
            collector = collector,
            key = key
        )
    )
}
