/*
 * Reacts to cast controller events by moving playback between the local PlayerView and the cast
 * device. Entering a session notifies the web player over its bridge before the view switches to
 * cast mode. Leaving a session or failing exits cast mode and resumes local playback. On errors it
 * also shows a long toast with the error type and code.
 */
package com.dailymotion.player.android.sdk.chromecast

import android.widget.Toast

import com.dailymotion.player.android.sdk.PlayerView
import com.dailymotion.player.android.sdk.SdkLogger
import com.dailymotion.player.android.sdk.cast.CastMedia
import com.dailymotion.player.android.sdk.cast.controls.CastControlsViewController
import com.dailymotion.player.android.sdk.webview.WebViewController
import com.dailymotion.player.android.sdk.webview.bridge.CastSessionEndedMessage
import com.dailymotion.player.android.sdk.webview.bridge.CastSessionStartedMessage

import java.util.concurrent.TimeUnit

internal class CastControlsCallback(
    private val logTag: String,
    private val webPlayer: WebViewController,
    private val playerView: PlayerView,
    private val castMedia: CastMedia,
    private val castManager: CastSession
): CastControlsViewController.Callback {

    override fun onCastLoadSuccess() {
        SdkLogger.logInfo("==> $logTag onCastLoadSuccess")
        // A successful load and an already-cast non-live media both go through
        // CastSession.onCastLoaded with the same session and web player.
        CastSession.onCastLoaded(castManager, webPlayer)
    }

    override fun onCastLoadFailure(type: String?, detailedErrorCode: Int?) {
        castManager.playThenPauseOnStart(webPlayer, false)
        playerView.exitCastMode()
        playerView.play()
        Toast.makeText(
            playerView.context,
            "Received error from chromecast: type=$type, detailedErrorCode=$detailedErrorCode",
            Toast.LENGTH_LONG
        ).show()
    }

    override fun onCastSessionStarted() {
        SdkLogger.logInfo("==> $logTag enterCastMode")
        webPlayer.bridge.send(CastSessionStartedMessage())
        this.webPlayer.prepareCastMode()
        playerView.enterCastMode()
    }

    override fun onCastSessionEnded() {
        SdkLogger.logInfo("==> $logTag exitCastMode")
        webPlayer.bridge.send(CastSessionEndedMessage())
        playerView.exitCastMode()
    }

    override fun onMediaAlreadyCasted() {
        SdkLogger.logInfo("==> $logTag onMediaAlreadyPlaying")
        // Live media skips onCastLoaded and goes to the web player's live-specific path instead.
        if (webPlayer.isLive) {
            webPlayer.onLiveMediaAlreadyCasted()
        } else {
            CastSession.onCastLoaded(castManager, webPlayer)
        }
    }

    override fun onMediaCastEnding(streamPositionMs: Long) {
        SdkLogger.logInfo("==> $logTag onMediaCastSuspended streamPositionMs=$streamPositionMs")
        playerView.exitCastMode()
        // Milliseconds are truncated to whole seconds before the local seek, so 12750 ms resumes
        // at 12 s.
        playerView.seekTo(TimeUnit.MILLISECONDS.toSeconds(streamPositionMs))
        playerView.play()
    }

    override fun onMediaCastFinished() {
        SdkLogger.logInfo("==> $logTag onMediaCastFinished")
        playerView.exitCastMode()
        // Local playback resumes at the cast media's duration, which is its end. For live media
        // the same seek is issued again after play.
        playerView.seekTo(castMedia.durationSec)
        playerView.play()
        if (webPlayer.isLive) {
            SdkLogger.logInfo("==> $logTag onMediaCastFinished seek to ${castMedia.durationSec}")
            playerView.seekTo(castMedia.durationSec)
        }
    }

    /**
     * The media argument is unused. Handling matches a load failure, except that the session
     * object is not called.
     */
    override fun onMediaError(media: CastMedia?, type: String?, detailedErrorCode: Int?) {
        playerView.exitCastMode()
        playerView.play()
        Toast.makeText(
            playerView.context,
            "Received error from chromecast: type=$type, detailedErrorCode=$detailedErrorCode",
            Toast.LENGTH_LONG
        ).show()
    }
}
