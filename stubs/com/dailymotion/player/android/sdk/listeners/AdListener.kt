/*
 * Stand-in for com.dailymotion.player.android.sdk.listeners.AdListener of the Dailymotion
 * player SDK (com.dailymotion.player.android:sdk, not served by any registry). Only the members the code calls.
 * Told of the ad events the player page reports.
 */
package com.dailymotion.player.android.sdk.listeners

import com.dailymotion.player.android.sdk.PlayerView

interface AdListener {
    fun onAdStart(playerView: PlayerView, type: String, position: String) {}
    fun onAdEnd(playerView: PlayerView, type: String, position: String) {}
}
