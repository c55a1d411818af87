/*
 * Signals API readiness by passing the raw payload and "apiready" to PlayerEvent.
 */
package com.dailymotion.player.android.sdk.webview.events

class ApiReadyEvent(payload: String) : PlayerEvent(payload, "apiready")
