/*
 * Stand-in for com.dailymotion.player.android.sdk.timeout.TimeoutPolicy and RetryTimeoutPolicy of
 * the Dailymotion player SDK (com.dailymotion.player.android:sdk, not served by any registry). Only the members the code calls.
 * The retry policy counts the timed-out attempts of a setup and keeps the last setup durations.
 */
package com.dailymotion.player.android.sdk.timeout

interface TimeoutPolicy

class RetryTimeoutPolicy : TimeoutPolicy {
    private var attempts = 0

    /** Timeout of the next first attempt, worked out from the durations; -1 keeps the default. */
    var nextTimeoutSeconds: Int = 0

    /** Durations in milliseconds of the last successful setups, oldest first. */
    var durations: MutableList<Long> = mutableListOf()

    fun getAttempts(): Int = attempts
    fun incrementAttempts() { attempts++ }
    fun resetAttempts() { attempts = 0 }
    fun resetNextTimeoutSeconds() { nextTimeoutSeconds = 0 }
}
