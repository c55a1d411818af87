package com.dailymotion.player.android.sdk.ads.ima

internal class AdContainerListener(private val container: AdContainerView) : a2.c_2.a_2 {

    override fun onAdProgress(adMediaInfo: a2.a_2, videoProgressUpdate: a2.d_2) {
        // The progress callback is handled by posting to the main-thread dispatcher, since the
        // views below must be updated on the main thread.
        container.mainThreadDispatcher.post {
            postProgress(videoProgressUpdate = videoProgressUpdate, view = container)
        }
    }

    override fun onContentComplete() {
        // Do nothing
    }

    override fun onError(adMediaInfo: a2.a_2) {
        // Do nothing
    }

    override fun onEnded(adMediaInfo: a2.a_2) {
        // Do nothing
    }

    fun onBuffering(adMediaInfo: a2.a_2) {
        // Do nothing
    }

    fun onPause(adMediaInfo: a2.a_2) {
        // Do nothing
    }

    fun onPlay(adMediaInfo: a2.a_2) {
        // Do nothing
    }

    fun onResume(adMediaInfo: a2.a_2) {
        // Do nothing
    }

    fun onLoaded(adMediaInfo: a2.a_2) {
        // Do nothing
    }

    fun onVolumeChanged(adMediaInfo: a2.a_2, percentage: Int) {
        // Do nothing
    }

    companion object {
        private fun postProgress(videoProgressUpdate: a2.d_2, view: AdContainerView) {
            val currentTimeMs = videoProgressUpdate.a()
            val durationMs = videoProgressUpdate.b()
            val trackingView = view.controlsView
            // Without a controls view only the views are skipped; the progress event still goes to
            // the ad callback.
            if (trackingView != null) {
                trackingView.setProgress(currentTimeMs.toInt(), durationMs.toInt())
                trackingView.setCountdownText(currentTimeMs, durationMs)
            }
            // The views get milliseconds but the event carries seconds, e.g. 1500 ms is sent as
            // 1.5.
            val currentTimeSec = currentTimeMs.toDouble() / 1000f // Cast to double to keep precision
            val eventJson = view.jsonEncoder.encode("currentTime", currentTimeSec)
            val adCallback = view.adCallback
            adCallback?.adProgress(eventJson)
        }
    }
}
