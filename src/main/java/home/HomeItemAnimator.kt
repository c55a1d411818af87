package home

import androidx.recyclerview.widget.DefaultItemAnimator

/**
 * Item animator of the home lists: rows are not cross-faded when only their contents change.
 */
class HomeItemAnimator : DefaultItemAnimator() {
    init {
        supportsChangeAnimations = false
    }
}
