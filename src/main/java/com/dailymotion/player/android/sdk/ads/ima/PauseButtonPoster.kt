/*
 * Asks the container's controls view to show its pause button, posted through the container's
 * mainThreadDispatcher; without a controls view the call does nothing.
 */
package com.dailymotion.player.android.sdk.ads.ima

class PauseButtonPoster(val adContainerView: AdContainerView) {
    fun showIfAvailable() {
        adContainerView.mainThreadDispatcher.post { showPauseButton(adContainerView) }
    }

    companion object {
        fun showPauseButton(adContainerView: AdContainerView) {
            val adControlsView = adContainerView.controlsView
            adControlsView?.run {
                showPauseButton()
            }
        }
    }
}
