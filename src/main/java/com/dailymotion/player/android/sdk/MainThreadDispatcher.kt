/*
 * Runs blocks either right away on the caller's thread, or queued onto the Android main looper.
 */
package com.dailymotion.player.android.sdk

import android.os.Handler
import android.os.Looper

internal class MainThreadDispatcher {
    private val mainHandler = Handler(Looper.getMainLooper())

    fun runBlock(block: () -> Unit) {
        block.invoke()
    }

    /**
     * The block runs later on the main thread through runBlock, never inside this call.
     */
    fun post(block: () -> Unit) {
        mainHandler.post { runBlock(block) }
    }
}
