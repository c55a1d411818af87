/*
 * Error-level log sink used as the chunk callback in SdkLogger.logChunked.
 */
package com.dailymotion.player.android.sdk

import android.util.Log

internal class ErrorLogAction(
    private val tag: String,
    private val message: String
) : (String) -> Unit {
    /**
     * Writes the message given at construction and does not use the argument passed in.
     */
    override operator fun invoke(@Suppress("UNUSED_PARAMETER") value: String) {
        Log.e(tag, message)
    }
}
