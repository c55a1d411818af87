/*
 * Stand-in for com.dailymotion.player.android.sdk.webview.fullscreen.FullscreenConfig of the
 * Dailymotion player SDK (com.dailymotion.player.android:sdk, not served by any registry). Only the members the code calls.
 * Shared by all players: the orientation fullscreen starts in.
 */
package com.dailymotion.player.android.sdk.webview.fullscreen

import com.dailymotion.player.android.sdk.Orientation

object FullscreenConfig {
    var defaultOrientation: Orientation = Orientation.Landscape
}
