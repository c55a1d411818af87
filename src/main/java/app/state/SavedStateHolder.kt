/*
 * Keeps keyed values in a map and copies each write into any state flow registered under the same
 * key. When the registry asks savedStateProvider for state, the current saved-flow values and the
 * provider bundles are first written back through setState. The whole map then becomes one Bundle.
 */
package app.state

import androidx.core.os.bundleOf
import android.os.Bundle
import kotlinx.coroutines.flow.MutableStateFlow
import androidx.savedstate.SavedStateRegistry

class SavedStateHolder(initialState: Map<String, Any?> = mapOf()) {

    private val state: MutableMap<String, Any?> = initialState.toMutableMap()
    private val providers: MutableMap<String, SavedStateRegistry.SavedStateProvider> = mutableMapOf()
    private val stateFlows: MutableMap<String, MutableStateFlow<Any?>> = mutableMapOf()
    private val savedStateFlows: MutableMap<String, MutableStateFlow<Any?>> = mutableMapOf()

    /**
     * Inside this lambda, this refers to the holder, so each registry save call takes a snapshot
     * of this instance.
     */
    val savedStateProvider: SavedStateRegistry.SavedStateProvider = SavedStateRegistry.SavedStateProvider { saveState(this) }

    fun setState(key: String, value: Any?) {
        state[key] = value
        stateFlows[key]?.value = value
        savedStateFlows[key]?.value = value
    }

    companion object {
        fun saveState(holder: SavedStateHolder): Bundle = collectState(holder)

        private fun collectState(holder: SavedStateHolder): Bundle {
            holder.savedStateFlows.toMap().forEach { (key, flow) ->
                val value = flow.value
                holder.setState(key, value)
            }

            holder.providers.toMap().forEach { (key, provider) ->
                val saved = provider.saveState()
                holder.setState(key, saved)
            }

            // bundleOf throws for value types a Bundle cannot store, so every value put into state
            // must be Bundle-compatible.
            val pairs: Array<Pair<String, Any?>> = if (holder.state.isEmpty()) {
                emptyArray()
            } else {
                holder.state.map { (key, value) -> key to value }.toTypedArray()
            }

            return bundleOf(*pairs)
        }
    }
}
