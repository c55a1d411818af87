/*
 * Holds a player error's code, title and message as immutable values with data-class equality.
 */
package com.dailymotion.player.android.sdk.webview.error

import com.dailymotion.player.android.sdk.utils.Keep

@Keep
data class PlayerError(
    val code: String,
    val title: String,
    val message: String
)
