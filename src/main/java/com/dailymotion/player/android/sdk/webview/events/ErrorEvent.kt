/*
 * Error event that adds required code, title and message strings to the payload, tagged "error".
 */
package com.dailymotion.player.android.sdk.webview.events

internal class ErrorEvent(
    payload: String,
    val code: String,
    val title: String,
    val message: String,
) : PlayerEvent(payload, "error")
