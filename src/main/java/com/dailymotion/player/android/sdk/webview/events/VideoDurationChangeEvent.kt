/*
 * Player event named "video_durationchange" that also carries a Long duration beside its payload.
 */
package com.dailymotion.player.android.sdk.webview.events

internal class VideoDurationChangeEvent(payload: String, val duration: Long) : PlayerEvent(payload, "video_durationchange")
