/*
 * Stand-in for com.dailymotion.player.android.sdk.webview.WebViewController of the Dailymotion
 * player SDK (com.dailymotion.player.android:sdk, not served by any registry). Only the members the code calls.
 * Sends commands to the player page and hands the events the page posts (a JSON message
 * {"event": name, "data": {...}} through the JavaScript interface) to the registered listeners.
 */
package com.dailymotion.player.android.sdk.webview

import android.os.Handler
import android.os.Looper
import android.webkit.JavascriptInterface
import androidx.fragment.app.FragmentActivity
import com.dailymotion.player.android.sdk.Dailymotion
import com.dailymotion.player.android.sdk.PlayerView
import com.dailymotion.player.android.sdk.listeners.AdListener
import com.dailymotion.player.android.sdk.listeners.PlayerListener
import com.dailymotion.player.android.sdk.listeners.VideoListener
import com.dailymotion.player.android.sdk.utils.JsonUtils
import com.dailymotion.player.android.sdk.webview.bridge.BridgeMessage
import com.dailymotion.player.android.sdk.webview.error.PlayerError
import com.dailymotion.player.android.sdk.webview.events.PlayerEvent
import com.dailymotion.player.android.sdk.webview.fullscreen.FullscreenConfig
import com.dailymotion.player.android.sdk.webview.fullscreen.FullscreenPlayerWebViewDialogFragment
import com.dailymotion.player.android.sdk.webview.fullscreen.FullscreenState
import org.json.JSONObject

class WebViewController(private val webView: PlayerWebView) {

    private val mainHandler = Handler(Looper.getMainLooper())
    private var playerView: PlayerView? = null
    private var playerListener: PlayerListener? = null
    private var videoListener: VideoListener? = null
    private var adListener: AdListener? = null
    private var setupListener: Dailymotion.PlayerSetupListener? = null

    var playerStateListener: PlayerStateListener? = null

    /** Flipped each time the native side asks the page to sync its state. */
    var syncPending = false

    val bridgeSender = BridgeSender()

    inner class BridgeSender {
        fun send(message: BridgeMessage) = this@WebViewController.send(message.toJson())
    }

    internal fun attach(
        playerView: PlayerView,
        playerListener: PlayerListener?,
        videoListener: VideoListener?,
        adListener: AdListener?,
        setupListener: Dailymotion.PlayerSetupListener,
    ) {
        this.playerView = playerView
        this.playerListener = playerListener
        this.videoListener = videoListener
        this.adListener = adListener
        this.setupListener = setupListener
    }

    /** Posts a JSON message to the page. */
    fun send(json: String) {
        mainHandler.post { webView.evaluateJavascript("window.postMessage($json, '*');", null) }
    }

    /** Called by the page, on a WebView thread. */
    @JavascriptInterface
    fun triggerEvent(message: String) {
        mainHandler.post { onMessage(message) }
    }

    internal fun onPageError(code: String, description: String) {
        val listener = setupListener ?: return
        setupListener = null
        listener.onPlayerSetupFailed(PlayerError(code, "Player page not loaded", description))
    }

    internal fun onMessage(message: String) {
        val player = playerView ?: return
        val json = try { JSONObject(message) } catch (e: Exception) { return }
        val data = json.optJSONObject("data") ?: JSONObject()
        when (json.optString("event")) {
            "apiready" -> setupListener?.let { setupListener = null; it.onPlayerSetupSuccess(player) }
            "start" -> playerListener?.onPlayerStart(player)
            "end" -> playerListener?.onPlayerEnd(player)
            "error" -> playerListener?.onPlayerError(player, PlayerError(data.optString("code"), data.optString("title"), data.optString("message")))
            "video_start" -> videoListener?.onVideoStart(player)
            "video_end" -> videoListener?.onVideoEnd(player)
            "play" -> videoListener?.onVideoPlay(player)
            "pause" -> videoListener?.onVideoPause(player)
            "timeupdate" -> videoListener?.onVideoTimeChange(player, data.optDouble("time"))
            "ad_start" -> adListener?.onAdStart(player, data.optString("type"), data.optString("position"))
            "ad_end" -> adListener?.onAdEnd(player, data.optString("type"), data.optString("position"))
            "fullscreen_toggle_requested" -> toggleFullscreen(player)
            "playerstate" -> playerStateListener?.onPlayerStateReceived(player, PlayerEvent.PlayerState(
                payload = message,
                playerIsPlaying = data.optBoolean("playerIsPlaying"),
                playerIsMuted = data.optBoolean("playerIsMuted"),
                videoOwnerScreenname = JsonUtils.getStringOrNull("videoOwnerScreenname", data),
                videoId = JsonUtils.getStringOrNull("videoId", data),
                videoTitle = JsonUtils.getStringOrNull("videoTitle", data),
                videoTime = data.optDouble("videoTime"),
                videoDuration = data.optDouble("videoDuration"),
                videoStreamUrl = data.optString("videoStreamUrl"),
                videoPosters = data.optJSONObject("videoPosters")?.let { posters ->
                    posters.keys().asSequence().mapNotNull { key ->
                        key.toIntOrNull()?.let { size -> JsonUtils.getStringOrNull(key, posters)?.let { size to it } }
                    }.toMap()
                },
            ))
        }
    }

    /** Leaves fullscreen, or shows the player in the fullscreen dialog of its activity. */
    private fun toggleFullscreen(player: PlayerView) {
        FullscreenState.fullscreenFragment?.let {
            it.exitFullscreenDialogFragment()
            return
        }
        val activity = player.context as? FragmentActivity ?: return
        FullscreenState.playerView = player
        FullscreenState.orientation = FullscreenConfig.defaultOrientation
        FullscreenPlayerWebViewDialogFragment().show(activity.supportFragmentManager, "dm_fullscreen")
    }

    companion object {
        /** Name of the JavaScript interface the page posts its events to. */
        const val BRIDGE_NAME = "dmpNativeBridge"
    }
}
