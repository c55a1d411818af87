/*
 * Payload-only event passed to PlayerEvent under the name "ima_ad_stopped".
 */
package com.dailymotion.player.android.sdk.webview.events

internal class ImaAdStoppedEvent(payload: String) : PlayerEvent(payload, "ima_ad_stopped")
