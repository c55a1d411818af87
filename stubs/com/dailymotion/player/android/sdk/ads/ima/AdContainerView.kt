/*
 * Stand-in for com.dailymotion.player.android.sdk.ads.ima.AdContainerView of the Dailymotion ads
 * SDK (com.dailymotion.player.android:ads, not served by any registry). Only the members the code
 * calls. The overlay that holds an ad's video view over the player; its fullscreen button offers to
 * enter or to leave fullscreen.
 */
package com.dailymotion.player.android.sdk.ads.ima

import android.content.Context
import android.widget.FrameLayout

class AdContainerView(context: Context) : FrameLayout(context) {

    /** True while the fullscreen button offers to leave fullscreen. */
    var showsExitFullscreenButton = false
        private set

    /** Makes the ad's views fill the container again, e.g. after it moved into fullscreen. */
    fun resizeVideoView() {
        for (i in 0 until childCount) {
            getChildAt(i).layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        }
        requestLayout()
    }

    fun showExitFullscreenButton() {
        showsExitFullscreenButton = true
    }

    fun showEnterFullscreenButton() {
        showsExitFullscreenButton = false
    }
}
