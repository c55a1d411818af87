/*
 * Implements IMA's VideoAdPlayer on an Android VideoView. IMA calls loadAd to record the current
 * ad media and report its pod position, then playAd to set the video URI and install prepared,
 * error and completion listeners. Once the video is prepared, the media player is captured, any
 * saved pause position is restored, the mute state is applied, playback starts and a progress
 * timer begins. Pausing saves the position and stops the timer. Errors and completions are
 * forwarded to every registered callback along with the current ad media info.
 */
package com.dailymotion.player.android.sdk.ads.ima

import android.media.AudioManager
import android.media.MediaPlayer
import android.net.Uri
import android.widget.VideoView
import com.google.ads.interactivemedia.v3.api.AdPodInfo
import com.google.ads.interactivemedia.v3.api.player.AdMediaInfo
import com.google.ads.interactivemedia.v3.api.player.VideoAdPlayer
import com.google.ads.interactivemedia.v3.api.player.VideoProgressUpdate
import com.dailymotion.player.android.sdk.ads.AdLogger
import java.util.Timer

class ImaAdPlayer(
    videoView: DmImaVideoView?,
    private val audioManager: AudioManager?
) : VideoAdPlayer {
    /**
     * When this is null, playAd and pauseAd do nothing and adProgress reports zero.
     */
    private val videoView: VideoView? = videoView
    /**
     * Duplicates are allowed, and every entry is notified each time, once per entry.
     */
    private val callbacks = ArrayList<VideoAdPlayer.VideoAdPlayerCallback>()
    internal var podListener: AdPodPoster? = null
    internal var trackingController: PauseButtonPoster? = null
    private var mediaPlayer: MediaPlayer? = null
    private var progressTimer: Timer? = null
    /**
     * Error and ended notifications are skipped while this is null.
     */
    private var currentAdMediaInfo: AdMediaInfo? = null
    /**
     * Holds milliseconds saved by pauseAd and sought to on the next prepare when above 0; it is
     * cleared on ad end and on release.
     */
    private var resumePosition = 0
    private var muted = false

    /**
     * Holds the prepared media's length in milliseconds, and stays 0 until prepare.
     */
    private var duration = 0

    init {
        // This completion listener reports content completion; playAd replaces it with one that
        // reports the ad ended.
        videoView?.setOnCompletionListener { mediaPlayer: MediaPlayer ->
            // Tell IMA when the content is completed
            notifyContentCompleted(this@ImaAdPlayer, mediaPlayer)
        }
    }

    override fun addCallback(callback: VideoAdPlayer.VideoAdPlayerCallback) {
        callbacks.add(callback)
    }

    override fun removeCallback(callback: VideoAdPlayer.VideoAdPlayerCallback) {
        callbacks.remove(callback)
    }

    val adProgress: VideoProgressUpdate
        get() {
            // When reading the position throws, the ad is treated as finished: with a duration of
            // 30000, it reports (30000, 30000).
            videoView ?: return VideoProgressUpdate(0, 0)
            val currentPosition = try {
                videoView.currentPosition
            } catch (_: IllegalStateException) {
                duration
            }
            return VideoProgressUpdate(currentPosition.toLong(), duration.toLong())
        }

    override fun loadAd(adMediaInfo: AdMediaInfo, adPodInfo: AdPodInfo) {
        currentAdMediaInfo = adMediaInfo
        // Passes the ad's place in its pod, for example position 2 of 3.
        podListener?.showIfAvailable(adPodInfo.adPosition, adPodInfo.totalAds)
    }

    override fun playAd(adMediaInfo: AdMediaInfo) {
        videoView ?: return

        AdLogger.log("playAd: ${adMediaInfo.url}")
        // Playback does not start here; the prepared listener below calls start.
        videoView.setVideoURI(Uri.parse(adMediaInfo.url))

        videoView.setOnPreparedListener { mediaPlayer ->
            onAdPrepared(this@ImaAdPlayer, mediaPlayer)
        }

        videoView.setOnErrorListener { mediaPlayer: MediaPlayer, what: Int, intExtra: Int ->
            notifyAdError(this@ImaAdPlayer, mediaPlayer, what, intExtra)
        }

        videoView.setOnCompletionListener { mediaPlayer: MediaPlayer ->
            notifyAdEnded(this@ImaAdPlayer, mediaPlayer)
        }
    }

    override fun pauseAd(adMediaInfo: AdMediaInfo) {
        videoView ?: return

        // The position is read before pausing, so the next prepare can seek back to it.
        resumePosition = videoView.currentPosition
        videoView.pause()
        AdLogger.log("pauseAd at $resumePosition")

        AdLogger.log("stopAdTracking")
        // The timer is nulled so that onAdPrepared schedules a fresh one on resume.
        progressTimer?.cancel()
        progressTimer = null
    }

    /**
     * Only tracking stops here; the video is not paused and the resume position is kept.
     */
    override fun stopAd(adMediaInfo: AdMediaInfo) {
        AdLogger.logAction("imaAction: stopAd")

        AdLogger.log("stopAdTracking")
        progressTimer?.cancel()
        progressTimer = null
    }

    fun getVolume(): Int {
        val audioManager = this.audioManager ?: return 0
        // Converts the music stream volume to a percentage with integer division, so 7 of 15 gives
        // 46.
        return audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) * 100 / audioManager.getStreamMaxVolume(
            AudioManager.STREAM_MUSIC
        )
    }

    /**
     * Callbacks and the current ad media info are left in place.
     */
    override fun release() {
        AdLogger.log("release")
        // Reset progress timer
        progressTimer?.cancel()
        progressTimer = null

        // Reset player
        mediaPlayer?.release()
        mediaPlayer = null

        // Reset state
        muted = false
        duration = 0
        resumePosition = 0
    }

    companion object {
        private fun notifyAdError(
            adPlayer: ImaAdPlayer,
            mediaPlayer: MediaPlayer,
            what: Int,
            intExtra: Int
        ): Boolean {
            val logger = AdLogger
            logger.logAction("imaAction: notifyImaSdkAboutAdError")
            // Only these two error codes are logged; any other value is still forwarded without a
            // log entry.
            when (what) {
                MediaPlayer.MEDIA_ERROR_UNSUPPORTED -> logger.logError("imaError: notifyImaSdkAboutAdError: MEDIA_ERROR_UNSUPPORTED")
                MediaPlayer.MEDIA_ERROR_TIMED_OUT -> logger.logError("imaError: notifyImaSdkAboutAdError: MEDIA_ERROR_TIMED_OUT")
            }
            adPlayer.currentAdMediaInfo?.let {
                adPlayer.callbacks.forEach { callback -> callback.onError(it) }
            }
            return true // Return true on error to not trigger ad ended
        }

        private fun notifyContentCompleted(adPlayer: ImaAdPlayer, mediaPlayer: MediaPlayer) {
            val logger = AdLogger
            logger.logAction("imaAction: notifyImaOnContentCompleted")
            adPlayer.callbacks.forEach { it.onContentComplete() }
        }

        private fun onAdPrepared(adPlayer: ImaAdPlayer, mediaPlayer: MediaPlayer) {
            // The captured player is what release later frees.
            adPlayer.mediaPlayer = mediaPlayer
            adPlayer.duration = mediaPlayer.duration

            // Move at the last position when we played (only after pause)
            if (adPlayer.resumePosition > 0) {
                val SEEK_CLOSEST_SYNC = 2
                mediaPlayer.seekTo(adPlayer.resumePosition, SEEK_CLOSEST_SYNC)
            }

            // Resume with previous muting state
            if (adPlayer.muted) {
                adPlayer.mediaPlayer?.let {
                    it.setVolume(0f, 0f)
                    adPlayer.muted = true
                }
            } else {
                adPlayer.mediaPlayer?.let {
                    it.setVolume(1f, 1f)
                    adPlayer.muted = false
                }
            }

            // Playback starts after the seek and volume are set, so it begins at the restored
            // position and level.
            mediaPlayer.start()

            // Start ad tracking
            AdLogger.logAction("imaAction: startAdTracking")
            // This guard prevents a second timer if prepare fires while tracking is already
            // running.
            if (adPlayer.progressTimer == null) {
                adPlayer.progressTimer = Timer().apply {
                    // The task first runs after 100 ms and then every 250 ms on the Timer's own
                    // thread.
                    schedule(ProgressTimerTask(adPlayer), 100, 250)
                }
            }

            adPlayer.trackingController?.showIfAvailable()
        }

        private fun notifyAdEnded(adPlayer: ImaAdPlayer, mediaPlayer: MediaPlayer) {
            // Clearing the resume position makes the next prepared ad start from its beginning.
            adPlayer.resumePosition = 0
            AdLogger.logAction("imaAction: notifyImaSdkAboutAdEnded")
            adPlayer.resumePosition = 0
            adPlayer.currentAdMediaInfo?.let {
                adPlayer.callbacks.forEach { callback ->
                    callback.onEnded(it)
                }
            }
        }
    }
}
