package savedstate

import android.os.Bundle
import androidx.lifecycle.LifecycleOwner
import savedstateimpl.SavedStateController

/**
 * The constructor is private, so instances come only from create.
 */
public class SavedStateHolder private constructor(
    private val controller: SavedStateController
) {
    public val savedStateProvider: SavedStateProvider = SavedStateProvider(controller)

    public fun performRestore() {
        controller.performRestore()
    }

    /**
     * A null bundle is passed to the controller unchanged.
     */
    public fun saveState(bundle: Bundle?) {
        controller.saveState(bundle)
    }

    public fun restoreState(bundle: Bundle) {
        controller.restoreState(bundle)
    }

    public companion object {
        @JvmStatic
        public fun create(owner: LifecycleOwner): SavedStateHolder {
            // The lambda hands a SavedStateObserver for owner to the owner's lifecycle through addObserver.
            // The controller decides when it runs.
            val controller = SavedStateController(owner) {
                owner.lifecycle.addObserver(SavedStateObserver(owner))
            }
            val holder = SavedStateHolder(controller)
            return holder
        }
    }
}
