/*
 * Stand-in for com.dailymotion.player.android.sdk.PlayerParameters and PlayerScaleMode of the
 * Dailymotion player SDK (com.dailymotion.player.android:sdk, not served by any registry). Only the
 * members the code calls. What the app asks of a player; applied to its web page once the player
 * is set up.
 */
package com.dailymotion.player.android.sdk

data class PlayerParameters(
    val customConfig: Map<String, String>? = null,
    val mute: Boolean = false,
    val loop: Boolean = false,
    val scaleMode: PlayerScaleMode = PlayerScaleMode.Fit,
    val defaultFullscreenOrientation: Orientation = Orientation.Landscape,
)

enum class PlayerScaleMode(val stringValue: String) { Fit("fit"), Fill("fill") }
