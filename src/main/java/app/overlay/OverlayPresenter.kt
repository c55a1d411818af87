/*
 * Both calls return at once, so callers may make them in any order.
 */
package app.overlay

import android.app.Activity

/**
 * Stand-in for the ad network's debug/inspector overlay: the ad network is not part of this build,
 * so there is nothing to show or hide.
 */
class OverlayPresenter(val activity: Activity) {

    fun show() {}

    fun hide() {}
}
