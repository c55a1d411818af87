/*
 * Carries the new fullscreen flag with the payload, tagged "fullscreenchange".
 */
package com.dailymotion.player.android.sdk.webview.events

internal class FullscreenChangeEvent(
    payload: String,
    val fullscreen: Boolean,
) : PlayerEvent(payload, "fullscreenchange")
