/*
 * Stand-in for com.dailymotion.player.android.sdk.utils.JsonUtils of the Dailymotion player SDK
 * (com.dailymotion.player.android:sdk, not served by any registry). Only the members the code calls.
 */
package com.dailymotion.player.android.sdk.utils

import org.json.JSONObject

object JsonUtils {
    /** The string under name, or null when it is missing, a JSON null or unreadable. */
    fun getStringOrNull(name: String, json: JSONObject): String? =
        if (!json.has(name) || json.isNull(name)) null else try {
            json.getString(name)
        } catch (e: Exception) {
            null
        }
}
