/*
 * Stand-in for com.dailymotion.player.android.sdk.Orientation of the Dailymotion player SDK
 * (com.dailymotion.player.android:sdk, not served by any registry). Only the members the code calls.
 * The orientation a player takes in fullscreen.
 */
package com.dailymotion.player.android.sdk

sealed class Orientation {
    object Landscape : Orientation()
    object ReverseLandscape : Orientation()
    object Portrait : Orientation()
    object ReversePortrait : Orientation()
}
