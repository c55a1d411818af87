/*
 * Called with the activity; its body is empty, so the call has no effect.
 */
package ads

import aplicacion.TiempoActivity

/**
 * Stand-in for the ad network's start-up: the ad network is not part of this build, so nothing is
 * initialised and no ad is served.
 */
object AdsInitializer {
    @JvmStatic
    fun init(activity: TiempoActivity) {}
}
