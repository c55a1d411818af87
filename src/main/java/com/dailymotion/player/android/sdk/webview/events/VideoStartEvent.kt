/*
 * Signals a video start by passing the raw payload and "video_start" to PlayerEvent.
 */
package com.dailymotion.player.android.sdk.webview.events

class VideoStartEvent(payload: String) : PlayerEvent(payload, "video_start")
