/*
 * Stand-in for com.dailymotion.player.android.sdk.webview.PlayerStateListener of the Dailymotion
 * player SDK (com.dailymotion.player.android:sdk, not served by any registry). Only the members the code calls.
 * Receives the player state the page answers with.
 */
package com.dailymotion.player.android.sdk.webview

import com.dailymotion.player.android.sdk.PlayerView
import com.dailymotion.player.android.sdk.webview.events.PlayerEvent

interface PlayerStateListener {
    fun onPlayerStateReceived(playerView: PlayerView, playerState: PlayerEvent.PlayerState)
}
