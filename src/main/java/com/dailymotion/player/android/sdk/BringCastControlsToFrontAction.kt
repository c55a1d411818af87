/*
 * Switches a player's container into cast mode: it raises the cast controls, moves the player web
 * view to the bottom of the child order and sets the cast-mode flag.
 */
package com.dailymotion.player.android.sdk

internal class BringCastControlsToFrontAction(
    private val playerView: PlayerView
) : () -> Unit {
    override fun invoke() {
        val containerView = playerView.containerView
        SdkLogger.logInfo("==> bringCastControlsViewToFront")
        containerView.castControlsView?.let { castView ->
            containerView.bringChildToFront(castView)
        }
        SdkLogger.logInfo("==> sendPlayerWebViewToBack")
        // Removing the web view and adding it back at index 0 places it first in the child order,
        // so it is drawn beneath every other child.
        containerView.webView?.let { webView ->
            containerView.removeView(webView)
            containerView.addView(
                /* child = */
                webView,
                /* index = */
                0
            )
        }
        // The flag is set even if neither view exists.
        playerView.isInCastMode.set(true)
    }
}
