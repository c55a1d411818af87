package savedstate

import android.view.View
import androidx.lifecycle.LifecycleOwner

/**
 * Stores [owner] as a tag on this [View].
 */
public fun View.setViewTreeLifecycleOwner(owner: LifecycleOwner?) {
    // A null owner stores null, clearing any owner set earlier under this key.
    setTag(androidx.lifecycle.runtime.R.id.view_tree_lifecycle_owner, owner)
}
