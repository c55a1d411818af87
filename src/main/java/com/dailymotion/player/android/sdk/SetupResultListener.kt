/*
 * Receives the result of one PlayerView setup attempt. It cancels that attempt's timeout and
 * forwards the result to the caller's listener, unless the timeout has already fired. In that case
 * SetupTimeoutAction has already retried or reported failure, so a late result is only logged. On
 * a forwarded success it also records how long the setup took, which sets the first-attempt
 * timeout in PlayerSetupController.
 */
package com.dailymotion.player.android.sdk

import com.dailymotion.player.android.sdk.timeout.RetryTimeoutPolicy
import com.dailymotion.player.android.sdk.webview.error.PlayerError

internal class SetupResultListener(
    private val playerId: String,
    private val playerView: PlayerView,
    private val attempt: SetupAttempt
) : Dailymotion.PlayerSetupListener {
    override fun onPlayerSetupFailed(error: PlayerError) {
        SdkLogger.logInfo("==> [$playerId] Setup KO: removing reference to Player@${playerView.hashCode()}")
        SdkLogger.logInfo("==> [$playerId] Cancelled Player@${playerView.hashCode()} time out countdown.")
        // Cancelling first stops the timeout from firing after a result has arrived.
        attempt.timeoutTask?.cancelTask()

        when (attempt.timedOut) {
            true -> {
                SdkLogger.logWarning("==> [$playerId] Player@${playerView.hashCode()} setup failed after time out.")
            }

            false -> {
                val request = attempt.request as SetupRequest
                val policy = request.controller.timeoutPolicy as RetryTimeoutPolicy
                // Resetting here lets the next setupPlayer call count as a first attempt again.
                policy.resetAttempts()
                policy.resetNextTimeoutSeconds()
                request.playerSetupListener.onPlayerSetupFailed(error)
            }
        }
    }

    override fun onPlayerSetupSuccess(player: PlayerView) {
        SdkLogger.logInfo("==> [$playerId] Setup OK: removing reference to Player@${playerView.hashCode()}")
        SdkLogger.logInfo("==> [$playerId] Cancelled Player@${playerView.hashCode()} time out countdown.")
        attempt.timeoutTask?.cancelTask()

        when (attempt.timedOut) {
            true -> {
                SdkLogger.logWarning("==> [$playerId] Player@${playerView.hashCode()} setup success after time out.")
            }

            false -> {
                val request = attempt.request as SetupRequest
                val end = System.currentTimeMillis()
                // Measured from this attempt's own SetupRequest, not from the first attempt of a
                // retried setup.
                val duration = end - request.startTime
                (request.controller.timeoutPolicy as? RetryTimeoutPolicy)?.apply {
                    // Only the last 5 setup durations are kept.
                    if (durations.size > 5) {
                        durations = durations.drop(durations.size - 5).toMutableList()
                    }
                    durations.add(duration)
                    if (durations.size > 5) {
                        durations = durations.drop(durations.size - 5).toMutableList()
                    }
                }
                val policy = request.controller.timeoutPolicy as RetryTimeoutPolicy
                policy.resetAttempts()
                policy.resetNextTimeoutSeconds()
                request.playerSetupListener.onPlayerSetupSuccess(player)
            }
        }
    }
}
