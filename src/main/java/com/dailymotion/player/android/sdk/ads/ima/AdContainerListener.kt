/*
 * Relays IMA ad progress to the ad container and ignores every other player callback. Each
 * progress update is posted to the container's main-thread dispatcher. There it drives the
 * controls view's progress bar and countdown, and it is forwarded as an encoded "currentTime"
 * event to the container's ad callback, when one is set.
 */
package com.dailymotion.player.android.sdk.ads.ima

import com.google.ads.interactivemedia.v3.api.player.AdMediaInfo
import com.google.ads.interactivemedia.v3.api.player.VideoAdPlayer
import com.google.ads.interactivemedia.v3.api.player.VideoProgressUpdate

internal class AdContainerListener(private val container: AdContainerView) : VideoAdPlayer.VideoAdPlayerCallback {

    override fun onAdProgress(adMediaInfo: AdMediaInfo, videoProgressUpdate: VideoProgressUpdate) {
        // The view updates and the callback run through the container's dispatcher rather than on
        // the thread that delivered the update.
        container.mainThreadDispatcher.post {
            postProgress(videoProgressUpdate = videoProgressUpdate, view = container)
        }
    }

    override fun onContentComplete() {
        // Do nothing
    }

    override fun onError(adMediaInfo: AdMediaInfo) {
        // Do nothing
    }

    override fun onEnded(adMediaInfo: AdMediaInfo) {
        // Do nothing
    }

    fun onBuffering(adMediaInfo: AdMediaInfo) {
        // Do nothing
    }

    fun onPause(adMediaInfo: AdMediaInfo) {
        // Do nothing
    }

    fun onPlay(adMediaInfo: AdMediaInfo) {
        // Do nothing
    }

    fun onResume(adMediaInfo: AdMediaInfo) {
        // Do nothing
    }

    fun onLoaded(adMediaInfo: AdMediaInfo) {
        // Do nothing
    }

    fun onVolumeChanged(adMediaInfo: AdMediaInfo, percentage: Int) {
        // Do nothing
    }

    companion object {
        private fun postProgress(videoProgressUpdate: VideoProgressUpdate, view: AdContainerView) {
            val currentTimeMs = videoProgressUpdate.currentTimeMs
            val durationMs = videoProgressUpdate.durationMs
            val trackingView = view.controlsView
            // When no controls view is attached, only the progress event is sent.
            if (trackingView != null) {
                // Progress is set in milliseconds, narrowed to Int.
                trackingView.setProgress(currentTimeMs.toInt(), durationMs.toInt())
                trackingView.setCountdownText(currentTimeMs, durationMs)
            }
            // The time is converted from milliseconds to seconds, so 1500 ms is sent as 1.5.
            val currentTimeSec = currentTimeMs.toDouble() / 1000f // Cast to double to keep precision
            val eventJson = view.jsonEncoder.encode("currentTime", currentTimeSec)
            val adCallback = view.adCallback
            // With no ad callback set, the encoded event is dropped.
            adCallback?.adProgress(eventJson)
        }
    }
}
