/*
 * Stand-in for com.dailymotion.player.android.sdk.PlayerView of the Dailymotion player SDK
 * (com.dailymotion.player.android:sdk, not served by any registry). Only the members the code calls.
 * A frame that shows the Dailymotion player page (https://geo.dailymotion.com/player/<player id>.html)
 * in a PlayerWebView and reports what the page posts to the listeners given at setup.
 */
package com.dailymotion.player.android.sdk

import android.content.Context
import android.net.Uri
import android.view.View
import android.widget.FrameLayout
import com.dailymotion.player.android.sdk.listeners.AdListener
import com.dailymotion.player.android.sdk.listeners.PlayerListener
import com.dailymotion.player.android.sdk.listeners.VideoListener
import com.dailymotion.player.android.sdk.webview.PlayerWebView
import com.dailymotion.player.android.sdk.webview.events.PlayerEvent
import org.json.JSONObject
import java.util.concurrent.atomic.AtomicBoolean

class PlayerView(context: Context) : FrameLayout(context) {

    internal var containerView: PlayerContainerView = PlayerContainerView(context)
        private set

    val isPlayerWebViewReady = AtomicBoolean(false)
    val isInCastMode = AtomicBoolean(false)

    var playerWebView: PlayerWebView? = null
        private set

    val castWrapper = CastWrapper()

    private var parameters: PlayerParameters? = null

    init {
        registerContainerView(containerView)
    }

    /** Loads the player page for the player id (and video, playlist) into a new web view. */
    internal fun initialize(
        playerId: String,
        secondaryId: String?,
        tertiaryId: String?,
        playerParameters: PlayerParameters,
        playerListener: PlayerListener?,
        videoListener: VideoListener?,
        adListener: AdListener?,
        setupListener: Dailymotion.PlayerSetupListener,
    ) {
        parameters = playerParameters
        val webView = PlayerWebView(context)
        containerView.playerWebView = webView
        webView.controller.attach(
            this, playerListener, videoListener, adListener,
            WebViewSetupListener(this, playerId, playerParameters, webView, setupListener)
        )
        val url = Uri.parse("https://geo.dailymotion.com/player/").buildUpon().appendPath("$playerId.html")
        secondaryId?.let { url.appendQueryParameter("video", it) }
        tertiaryId?.let { url.appendQueryParameter("playlist", it) }
        webView.loadUrl(url.build().toString())
    }

    internal fun registerPlayerWebView(webView: PlayerWebView) {
        playerWebView = webView
        if (containerView.playerWebView !== webView) containerView.playerWebView = webView
        parameters?.let { ApplyPlayerParametersAction(this, it).invoke() }
    }

    /** Puts the container (back) in this view, e.g. when fullscreen ends. */
    internal fun registerContainerView(container: PlayerContainerView) {
        containerView = container
        (container.parent as? android.view.ViewGroup)?.removeView(container)
        removeAllViews()
        addView(container, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    val registeredCastControlsView: View?
        get() = containerView.castControlsView

    fun registerCastControlsView(view: View) {
        containerView.castControlsView = view
    }

    fun enterCastMode() = BringCastControlsToFrontAction(this).invoke()

    fun exitCastMode() = BringWebViewToFrontAction(this).invoke()

    fun play() {
        playerWebView?.controller?.send(JSONObject().put("command", "play").toString())
    }

    /** Seeks to the time in seconds. */
    fun seekTo(seconds: Long) {
        playerWebView?.controller?.send(JSONObject().put("command", "seek").put("params", JSONObject().put("time", seconds)).toString())
    }

    /** Told of the player state once it is asked for. */
    interface PlayerStateCallback {
        fun onPlayerStateReceived(playerView: PlayerView, playerState: PlayerEvent.PlayerState)
    }

    /** Cast sessions need the Cast framework, which is not on the class path here. */
    inner class CastWrapper {
        fun isCastConnected(): Boolean = Dailymotion.isCastSdkAvailable() && isInCastMode.get()
    }
}
