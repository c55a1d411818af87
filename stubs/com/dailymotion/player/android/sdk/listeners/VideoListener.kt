/*
 * Stand-in for com.dailymotion.player.android.sdk.listeners.VideoListener of the Dailymotion
 * player SDK (com.dailymotion.player.android:sdk, not served by any registry). Only the members the code calls.
 * Told of the video events the player page reports.
 */
package com.dailymotion.player.android.sdk.listeners

import com.dailymotion.player.android.sdk.PlayerView

interface VideoListener {
    fun onVideoStart(playerView: PlayerView) {}
    fun onVideoEnd(playerView: PlayerView) {}
    fun onVideoPlay(playerView: PlayerView) {}
    fun onVideoPause(playerView: PlayerView) {}
    fun onVideoTimeChange(playerView: PlayerView, time: Double) {}
}
