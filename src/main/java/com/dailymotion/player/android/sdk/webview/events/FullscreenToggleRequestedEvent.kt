/*
 * Payload-only event passed to PlayerEvent under the name "fullscreen_toggle_requested".
 */
package com.dailymotion.player.android.sdk.webview.events

internal class FullscreenToggleRequestedEvent(
    payload: String,
) : PlayerEvent(payload, "fullscreen_toggle_requested")
