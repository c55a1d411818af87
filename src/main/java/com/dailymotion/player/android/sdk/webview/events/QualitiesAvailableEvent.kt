/*
 * Carries the available quality strings with the payload, tagged "qualitiesavailable"; the
 * qualitiesReady argument is exposed as qualities.
 */
package com.dailymotion.player.android.sdk.webview.events

class QualitiesAvailableEvent(payload: String, qualitiesReady: List<String>) :
    PlayerEvent(payload, "qualitiesavailable") {

    @JvmField
    val qualities: List<String> = qualitiesReady
}
