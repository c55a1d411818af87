/*
 * Runs when a setup attempt's countdown expires. It marks the attempt as timed out and counts the
 * attempt in the shared RetryTimeoutPolicy. It then either starts a fresh setup through the same
 * controller or reports failure to the caller. With the limit of fewer than 2 attempts, a request
 * gets at most one retry before failing.
 */
package com.dailymotion.player.android.sdk

import com.dailymotion.player.android.sdk.timeout.RetryTimeoutPolicy
import com.dailymotion.player.android.sdk.webview.error.PlayerError
import com.google.android.material.behavior.Cxn.CvCegtcVOvsHh

internal class SetupTimeoutAction(
    private val attempt: SetupAttempt,
    private val playerView: PlayerView
) : () -> Unit {

    override fun invoke() {
        // Set first so that a result from this attempt that arrives later is ignored by
        // SetupResultListener.
        attempt.timedOut = true
        val request = attempt.request as SetupRequest
        val policy = request.controller.timeoutPolicy as RetryTimeoutPolicy
        policy.incrementAttempts()
        // The first timeout brings attempts to 1 and allows a retry. A second timeout brings it to
        // 2 and fails.
        val canRetry = policy.getAttempts() < 2
        SdkLogger.logWarning("==> Time out for Player@${playerView.hashCode()}${CvCegtcVOvsHh.JGNQdvhClsS}${policy.getAttempts()}, canRetry=$canRetry")
        if (canRetry) {
            // The retry builds a new PlayerView and attempt. Because the attempt count is now 1,
            // it uses the default 12-second timeout.
            request.controller.setupPlayer(
                context = request.context,
                playerId = request.playerId,
                secondaryId = request.secondaryId,
                tertiaryId = request.tertiaryId,
                playerParameters = request.playerParameters,
                playerListener = request.playerListener,
                videoListener = request.videoListener,
                adListener = request.adListener,
                playerSetupListener = request.playerSetupListener
            )
        } else {
            // The reset lets a later, separate setup start from zero attempts.
            policy.resetAttempts()
            policy.resetNextTimeoutSeconds()
            SdkLogger.logWarning("==> Time out: reached maximum attempt to create Player@${playerView.hashCode()}")
            request.playerSetupListener.onPlayerSetupFailed(
                PlayerError(
                    "-1",
                    "Player setup failed",
                    "Reached maximum attempt to create a player. Try again later"
                )
            )
        }
    }
}
