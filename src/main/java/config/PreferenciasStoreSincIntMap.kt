/*
 * Turns a flow of Preferences snapshots into a flow of one Int key's values. Each snapshot passes
 * through a PreferenciasStoreSincIntMapCollector that forwards just that key.
 */
package config

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PreferenciasStoreSincIntMap(
    private val flow: Flow<Preferences>,
    private val key: Preferences.Key<Int>,
) : Flow<Int?> {

    /**
     * The flow is cold: each collect call starts a new upstream collection with its own collector.
     */
    override suspend fun collect(collector: FlowCollector<Int?>) = flow.collect(
        PreferenciasStoreSincIntMapCollector(
            collector = collector,
            key = key
        )
    )
}
