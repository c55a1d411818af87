/*
 * Handles the JS player's initialization result for one PlayerView. On failure it logs the error
 * and forwards it. On success it marks the web view ready, applies the fullscreen orientation,
 * registers the web view, enters cast mode if a cast session is connected, and then forwards
 * success.
 */
package com.dailymotion.player.android.sdk

import com.dailymotion.player.android.sdk.webview.error.PlayerError
import com.dailymotion.player.android.sdk.webview.PlayerWebView
import com.dailymotion.player.android.sdk.webview.fullscreen.FullscreenConfig

internal class WebViewSetupListener(
    private val playerView: PlayerView,
    private val playerId: String,
    private val parameters: PlayerParameters,
    private val playerWebView: PlayerWebView,
    private val listener: Dailymotion.PlayerSetupListener
) : Dailymotion.PlayerSetupListener {
    override fun onPlayerSetupFailed(error: PlayerError) {
        SdkLogger.logError("Error during JS Player initialization: ${error.message}")
        listener.onPlayerSetupFailed(error)
    }

    override fun onPlayerSetupSuccess(player: PlayerView) {
        playerView.isPlayerWebViewReady.set(true)
        SdkLogger.logInfo("[$playerId] Successfully initialized JS Player")

        // FullscreenConfig.defaultOrientation is a single shared value, so the last player set up
        // decides it for all players.
        FullscreenConfig.defaultOrientation = parameters.defaultFullscreenOrientation
        playerView.registerPlayerWebView(playerWebView)
        if (playerView.castWrapper.isCastConnected()) {
            playerView.enterCastMode()
        }
        // Forwards the stored playerView, not the player argument received.
        listener.onPlayerSetupSuccess(playerView)
    }
}
