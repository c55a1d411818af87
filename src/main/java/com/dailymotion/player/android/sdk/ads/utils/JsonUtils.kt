/*
 * JSONObject extension that returns a string value, or null when the key is absent, holds JSON
 * null or cannot be read.
 */
package com.dailymotion.player.android.sdk.ads.utils

import org.json.JSONObject

object JsonUtils {
    fun JSONObject.getStringOrNull(name: String): String? {
        return if (!has(name) || isNull(name)) null else try {
            getString(name)
        } catch (e: Exception) {
            null
        }
    }
}
