/*
 * Player event that passes its payload and the name "pause" to PlayerEvent.
 */
package com.dailymotion.player.android.sdk.webview.events

internal class PauseEvent(payload: String) : PlayerEvent(payload, "pause")
