/*
 * Process-wide singleton of three independent nullable vars. The object neither sets nor clears
 * them itself, so their values are whatever callers last wrote.
 */
package com.dailymotion.player.android.sdk.webview.fullscreen

import com.dailymotion.player.android.sdk.Orientation
import com.dailymotion.player.android.sdk.PlayerView

/**
 * The one fullscreen player: its view, the dialog showing it and the orientation it asked for.
 * All are null when no player is fullscreen.
 */
internal object FullscreenState {
    var fullscreenFragment: FullscreenPlayerWebViewDialogFragment? = null
    var playerView: PlayerView? = null
    var orientation: Orientation? = null
}
