/*
 * Carries the selected subtitle string with the raw payload, tagged "subtitlechange".
 */
package com.dailymotion.player.android.sdk.webview.events

class SubtitleChangeEvent(payload: String, subtitle: String) :
    PlayerEvent(payload, "subtitlechange") {

    @JvmField
    val subtitle: String = subtitle
}
