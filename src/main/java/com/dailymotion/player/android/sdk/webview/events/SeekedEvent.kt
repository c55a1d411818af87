/*
 * Carries the seek time as a Long with the raw payload, tagged "seeked".
 */
package com.dailymotion.player.android.sdk.webview.events

class SeekedEvent(payload: String, seekTime: Long) : PlayerEvent(payload, "seeked") {

    @JvmField
    val seekTime: Long = seekTime
}
