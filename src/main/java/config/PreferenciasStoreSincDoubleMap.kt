/*
 * Turns a flow of Preferences snapshots into a flow of one Double key's values. Each snapshot
 * passes through a PreferenciasStoreSincDoubleMapCollector that forwards just that key.
 */
package config

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PreferenciasStoreSincDoubleMap(
    private val flow: Flow<Preferences>,
    private val key: Preferences.Key<Double>,
) : Flow<Double?> {

    /**
     * The flow is cold: each collect call starts a new upstream collection with its own collector.
     */
    override suspend fun collect(collector: FlowCollector<Double?>) = flow.collect(
        PreferenciasStoreSincDoubleMapCollector(
            collector = collector,
            key = key
        )
    )
}
