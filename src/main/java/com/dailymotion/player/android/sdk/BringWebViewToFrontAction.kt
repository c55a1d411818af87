/*
 * Leaves cast mode by raising the player web view above its siblings and clearing the cast-mode
 * flag.
 */
package com.dailymotion.player.android.sdk

internal class BringWebViewToFrontAction(
    private val playerView: PlayerView
) : () -> Unit {
    override fun invoke() {
        val containerView = playerView.containerView
        SdkLogger.logInfo("==> bringPlayerWebViewToFront")
        // bringChildToFront moves the web view to the end of the child list, so it is drawn on
        // top.
        containerView.webView?.let { webView ->
            containerView.bringChildToFront(/* child = */webView)
        }
        playerView.isInCastMode.set(false)
    }
}
