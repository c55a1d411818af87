/*
 * Builds the CastMedia for the current video, binds it to a cast controls view and controller, and
 * starts casting. If the cast context is unavailable or any required player-state field is
 * missing, there is no media, and the failure is reported through CastSession.onCastFailure. On
 * success the media and controller are kept on the session and the view on the PlayerView, so they
 * can be reused. The session mutex is then released, and the result callback fires on the main
 * thread.
 */
package com.dailymotion.player.android.sdk.chromecast

import com.dailymotion.player.android.sdk.PlayerView
import com.dailymotion.player.android.sdk.SdkLogger
import com.dailymotion.player.android.sdk.cast.CastMedia
import com.dailymotion.player.android.sdk.cast.DependencyManager
import com.dailymotion.player.android.sdk.webview.WebViewController
import com.dailymotion.player.android.sdk.webview.events.PlayerEvent

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import kotlin.math.min

internal suspend fun startCastSession(
    castManager: CastSession,
    playerView: PlayerView,
    playerState: PlayerEvent.PlayerState,
    videoMetadata: MediaMetadata,
    resultCallback: CastResultCallback,
    logTag: String,
    webPlayer: WebViewController,
) {
    // Each return@let null leaves the innermost playerState.let, so a single missing field makes
    // castMedia null. A null castContext skips the building step entirely.
    val castMedia = castManager.castContext?.let { _ ->
        playerView.context.let { context ->
            playerState.let { playerState ->
                val videoId = playerState.videoId
                if (videoId == null) {
                    SdkLogger.logError("Cast media video id is null")
                    return@let null
                }

                val videoStreamUrl = playerState.videoStreamUrl
                if (videoStreamUrl == null) {
                    SdkLogger.logError("Cast media url is null")
                    return@let null
                }

                val videoTitle = playerState.videoTitle
                if (videoTitle == null) {
                    SdkLogger.logError("Cast media video title is null")
                    return@let null
                }

                val channelName = playerState.videoOwnerScreenName
                if (channelName == null) {
                    SdkLogger.logError("Cast media channel name is null")
                    return@let null
                }

                val durationSec = playerState.videoDuration
                if (durationSec == null) {
                    SdkLogger.logError("Cast media video duration is null")
                    return@let null
                }

                // Poster keys are sizes, and the first key in map order that is larger than the
                // screen's shorter side wins. For example, a 1080×2340 screen with keys 240, 720,
                // 1440 and 2160 picks 1440.
                val imageUrl = playerState.videoPosters?.let { posters ->
                    if (posters.isNotEmpty()) {
                        val displayMetrics = context.resources.displayMetrics
                        // For landscape case we take the smallest of height and width to simplify
                        val screenWidth = min(displayMetrics.widthPixels, displayMetrics.heightPixels)
                        val sizeFilter: (Int) -> Boolean = { posterSize ->
                            posterSize > screenWidth
                        }

                        val availablePostSizes = posters.keys.filter(sizeFilter)

                        // If no poster is larger than the screen, the first key in map order is
                        // used instead.
                        val bestSizeForScreen =
                        // Take the first available size that is bigger than our screen size
                        if (availablePostSizes.isNotEmpty()) availablePostSizes.first()
                        else
                        // Use first unfiltered poster by default
                            posters.keys.first()

                        posters[bestSizeForScreen]
                    } else {
                        // An empty poster map, like a null one, falls back to the fixed default
                        // image URL below.
                        null
                    }
                } ?: "https://cdn.example/d/5000001ES-42h/120x120"

                // isLive is true only for streamType "live", and any mediaType other than "audio"
                // counts as video. The duration is converted to Long.
                CastMedia(
                    videoId,
                    videoTitle,
                    channelName,
                    imageUrl,
                    videoStreamUrl,
                    videoMetadata.streamType == "live",
                    videoMetadata.mediaType != "audio",
                    durationSec.toLong(),
                    0,
                )
            }
        }
    }
    if (castMedia == null) {
        CastSession.onCastFailure(
            castManager,
            resultCallback,
            error = "Could create CastMedia",
            logTag
        )
    } else {
        castManager.castMedia = castMedia
        SdkLogger.logInfo("==> $logTag Preparing CastControlsView ...")
        // A cast controls view already registered on the PlayerView is reused. Otherwise a new one
        // is created and registered, so later calls reuse it.
        val castControllerView = playerView.registeredCastControlsView
            ?.also { SdkLogger.logInfo("==> $logTag Re-using existing CastControlsView") }
            ?: run {
                SdkLogger.logInfo("==> $logTag Creating new CastControlsView")
                DependencyManager.createCastControlsView(playerView.context).also {
                    playerView.registerCastControlsView(
                        it
                    )
                }
            }

        // The controller is likewise cached on the session and created only on first use.
        val castControlsViewController = castManager.castControlsViewController
            ?: DependencyManager.createCastControlsViewController(playerView.context)
                .also { castManager.castControlsViewController = it }

        // The view is detached and then attached again, so the controller binds it with this
        // castMedia even when the view is reused.
        castControlsViewController.detachFromControlsView(castControllerView)
        castControlsViewController.attachToControlsView(castControllerView, castMedia)
        castControlsViewController.setCallback(
            CastControlsCallback(
                logTag,
                webPlayer,
                playerView,
                castMedia,
                castManager
            )
        )

        castControlsViewController.startCastIfNeeded()
        SdkLogger.logInfo("==> $logTag Preparing CastControlsView SUCCESS")

        // Release the cast mutex manually
        castManager.mutex.unlock()
        SdkLogger.logInfo("==> $logTag Unlock mutex")
        // onSuccess is launched on the main dispatcher in a new scope and is not awaited.
        CoroutineScope(Dispatchers.Main).launch {
            resultCallback.onSuccess()
        }
    }
}
