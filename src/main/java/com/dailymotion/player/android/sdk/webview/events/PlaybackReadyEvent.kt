/*
 * Payload-only event passed to PlayerEvent under the name "playback_ready".
 */
package com.dailymotion.player.android.sdk.webview.events

internal class PlaybackReadyEvent(payload: String) : PlayerEvent(payload, "playback_ready")
