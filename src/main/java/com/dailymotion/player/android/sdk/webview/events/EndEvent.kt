/*
 * Event that hands its raw payload to PlayerEvent under the name "end".
 */
package com.dailymotion.player.android.sdk.webview.events

internal class EndEvent(
    payload: String,
) : PlayerEvent(payload, "end")
