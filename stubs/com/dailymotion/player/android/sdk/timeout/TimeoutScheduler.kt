/*
 * Stand-in for com.dailymotion.player.android.sdk.timeout.TimeoutScheduler of the Dailymotion
 * player SDK (com.dailymotion.player.android:sdk, not served by any registry). Only the members the code calls.
 * Runs its action on the main thread once the timeout has passed, unless cancelled before.
 */
package com.dailymotion.player.android.sdk.timeout

import android.os.Handler
import android.os.Looper

class TimeoutScheduler(private val timeoutSeconds: Int, private val action: () -> Unit) {
    private val handler = Handler(Looper.getMainLooper())
    private val task = Runnable { action() }

    fun startTask() {
        handler.postDelayed(task, timeoutSeconds * 1000L)
    }

    fun cancelTask() {
        handler.removeCallbacks(task)
    }
}
