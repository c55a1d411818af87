/*
 * Payload-only event handed to PlayerEvent under the name "waiting".
 */
package com.dailymotion.player.android.sdk.webview.events

internal class WaitingEvent(
    payload: String,
) : PlayerEvent(payload, "waiting")
