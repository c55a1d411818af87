/*
 * Carries an ad's new duration as a Long with the raw payload, tagged "ad_durationchange".
 */
package com.dailymotion.player.android.sdk.webview.events

class AdDurationChangeEvent(payload: String, duration: Long) :
    PlayerEvent(payload, "ad_durationchange") {

    @JvmField
    val duration: Long = duration
}
