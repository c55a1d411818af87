/*
 * Stand-in for com.dailymotion.player.android.sdk.Dailymotion of the Dailymotion player SDK
 * (com.dailymotion.player.android:sdk, not served by any registry). Only the members the code calls.
 */
package com.dailymotion.player.android.sdk

import com.dailymotion.player.android.sdk.webview.error.PlayerError

object Dailymotion {

    /** The Cast framework (play-services-cast-framework) is available only when its classes are on the class path. */
    fun isCastSdkAvailable(): Boolean = try {
        Class.forName("com.google.android.gms.cast.framework.CastContext")
        true
    } catch (e: ClassNotFoundException) {
        false
    }

    interface PlayerSetupListener {
        fun onPlayerSetupSuccess(player: PlayerView)
        fun onPlayerSetupFailed(error: PlayerError)
    }
}
