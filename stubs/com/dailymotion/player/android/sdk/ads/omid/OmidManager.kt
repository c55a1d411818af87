/*
 * Stand-in for com.dailymotion.player.android.sdk.ads.omid.OmidManager of the Dailymotion ads SDK
 * (com.dailymotion.player.android:ads, not served by any registry). Only the members the code calls.
 * Keeps the duration of the ad being measured, in seconds, for the OMID start event.
 */
package com.dailymotion.player.android.sdk.ads.omid

internal object OmidManager {
    @Volatile
    var adDuration: Float = 0f
}
