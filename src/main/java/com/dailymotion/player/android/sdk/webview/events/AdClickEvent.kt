/*
 * Represents an ad click by passing the raw payload and "ad_click" to PlayerEvent.
 */
package com.dailymotion.player.android.sdk.webview.events

class AdClickEvent(payload: String) : PlayerEvent(payload, "ad_click")
