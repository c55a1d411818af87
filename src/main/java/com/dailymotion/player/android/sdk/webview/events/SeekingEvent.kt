/*
 * Carries the seek time as a Long with the raw payload, tagged "seeking".
 */
package com.dailymotion.player.android.sdk.webview.events

class SeekingEvent(payload: String, seekTime: Long) : PlayerEvent(payload, "seeking") {

    @JvmField
    val seekTime: Long = seekTime
}
