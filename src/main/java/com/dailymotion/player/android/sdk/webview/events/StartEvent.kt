/*
 * Payload-only event handed to PlayerEvent under the name "start".
 */
package com.dailymotion.player.android.sdk.webview.events

internal class StartEvent(
    payload: String,
) : PlayerEvent(payload, "start")
