/*
 * Applies a PlayerParameters set to a player's web view when invoked: an optional custom config,
 * the mute state, the scale mode and the loop flag.
 */
package com.dailymotion.player.android.sdk

import com.dailymotion.player.android.sdk.webview.bridge.MuteCommand
import com.dailymotion.player.android.sdk.webview.bridge.SetLoopCommand
import com.dailymotion.player.android.sdk.webview.bridge.UnmuteCommand

internal class ApplyPlayerParametersAction(
    private val playerView: PlayerView,
    private val parameters: PlayerParameters
) : () -> Unit {
    override fun invoke() {
        // If the player web view is null, nothing is applied and no command is sent.
        playerView.playerWebView?.apply {
            // A null customConfig leaves the web view's current config unchanged.
            parameters.customConfig?.let { customConfig = it }
            // Exactly one of the mute or unmute commands is sent on every run, so the web view
            // always ends up matching parameters.mute.
            if (parameters.mute) {
                controller.bridgeSender.send(MuteCommand())
            } else {
                controller.bridgeSender.send(UnmuteCommand())
            }
            scaleMode = parameters.scaleMode.stringValue

            controller.bridgeSender.send(SetLoopCommand(parameters.loop))
        }
    }
}
