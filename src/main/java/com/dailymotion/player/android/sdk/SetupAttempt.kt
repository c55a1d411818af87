/*
 * Holds the state of one setup attempt that is shared between SetupTimeoutAction and
 * SetupResultListener.
 */
package com.dailymotion.player.android.sdk

import com.dailymotion.player.android.sdk.timeout.TimeoutScheduler

internal class SetupAttempt(request: SetupRequest) {
    /**
     * Exposed as SetupCallbacks; both listeners cast it back to SetupRequest.
     */
    val request: SetupCallbacks = request
    /**
     * Set by SetupTimeoutAction; a later setup result then only logs and is not forwarded.
     */
    var timedOut = false
    var timeoutTask: TimeoutScheduler? = null
}
