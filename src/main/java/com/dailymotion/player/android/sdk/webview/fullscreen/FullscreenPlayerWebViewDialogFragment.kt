/*
 * Shows the player full screen in a frameless dialog by moving the shared PlayerContainerView out
 * of its parent into this fragment's root frame, and back again on exit. FullscreenState is the
 * handoff point: it supplies the player view and requested orientation, holds this fragment while
 * fullscreen lasts, and is cleared on exit. On first view creation the fragment asks the web
 * player to resync, fades the container in, locks the activity to the requested orientation and
 * seeds FullscreenOrientationHelper with it. The helper runs between onResume and onPause. Exiting
 * restores the orientation saved in onCreate, dismisses the dialog and returns the container.
 */
package com.dailymotion.player.android.sdk.webview.fullscreen

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.fragment.app.DialogFragment

import com.dailymotion.player.android.sdk.Orientation
import com.dailymotion.player.android.sdk.PlayerContainerView
import com.dailymotion.player.android.sdk.R
import com.dailymotion.player.android.sdk.utils.InternalApi
import com.dailymotion.player.android.sdk.webview.bridge.SyncPlayerStateMessage

@InternalApi
internal class FullscreenPlayerWebViewDialogFragment : DialogFragment() {

    /**
     * Frame from the inflated layout that receives the container; null until onCreateView has run.
     */
    private var rootContainer: FrameLayout? = null
    /**
     * Container shown here, set by addContainerView; exit does not clear it, so the final resync
     * in exitFullscreenDialogFragment still reaches its web view.
     */
    private var containerView: PlayerContainerView? = null
    private var orientationHelper: FullscreenOrientationHelper? = null
    /**
     * Activity's requested orientation, captured in onCreate and written back on exit; it stays 0
     * if no activity was attached in onCreate.
     */
    private var orientationBeforeFullscreen: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Theme 0 lets DialogFragment pick its default theme for the no-frame style.
        setStyle(STYLE_NO_FRAME, 0)
        // With no activity, both the saved orientation and the helper stay unset, and later helper
        // calls do nothing.
        activity?.apply {
            orientationBeforeFullscreen = requestedOrientation
            orientationHelper = FullscreenOrientationHelper(this)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Sizes the dialog window to match its parent and installs the back-key handler; onStart
        // repeats this once the dialog is being shown.
        setupActivityForFullscreen()
        return inflater.inflate(R.layout.dm_sdk_fragment_dialog_fullscreen_player_webview, container, false).apply {
            rootContainer = findViewById(R.id.rootContainer)
            // Published before the move below, because the move goes through
            // FullscreenState.fullscreenFragment, which is this fragment from here on.
            FullscreenState.fullscreenFragment = this@FullscreenPlayerWebViewDialogFragment
            // A view can have only one parent, so the container is detached before joining
            // rootContainer; without a player view or container nothing moves and containerView
            // stays null.
            FullscreenState.playerView?.containerView?.let { currentContainer ->
                (currentContainer.parent as? ViewGroup)?.removeView(currentContainer)
                FullscreenState.fullscreenFragment?.addContainerView(currentContainer)
            }
            // Update fullscreen button to "exit fullscreen"
            containerView?.adContainerView?.apply {
                resizeVideoView()
                showExitFullscreenButton()
            }
        }
    }

    override fun onStart() {
        super.onStart()
        setupActivityForFullscreen()
    }

    override fun onResume() {
        super.onResume()
        // Sensor callbacks run only while the fragment is resumed.
        orientationHelper?.enable()
    }

