/*
 * Stand-in for com.dailymotion.player.android.sdk.webview.fullscreen.ScreenOrientation of the
 * Dailymotion player SDK (com.dailymotion.player.android:sdk, not served by any registry). Only
 * the members the code calls: the four screen orientations fullscreen follows.
 */
package com.dailymotion.player.android.sdk.webview.fullscreen

enum class ScreenOrientation { LANDSCAPE, REVERSE_LANDSCAPE, PORTRAIT, REVERSE_PORTRAIT }
