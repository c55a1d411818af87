/*
 * Player event that passes its payload and the name "play" to PlayerEvent.
 */
package com.dailymotion.player.android.sdk.webview.events

internal class PlayEvent(payload: String) : PlayerEvent(payload, "play")
