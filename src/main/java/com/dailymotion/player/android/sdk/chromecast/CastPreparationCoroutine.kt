/*
 * Prepares a cast session: it takes the session's mutex, then either reports failure when the cast
 * SDK is unavailable or, on the main thread, announces an already connected session to the web
 * player and asks it for its state. The reply reaches PlayerStateCallback, which continues the
 * preparation, and the mutex is still held when this function returns.
 */
package com.dailymotion.player.android.sdk.chromecast

import com.dailymotion.player.android.sdk.Dailymotion
import com.dailymotion.player.android.sdk.SdkLogger
import com.dailymotion.player.android.sdk.webview.WebViewController
import com.dailymotion.player.android.sdk.webview.bridge.CastSessionStartedMessage
import com.dailymotion.player.android.sdk.webview.bridge.PlayerStateSubscribeCommand

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun castPreparationCoroutine(
    tag: String,
    controller: CastSession,
    callback: CastResultCallback,
    webView: WebViewController
) {
    SdkLogger.logInfo("==> $tag Mutex is locked? ${controller.mutex.isLocked}")
    controller.mutex.lock()

    if (!Dailymotion.isCastSdkAvailable()) {
        sendPreparationFailed(controller = controller, callback = callback, reason = "Missing dailymotion cast sdk", tag = tag)
    } else {
        withContext(Dispatchers.Main) {
            if (controller.isConnected()) {
                webView.bridgeMessageSender.send(CastSessionStartedMessage())
                controller.sendSessionStarted(castController = webView)
            }
            SdkLogger.logInfo("==> $tag Retrieving player state ... ")
            // The listener is installed before the subscribe command is sent, so the reply finds
            // it in place.
            webView.playerStateBlock = PlayerStateCallback(tag = tag, controller = controller, callback = callback, webView = webView)
            webView.bridgeMessageSender.send(PlayerStateSubscribeCommand())
        }
    }
}
