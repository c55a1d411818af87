/*
 * Provides SDK-wide logging under one tag. Info messages are discarded. Error and warning messages
 * pass through a level filter and are split into 4000-character pieces for Android's Log.
 */
package com.dailymotion.player.android.sdk

object SdkLogger {

    const val TAG: String = "dm_android_sdk"

    /**
     * Fixed to Error and Warning, so both logError and logWarning reach the log.
     */
    val enabledLevels: Set<LogLevel> = setOf(LogLevel.Error, LogLevel.Warning)

    /**
     * Accepts a message and does nothing with it.
     */
    fun logInfo(
        @Suppress("UNUSED_PARAMETER") message: String
    ) =
        Unit

    /**
     * Calls block once per piece of at most 4000 characters, recursing on the remainder. Example:
     * a 9000-character message gives pieces of 4000, 4000 and 1000 characters, so block is called
     * three times.
     */
    private fun logChunked(
        message: String,
        block: (String) -> Unit
    ) {
        if (message.length > 4000) {
            block(message.substring(0, 4000))
            logChunked(
                message = message.substring(4000),
                block = block
            )
        } else {
            block(message)
        }
    }

    fun logError(
        message: String
    ) = enabledLevels.run {
        LogLevel.Error.let { level ->
            when {
                // An empty set or one containing None turns logging off, even if other levels are
                // present.
                isEmpty() || contains(LogLevel.None) -> Unit
                contains(LogLevel.All) || contains(level) -> {
                    logChunked(
                        message = message,
                        block = ErrorLogAction(
                            tag = TAG,
                            message = message
                        )
                    )
                }
                else -> Unit
            }
        }
    }

    fun logWarning(
        message: String
    ) = enabledLevels.run {
        LogLevel.Warning.let { level ->
            when {
                // Uses the same filter as logError, with Warning as the level checked.
                isEmpty() || contains(LogLevel.None) -> Unit
                contains(LogLevel.All) || contains(level) -> {
                    logChunked(
                        message = message,
                        block = WarningLogAction(
                            tag = TAG,
                            message = message
                        )
                    )
                }
                else -> Unit
            }
        }
    }
}
