/*
 * Ends a failed cast preparation by logging the reason, yet still tells the setup listener that
 * player setup succeeded, so the player carries on without casting.
 */
package com.dailymotion.player.android.sdk.chromecast

import com.dailymotion.player.android.sdk.SdkLogger
import com.dailymotion.player.android.sdk.webview.PlayerSetupCallback

internal fun castPreparationFailedCoroutine(callback: CastResultCallback, reason: String) {
    val playerSetupCallback = callback as PlayerSetupCallback

    SdkLogger.logInfo("${playerSetupCallback.tag} prepareCastMedia KO: $reason")
    playerSetupCallback.listener?.onPlayerSetupSuccess(playerSetupCallback.playerView)
}
