package savedstate

import android.view.View

/**
 * Stores [owner] as a tag on this [View].
 */
public fun View.setViewTreeLifecycleOwner(owner: LifecycleOwner?) {
    // A null owner stores null, clearing any owner set earlier under this key.
    setTag(ViewTags.VIEW_TREE_OWNER, owner)
}
