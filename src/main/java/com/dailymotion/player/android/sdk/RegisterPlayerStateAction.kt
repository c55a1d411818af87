/*
 * Asks the player web view for its current state and routes the answer to a PlayerStateCallback;
 * it does nothing when the web view is null.
 */
package com.dailymotion.player.android.sdk

import com.dailymotion.player.android.sdk.webview.bridge.GetStateCommand

internal class RegisterPlayerStateAction(
    private val playerView: PlayerView,
    private val callback: PlayerView.PlayerStateCallback
) : () -> Unit {
    override fun invoke() {
        playerView.playerWebView?.apply {
            // The listener is installed before GetStateCommand is sent, so the reply has a
            // receiver when it arrives.
            controller.playerStateListener = PlayerStateCallbackAdapter(callback)
            controller.bridgeSender.send(GetStateCommand())
        }
    }
}
