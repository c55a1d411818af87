/*
 * Stand-in for com.dailymotion.player.android.sdk.Dailymotion of the Dailymotion player SDK
 * (com.dailymotion.player.android:sdk, not served by any registry). Only the members the code calls.
 */
package com.dailymotion.player.android.sdk

import android.content.Context
import com.dailymotion.player.android.sdk.listeners.AdListener
import com.dailymotion.player.android.sdk.listeners.PlayerListener
import com.dailymotion.player.android.sdk.listeners.VideoListener
import com.dailymotion.player.android.sdk.timeout.RetryTimeoutPolicy
import com.dailymotion.player.android.sdk.webview.error.PlayerError

object Dailymotion {

    private val setupController = PlayerSetupController(RetryTimeoutPolicy())

    /** Sets up a player for the player id (and video, playlist); the listener gets the PlayerView or the error. */
    fun createPlayer(
        context: Context,
        playerId: String,
        videoId: String? = null,
        playlistId: String? = null,
        playerParameters: PlayerParameters = PlayerParameters(),
        playerListener: PlayerListener? = null,
        videoListener: VideoListener? = null,
        adListener: AdListener? = null,
        playerSetupListener: PlayerSetupListener,
    ) {
        setupController.setupPlayer(
            context, playerId, videoId, playlistId, playerParameters,
            playerListener, videoListener, adListener, playerSetupListener
        )
    }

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
