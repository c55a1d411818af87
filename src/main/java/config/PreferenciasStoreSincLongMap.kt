/*
 * Turns a flow of Preferences snapshots into a flow of one Long key's values. Each snapshot passes
 * through a PreferenciasStoreSincLongMapCollector that forwards just that key.
 */
package config

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PreferenciasStoreSincLongMap(
    private val flow: Flow<Preferences>,
    private val key: Preferences.Key<Long>,
) : Flow<Long?> {

    /**
     * The flow is cold: each collect call starts a new upstream collection with its own collector.
     */
    override suspend fun collect(collector: FlowCollector<Long?>) = flow.collect(
        PreferenciasStoreSincLongMapCollector(
            collector = collector,
            key = key
        )
    )
}
