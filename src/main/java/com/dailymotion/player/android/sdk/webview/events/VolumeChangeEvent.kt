/*
 * Carries volume as a Long and a muted flag with the payload, tagged "volumechange"; @JvmField
 * exposes both as plain Java fields.
 */
package com.dailymotion.player.android.sdk.webview.events

class VolumeChangeEvent(payload: String, volume: Long, muted: Boolean) :
    PlayerEvent(payload, "volumechange") {

    @JvmField
    val volume: Long = volume
    @JvmField
    val muted: Boolean = muted
}
