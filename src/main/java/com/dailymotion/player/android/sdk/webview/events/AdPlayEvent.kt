/*
 * Represents ad playback by passing the raw payload and "ad_play" to PlayerEvent.
 */
package com.dailymotion.player.android.sdk.webview.events

class AdPlayEvent(payload: String) : PlayerEvent(payload, "ad_play")
