/*
 * DefaultItemAnimator whose only change, made once at construction, turns off change animations.
 */
package home

import androidx.recyclerview.widget.DefaultItemAnimator

/**
 * Item animator of the pages and feeds: additions, moves and removals animate, while a changed row
 * is redrawn in place (its data refreshes often) instead of cross-fading.
 */
class HomeItemAnimator : DefaultItemAnimator() {
    init {
        supportsChangeAnimations = false
    }
}
