package savedstate

import android.os.Bundle
import androidx.savedstate.SavedStateRegistry
import androidx.savedstate.SavedStateRegistryController
import androidx.savedstate.SavedStateRegistryOwner

/**
 * The constructor is private, so instances come only from create.
 */
public class SavedStateHolder private constructor(
    private val controller: SavedStateRegistryController
) {
    public val savedStateProvider: SavedStateRegistry = controller.savedStateRegistry

    public fun performRestore() {
        controller.performAttach()
    }

    /**
     * A null bundle leaves nothing to write into, so it is skipped.
     */
    public fun saveState(bundle: Bundle?) {
        if (bundle != null) controller.performSave(bundle)
    }

    public fun restoreState(bundle: Bundle) {
        controller.performRestore(bundle)
    }

    public companion object {
        @JvmStatic
        public fun create(owner: SavedStateRegistryOwner): SavedStateHolder {
            // On attach the controller itself hands a Recreator for owner to the owner's lifecycle.
            val controller = SavedStateRegistryController.create(owner)
            val holder = SavedStateHolder(controller)
            return holder
        }
    }
}
