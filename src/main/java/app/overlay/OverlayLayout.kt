/*
 * FrameLayout that holds at most one content view.
 */
package app.overlay

import android.content.Context
import android.view.View
import android.widget.FrameLayout

/**
 * Holder for an ad view over a list. With the ad stand-in no ad view exists, so it only shows the
 * view it is given (none) and can be turned off.
 */
class OverlayLayout(context: Context) : FrameLayout(context) {

    fun disable() {
        visibility = GONE
    }

    fun setContentView(view: View?) {
        // Clearing first keeps a single child, and a null view leaves the frame empty.
        removeAllViews()
        if (view != null) addView(view)
    }
}
