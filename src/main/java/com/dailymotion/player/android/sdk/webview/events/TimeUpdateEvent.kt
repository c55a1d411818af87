/*
 * Carries the current time as a Long, not the Double used for ads, tagged "timeupdate".
 */
package com.dailymotion.player.android.sdk.webview.events

class TimeUpdateEvent(payload: String, currentTime: Long) : PlayerEvent(payload, "timeupdate") {

    @JvmField
    val currentTime: Long = currentTime
}
