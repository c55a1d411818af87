/*
 * Full-screen player that picks one of two playback paths from its launch extras. The Dailymotion
 * SDK builds its player asynchronously and hands it back through the setup callbacks. A direct
 * stream goes straight into a VideoView with platform media controls. Both paths put their player
 * into the same container and show the same message view on failure, and the companion functions
 * hold the back and close actions.
 */
package aplicacion

import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.MediaController
import android.widget.TextView
import android.widget.VideoView
import androidx.appcompat.app.AppCompatActivity
import com.dailymotion.player.android.sdk.Dailymotion
import com.dailymotion.player.android.sdk.PlayerView
import com.dailymotion.player.android.sdk.webview.error.PlayerError

/**
 * Plays one video. Extras: PROVEEDOR 1 is a Dailymotion video, VIDEO_ID, shown in the Dailymotion
 * player; the other providers (0, 2, and 3 for the ski webcams) give the stream address in
 * VIDEO_URL_ALT. TITULO, when present, is shown in the top bar.
 */
class PlayerHomeActivity : AppCompatActivity(), Dailymotion.PlayerSetupListener {

    private lateinit var container: FrameLayout
    private var player: PlayerView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.player_home)
        container = findViewById(R.id.player_container)
        findViewById<View>(R.id.player_back).setOnClickListener(PlayerHomeNavClickListener(this))
        findViewById<View>(R.id.player_close).setOnClickListener(PlayerHomeClickListener(this))
        findViewById<TextView>(R.id.player_title).text = intent.getStringExtra("TITULO")

        val videoId = intent.getStringExtra("VIDEO_ID")
        val url = intent.getStringExtra("VIDEO_URL_ALT")
        // PROVEEDOR defaults to 0 when absent, so a missing provider takes the stream path; a
        // provider-1 request without an id also falls through to VIDEO_URL_ALT.
        if (intent.getIntExtra("PROVEEDOR", 0) == 1 && !videoId.isNullOrEmpty()) {
            // The player view arrives in onPlayerSetupSuccess once the player page is ready
            Dailymotion.createPlayer(this, getString(R.string.dailymotion_player_id), videoId, playerSetupListener = this)
        } else if (!url.isNullOrEmpty()) {
            val videoView = VideoView(this)
            container.addView(videoView, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
            videoView.setMediaController(MediaController(this))
            // Returning true marks the error as handled, so the platform's own error dialog is not
            // shown and only this screen's message appears.
            videoView.setOnErrorListener { _, _, _ -> showError(); true }
            videoView.setVideoURI(Uri.parse(url))
            videoView.start()
        } else {
            // With neither an id nor an address nothing can play, so only the message is shown.
            showError()
        }
    }

    override fun onPlayerSetupSuccess(player: PlayerView) {
        // A setup that ends after the screen was closed is dropped
        if (isFinishing || isDestroyed) return
        this.player = player
        container.addView(player, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
    }

    override fun onPlayerSetupFailed(error: PlayerError) {
        if (!isFinishing && !isDestroyed) showError()
    }

    private fun showError() {
        // The message stays visible from then on; no code here hides it again.
        findViewById<View>(R.id.player_message).visibility = View.VISIBLE
    }

    companion object {
        @JvmStatic
        fun onBackButtonClicked(activity: PlayerHomeActivity, view: View) {
            // Goes through the back dispatcher rather than finish(), so any registered back
            // callbacks run first; with none, the activity finishes as on a system back.
            activity.onBackPressedDispatcher.onBackPressed()
        }

        @JvmStatic
        fun onCloseButtonClicked(activity: PlayerHomeActivity, view: View) {
            // Close ends the screen directly, skipping any back callbacks.
            activity.finish()
        }
    }
}
