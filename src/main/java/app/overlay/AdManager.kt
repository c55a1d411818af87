/*
 * Keeps the ad manager's full calling surface while doing nothing. Every load, lifecycle and popup
 * call returns at once, and every create method returns null, so callers must cope with a null
 * view.
 */
package app.overlay

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import localidad.Locality

/**
 * Stand-in for the ad network's manager: the ad network is not part of this build, so nothing is
 * loaded and no ad view is ever served (every create* answers null).
 */
class AdManager(val activity: Activity, val view: View?, val idSuffix: String) {

    /**
     * The defaulted parameters let callers pass only the activity.
     */
    fun load(activity: Activity, preferences: Any? = null, targeting: Any? = null, listener: Any? = null) {}

    fun createView(activity: Activity, parent: ViewGroup, type: String?, overlay: Any?, provider: Any? = null): View? = null

    fun createAltView(activity: Activity, parent: ViewGroup, type: String?, alt: Boolean, provider: Any?): View? = null

    fun createTiempoView(activity: Activity, parent: ViewGroup, locality: Locality?, layout: OverlayLayout?, provider: Any?): View? = null

    fun onPopupShown(activity: Activity) {}

    fun onPopupClosed(activity: Activity) {}

    fun release(activity: Activity) {}

    fun pause(activity: Activity) {}

    fun resume(activity: Activity) {}
}
