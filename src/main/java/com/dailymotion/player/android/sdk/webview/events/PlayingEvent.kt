/*
 * Player event that passes its payload and the name "playing" to PlayerEvent.
 */
package com.dailymotion.player.android.sdk.webview.events

internal class PlayingEvent(payload: String) : PlayerEvent(payload, "playing")
