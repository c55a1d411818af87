/*
 * Represents ad companions by passing the raw payload and "ad_companions" to PlayerEvent.
 */
package com.dailymotion.player.android.sdk.webview.events

class AdCompanionsEvent(payload: String) : PlayerEvent(payload, "ad_companions")
