/*
 * Event for presentation mode changes, handed to PlayerEvent as "presentationmodechange".
 */
package com.dailymotion.player.android.sdk.webview.events

internal class PresentationModeChangeEvent(
    payload: String,
    mode: String,
) : PlayerEvent(payload, "presentationmodechange")
