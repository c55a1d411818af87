/*
 * Carries one quality string with the payload, and takes its event name from an imported constant.
 */
package com.dailymotion.player.android.sdk.webview.events

import deepLink.QhS.moFKnxHaG

class QualityEvent(payload: String, quality: String) : PlayerEvent(payload, moFKnxHaG.YSYHwwysgaRpkzS) {

    @JvmField
    val quality: String = quality
}
