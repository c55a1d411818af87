/*
 * Stand-in for com.dailymotion.player.android.sdk.PlayerContainerView of the Dailymotion player SDK
 * (com.dailymotion.player.android:sdk, not served by any registry). Only the members the code calls.
 * Holds the player's views (the player web view, the ad overlay, the cast controls) stacked in one
 * frame; it moves as a whole between the PlayerView and the fullscreen dialog.
 */
package com.dailymotion.player.android.sdk

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import com.dailymotion.player.android.sdk.ads.ima.AdContainerView
import com.dailymotion.player.android.sdk.webview.PlayerWebView

class PlayerContainerView(context: Context) : FrameLayout(context) {

    var playerWebView: PlayerWebView? = null
        internal set(value) {
            field?.let { removeView(it) }
            field = value
            value?.let { addView(it, 0, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)) }
        }

    /** The view that shows the player page. */
    val webView: PlayerWebView?
        get() = playerWebView

    var castControlsView: View? = null
        internal set(value) {
            field?.let { removeView(it) }
            field = value
            value?.let { addView(it, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)) }
        }

    /** The ad overlay; no ads SDK runs here, so it stays null. */
    var adContainerView: AdContainerView? = null
        internal set
}
