/*
 * Carries the ad's type and position strings with the raw payload, tagged "ad_start"; @JvmField
 * exposes both as plain Java fields.
 */
package com.dailymotion.player.android.sdk.webview.events

class AdStartEvent(payload: String, type: String, position: String) :
    PlayerEvent(payload, "ad_start") {

    @JvmField
    val type: String = type
    @JvmField
    val position: String = position
}
