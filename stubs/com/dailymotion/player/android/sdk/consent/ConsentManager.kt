/*
 * Stand-in for com.dailymotion.player.android.sdk.consent.ConsentManager of the Dailymotion
 * player SDK (com.dailymotion.player.android:sdk, not served by any registry). Only the members
 * the code calls. It reads the IAB TCF value the consent module stored in the default shared
 * preferences (key "IABTCF_" + name, e.g. IABTCF_TCString) and keeps the last value read.
 */
package com.dailymotion.player.android.sdk.consent

import android.content.Context

class ConsentManager(private val name: String) {

    fun loadConsentString(context: Context): String? {
        val prefs = context.getSharedPreferences(context.packageName + "_preferences", Context.MODE_PRIVATE)
        val value = prefs.getString("IABTCF_$name", null)
        consentString = value
        return value
    }

    companion object {
        /** The last consent string loaded, or null when the consent module stored none. */
        @Volatile
        var consentString: String? = null
            private set
    }
}
