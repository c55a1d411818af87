/*
 * Player event that passes its payload and the name "video_end" to PlayerEvent.
 */
package com.dailymotion.player.android.sdk.webview.events

internal class VideoEndEvent(payload: String) : PlayerEvent(payload, "video_end")
