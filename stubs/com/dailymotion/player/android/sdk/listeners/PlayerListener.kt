/*
 * Stand-in for com.dailymotion.player.android.sdk.listeners.PlayerListener of the Dailymotion
 * player SDK (com.dailymotion.player.android:sdk, not served by any registry). Only the members the code calls.
 * Told of the player events the player page reports.
 */
package com.dailymotion.player.android.sdk.listeners

import com.dailymotion.player.android.sdk.PlayerView
import com.dailymotion.player.android.sdk.webview.error.PlayerError

interface PlayerListener {
    fun onPlayerStart(playerView: PlayerView) {}
    fun onPlayerEnd(playerView: PlayerView) {}
    fun onPlayerError(playerView: PlayerView, error: PlayerError) {}
}
