/*
 * Starts player setup with a timeout guard and remembers what it needs to retry. Each setupPlayer
 * call wraps its arguments and start time in a SetupRequest and a SetupAttempt. It picks a timeout
 * from the shared RetryTimeoutPolicy and starts a TimeoutScheduler that runs SetupTimeoutAction.
 * It then initializes a new PlayerView whose result goes to a SetupResultListener. The policy's
 * attempt count and duration history are shared state: SetupTimeoutAction increments the count and
 * may call setupPlayer again, and SetupResultListener records durations and resets the policy.
 */
package com.dailymotion.player.android.sdk

import android.content.Context
import com.dailymotion.player.android.sdk.listeners.AdListener
import com.dailymotion.player.android.sdk.listeners.PlayerListener
import com.dailymotion.player.android.sdk.listeners.VideoListener
import com.dailymotion.player.android.sdk.timeout.RetryTimeoutPolicy
import com.dailymotion.player.android.sdk.timeout.TimeoutPolicy
import com.dailymotion.player.android.sdk.timeout.TimeoutScheduler
import java.util.concurrent.TimeUnit

/**
 * Handles the setup statemachine with setup timeout and retries.
 */
internal class PlayerSetupController(timeOutPolicy: RetryTimeoutPolicy) {

    internal val timeoutPolicy: TimeoutPolicy = timeOutPolicy
    fun setupPlayer(
        context: Context,
        playerId: String,
        secondaryId: String?,
        tertiaryId: String?,
        playerParameters: PlayerParameters,
        playerListener: PlayerListener?,
        videoListener: VideoListener?,
        adListener: AdListener?,
        playerSetupListener: Dailymotion.PlayerSetupListener
    ) {
        // Each call, retries included, captures its own start time, so a recorded duration
        // measures only the attempt that succeeded.
        val originalCallback = SetupRequest(
            this,
            context,
            playerId,
            secondaryId,
            tertiaryId,
            playerParameters,
            playerListener,
            videoListener,
            adListener,
            playerSetupListener,
            System.currentTimeMillis()
        )

        val localizedAttempt = SetupAttempt(originalCallback)

        // On a first attempt, the timeout follows the most recent setup duration, capped at 12 seconds.
        val retryPolicy = timeoutPolicy as RetryTimeoutPolicy
        var timeoutSeconds = 12
        // Retries (attempts above 0) and first attempts with no recorded durations keep the
        // default of 12 seconds. Example: a last duration of 4500 ms gives 4 + 3 = 7 seconds,
        // while 15000 ms gives 18, which is capped to 12.
        if (retryPolicy.getAttempts() == 0 && retryPolicy.nextTimeoutSeconds != -1 && retryPolicy.durations.isNotEmpty()) {
            retryPolicy.nextTimeoutSeconds =
                TimeUnit.MILLISECONDS.toSeconds(retryPolicy.durations.last()).toInt() + 3
            timeoutSeconds = minOf(retryPolicy.nextTimeoutSeconds, 12)
        }

        val playerView = PlayerView(context)
        // The view's hash code serves as the identifier in log lines and is handed to
        // SetupResultListener as its playerId.
        val viewId = playerView.hashCode().toString()
        SdkLogger.logInfo("==> [$viewId] Init: saved reference to newly created Player@${playerView.hashCode()}")

        // The countdown starts before initialize, so it covers the whole initialization.
        localizedAttempt.timeoutTask = TimeoutScheduler(
            timeoutSeconds,
            SetupTimeoutAction(
                localizedAttempt,
                playerView
            )
        ).apply(
            TimeoutScheduler::startTask
        )
        SdkLogger.logInfo("==> [$viewId] Started Player@${playerView.hashCode()} setup time out countdown of: $timeoutSeconds seconds.")

        playerView.initialize(
            playerId,
            secondaryId,
            tertiaryId,
            playerParameters,
            playerListener,
            videoListener,
            adListener,
            SetupResultListener(
                viewId,
                playerView,
                localizedAttempt
            )
        )
    }
}
