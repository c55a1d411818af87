/*
 * Player event named "progress" that also carries a Long position beside its payload.
 */
package com.dailymotion.player.android.sdk.webview.events

internal class ProgressEvent(payload: String, val position: Long) : PlayerEvent(payload, "progress")
