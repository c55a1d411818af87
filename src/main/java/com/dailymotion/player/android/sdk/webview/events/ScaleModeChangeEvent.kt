/*
 * Keeps the new scale mode string with the payload, tagged "scalemodechange".
 */
package com.dailymotion.player.android.sdk.webview.events

internal class ScaleModeChangeEvent(
    payload: String,
    val scaleMode: String,
) : PlayerEvent(payload, "scalemodechange")
