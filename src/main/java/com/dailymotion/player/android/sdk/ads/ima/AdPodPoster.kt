/*
 * Passes an ad's position and the pod total to the container's controls view, posted through the
 * container's mainThreadDispatcher; without a controls view nothing changes.
 */
package com.dailymotion.player.android.sdk.ads.ima

class AdPodPoster(val adContainerView: AdContainerView) {
    fun showIfAvailable(position: Int, total: Int) {
        adContainerView.mainThreadDispatcher.post { applyAdPod(adContainerView, position, total) }
    }

    companion object {
        fun applyAdPod(adContainerView: AdContainerView, position: Int, total: Int) {
            val adControlsView = adContainerView.controlsView
            adControlsView?.run {
                setAdPod(position, total)
            }
        }
    }
}