    override fun onPause() {
        super.onPause()
        // disable() also clears listening; only onViewCreated on first creation sets it true
        // again, so a helper that was paused stays idle.
        orientationHelper?.disable()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Skipped when restored from saved state, so the resync, fade-in and orientation request
        // run only on first creation, not on each recreation.
        if (savedInstanceState == null) {
            // Synchronize player's state
            containerView?.playerWebView?.let { playerWebView ->
                playerWebView.controller.apply {
                    // syncPending is toggled rather than set to true before the message goes out,
                    // as in exitFullscreenDialogFragment.
                    syncPending = !syncPending
                    bridgeSender.send(SyncPlayerStateMessage())
                }
            }
            // Display the fullscreen player using a fade in animation
            containerView?.let { currentContainer: PlayerContainerView ->
                val fadeInDuration = 300L
                // Starts fully transparent and reaches full opacity after 300 ms.
                currentContainer.alpha = 0F
                currentContainer.animate()
                    .alpha(1F)
                    .setDuration(fadeInDuration)
                    .start()
            }

            // Null falls back to landscape. Example: Orientation.ReversePortrait gives
            // SCREEN_ORIENTATION_REVERSE_PORTRAIT here and ScreenOrientation.REVERSE_PORTRAIT
            // below.
            val requestedOrientation = when (FullscreenState.orientation) {
                is Orientation.Portrait -> ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                is Orientation.ReversePortrait -> ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT
                is Orientation.Landscape -> ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                is Orientation.ReverseLandscape -> ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE
                null -> ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            }

            // Converts the same choice to the helper's own enum, so the activity and the helper
            // start from one orientation.
            val currentOrientation = when (requestedOrientation) {
                ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE -> ScreenOrientation.LANDSCAPE
                ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE -> ScreenOrientation.REVERSE_LANDSCAPE
                ActivityInfo.SCREEN_ORIENTATION_PORTRAIT -> ScreenOrientation.PORTRAIT
                ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT -> ScreenOrientation.REVERSE_PORTRAIT
                else -> ScreenOrientation.LANDSCAPE
            }
            // The lock is requested first and the helper seeded after it. listening is set true
            // because each helper branch that matches a locked orientation clears it.
            activity?.requestedOrientation = requestedOrientation
            orientationHelper?.apply {
                this.currentOrientation = currentOrientation
                unlockOrientation = currentOrientation
                listening = true
            }
        }
    }

    @SuppressLint("SwitchIntDef")
    private fun setupActivityForFullscreen() {
        dialog?.apply {
            window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            // Returning true consumes the back key, so the dialog's own cancel does not run and
            // exit goes through exitFullscreenDialogFragment; other keys return false and keep
            // their default handling.
            setOnKeyListener { _: DialogInterface, keyCode: Int, _: KeyEvent ->
                return@setOnKeyListener when (keyCode) {
                    KeyEvent.KEYCODE_BACK -> {
                        exitFullscreenDialogFragment()
                        true
                    }
                    else -> false
                }
            }
        }
    }

    private fun removeActivityFullscreenSetup() {
        // Stopped before the restore, so the helper no longer reads the requested orientation once
        // that value changes.
        orientationHelper?.disable()
        // Restore previous orientation
        activity?.apply {
            requestedOrientation = orientationBeforeFullscreen
        }
    }

    internal fun addContainerView(containerView: PlayerContainerView) {
        // Stored even while rootContainer is null; in that case the view is not attached.
        this.containerView = containerView
        rootContainer?.apply {
            addView(
                containerView,
                ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
            )
            // Puts the container above any other child of the root frame.
            bringChildToFront(containerView)
        }
    }

    internal fun exitFullscreenDialogFragment() {
        // Orientation is restored and the dialog dismissed before the container moves back to the
        // player view.
        removeActivityFullscreenSetup()
        dismiss()
        val playerView = FullscreenState.playerView
        val currentContainer = playerView?.containerView
        // Reads the same FullscreenState.playerView value as playerView above.
        val currentPlayerView = FullscreenState.playerView
        // If either is null the container stays where it is, but FullscreenState is still cleared
        // below.
        if (currentContainer != null && currentPlayerView != null) {
            currentContainer.adContainerView?.showEnterFullscreenButton()
            (currentContainer.parent as? ViewGroup)?.removeView(currentContainer)
            currentPlayerView.registerContainerView(currentContainer)
        }
        // After this, a repeated call finds playerView null and skips the move back.
        FullscreenState.fullscreenFragment = null
        FullscreenState.playerView = null

        // Synchronize player's state
        containerView?.playerWebView?.let { playerWebView ->
            playerWebView.controller.apply {
                syncPending = !syncPending
                bridgeSender.send(SyncPlayerStateMessage())
            }
        }
    }
}
