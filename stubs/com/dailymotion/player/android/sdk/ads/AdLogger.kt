/*
 * Stand-in for com.dailymotion.player.android.sdk.ads.AdLogger and AdsLogger of the Dailymotion
 * ads SDK (com.dailymotion.player.android:ads, not served by any registry). Only the members the code calls.
 * Both write to the log under the tag "dm_ads".
 */
package com.dailymotion.player.android.sdk.ads

import android.util.Log

object AdLogger {
    fun log(message: String) {
        Log.d("dm_ads", message)
    }

    fun logAction(message: String) {
        Log.i("dm_ads", message)
    }
}

object AdsLogger {
    fun debug(message: String) {
        Log.d("dm_ads", message)
    }

    fun info(message: String) {
        Log.i("dm_ads", message)
    }

    fun error(message: String) {
        Log.e("dm_ads", message)
    }
}
