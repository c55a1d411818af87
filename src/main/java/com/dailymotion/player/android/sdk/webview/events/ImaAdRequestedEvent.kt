/*
 * Event built from a payload and ad tag URL, passed to PlayerEvent as "ima_ad_requested".
 */
package com.dailymotion.player.android.sdk.webview.events

internal class ImaAdRequestedEvent(
    payload: String,
    adTagUrl: String,
) : PlayerEvent(payload, "ima_ad_requested")
