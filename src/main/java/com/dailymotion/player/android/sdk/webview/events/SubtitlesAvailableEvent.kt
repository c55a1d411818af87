/*
 * Carries the available subtitle strings with the payload, tagged "subtitlesavailable"; the
 * subtitleList argument is exposed as subtitles.
 */
package com.dailymotion.player.android.sdk.webview.events

class SubtitlesAvailableEvent(payload: String, subtitleList: List<String>) :
    PlayerEvent(payload, "subtitlesavailable") {

    @JvmField
    val subtitles: List<String> = subtitleList
}
