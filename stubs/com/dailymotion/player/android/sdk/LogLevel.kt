/*
 * Stand-in for com.dailymotion.player.android.sdk.LogLevel of the Dailymotion player SDK
 * (com.dailymotion.player.android:sdk, not served by any registry). Only the members the code calls.
 */
package com.dailymotion.player.android.sdk

enum class LogLevel { All, Error, Warning, None }
