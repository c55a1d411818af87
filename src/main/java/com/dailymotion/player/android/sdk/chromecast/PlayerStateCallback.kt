/*
 * Handles the web player's state reply during cast preparation. If the player already shows the
 * video held by the cast session, the session mutex is released and setup success is reported on
 * the main thread. Otherwise the video's mode and media type are fetched from the Dailymotion API
 * on an IO thread. A failed fetch fails the preparation, and a successful one is passed to
 * castSessionStarter on the main thread.
 */
package com.dailymotion.player.android.sdk.chromecast

import android.net.Uri

import com.dailymotion.player.android.sdk.PlayerView
import com.dailymotion.player.android.sdk.SdkLogger
import com.dailymotion.player.android.sdk.webview.PlayerSetupCallback
import com.dailymotion.player.android.sdk.webview.PlayerStateListener
import com.dailymotion.player.android.sdk.webview.WebViewController
import com.dailymotion.player.android.sdk.webview.events.PlayerEvent
import com.google.firebase.datastorage.Gv.zVQkSwYIkFEsR
import com.google.firebase.perf.network.FirebasePerfUrlConnection

import java.io.BufferedReader
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.URL

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.json.JSONObject

internal class PlayerStateCallback(
    private val tag: String,
    private val controller: CastSession,
    private val callback: CastResultCallback,
    private val webView: WebViewController
) : PlayerStateListener {

    /**
     * Returns at once: the work runs in a new coroutine scope that is not tied to any lifecycle,
     * which keeps the HTTP call off the calling thread.
     */
    override fun onPlayerStateReceived(playerView: PlayerView, playerState: PlayerEvent.PlayerState) {
        SdkLogger.logInfo("==> $tag Retrieving player state SUCCESS")
        CoroutineScope(Dispatchers.IO).launch {
            // Both ids may be null; with no current media and a state without a video id, both
            // sides are null and this branch is taken.
            if (controller.currentMedia?.videoId == playerState.videoId) {
                SdkLogger.logInfo("==> $tag${zVQkSwYIkFEsR.hQZZaj}")
                // This is the only place in this file that releases the mutex; on the else branch
                // it is still locked when the controller is handed to the helpers.
                controller.mutex.unlock()
                SdkLogger.logInfo("==> $tag Unlock mutex")
                CoroutineScope(Dispatchers.Main).launch {
                    // Throws ClassCastException if the callback is not a PlayerSetupCallback.
                    val playerSetupCallback = callback as PlayerSetupCallback
                    SdkLogger.logInfo("${playerSetupCallback.tag} prepareCastMedia SUCCESS")
                    playerSetupCallback.listener?.onPlayerSetupSuccess(playerSetupCallback.playerView)
                }
            } else {
                SdkLogger.logInfo("==> $tag Retrieving video metadata ...")
                val videoId = playerState.videoId
                val apiFields = listOf("mode", "media_type")
                // Blocks this IO thread until the response has been read or the request fails.
                val metadata = getVideoMetadata(videoId = videoId, requestedFields = apiFields)
                if (metadata == null) {
                    SdkLogger.logInfo("==> $tag Retrieving video metadata KO")
                    sendPreparationFailed(controller = controller, callback = callback, reason = "Could not retrieve video metadata", tag = tag)
                } else {
                    SdkLogger.logInfo("==> $tag Retrieving video metadata SUCCESS")
                    withContext(Dispatchers.Main) {
                        castSessionStarter(
                            controller = controller,
                            playerView = playerView,
                            playerState = playerState,
                            metadata = metadata,
                            callback = callback,
                            tag = tag,
                            webView = webView
                        )
                    }
                }
            }
        }
    }

    /**
     * Fetches the requested fields of a video from the Dailymotion API.
     * Returns null when the video id or a field is missing, or when the request fails.
     */
    private fun getVideoMetadata(videoId: String?, requestedFields: List<String>): MediaMetadata? {
        if (videoId == null) {
            SdkLogger.logError("VideoMetadata is invalid: missing video id field")
            return null
        }
        val uri = Uri.parse("https://api.dailymotion.com/").buildUpon()
            .appendPath("video")
            .appendPath(videoId)
            .appendQueryParameter("fields", requestedFields.joinToString(","))
            .build()
        // Building the URL and opening the connection happen outside the try, so their exceptions
        // are not caught here and propagate out of the coroutine.
        val connection = FirebasePerfUrlConnection.instrument(URL(uri.toString()).openConnection()) as HttpURLConnection
        return try {
            // An HTTP error status makes inputStream throw, and the catch turns that into null.
            val response = BufferedReader(InputStreamReader(connection.inputStream, Charsets.UTF_8), 8192).readText()
            val json = JSONObject(response)
            val mode = if (json.has("mode")) json.getString("mode") else null
            // Mode is checked first, so a response missing both fields logs only the mode error.
            if (mode == null) {
                SdkLogger.logError("VideoMetadata is invalid: missing mode id field")
                null
            } else {
                val mediaType = if (json.has("media_type")) json.getString("media_type") else null
                if (mediaType != null) {
                    MediaMetadata(videoId, mode, mediaType)
                } else {
                    SdkLogger.logError("VideoMetadata is invalid: missing mediaType field")
                    null
                }
            }
        } catch (e: Exception) {
            SdkLogger.logError("Exception caught while retrieving video metadata: " + e.localizedMessage)
            null
        } finally {
            // Releases the connection on success, on invalid data and on exceptions alike.
            connection.disconnect()
        }
    }
}
