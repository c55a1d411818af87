/*
 * Represents an ad pause by passing the raw payload and "ad_pause" to PlayerEvent.
 */
package com.dailymotion.player.android.sdk.webview.events

class AdPauseEvent(payload: String) : PlayerEvent(payload, "ad_pause")
