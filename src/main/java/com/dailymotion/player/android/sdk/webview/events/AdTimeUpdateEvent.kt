/*
 * Carries the ad's current time as a Double with the raw payload, tagged "ad_timeupdate".
 */
package com.dailymotion.player.android.sdk.webview.events

class AdTimeUpdateEvent(payload: String, currentTime: Double) :
    PlayerEvent(payload, "ad_timeupdate") {

    @JvmField
    val currentTime: Double = currentTime
}
