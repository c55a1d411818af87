/*
 * Sends the player web view's controller a JSON message {"event":"fullscreen_toggle_requested"},
 * or does nothing when the web view is null.
 */
package com.dailymotion.player.android.sdk

import org.json.JSONObject

internal class FullscreenToggleAction(
    private val playerView: PlayerView
) : () -> Unit {
    override fun invoke() {
        playerView.playerWebView?.controller?.send(JSONObject().apply {
            put("event", "fullscreen_toggle_requested")
        }.toString())
    }
}
