/*
 * Stand-in for com.dailymotion.player.android.sdk.utils.Keep and InternalApi of the Dailymotion
 * player SDK (com.dailymotion.player.android:sdk, not served by any registry). Only the members the code calls.
 * Markers only: Keep tells a shrinker to keep the class, InternalApi marks SDK-internal API.
 */
package com.dailymotion.player.android.sdk.utils

annotation class Keep

annotation class InternalApi
