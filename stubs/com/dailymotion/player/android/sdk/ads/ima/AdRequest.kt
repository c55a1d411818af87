/*
 * Stand-in for com.dailymotion.player.android.sdk.ads.ima.AdRequest of the Dailymotion ads SDK
 * (com.dailymotion.player.android:ads, not served by any registry). Only the members the code
 * calls: the base of the ad requests the player page makes.
 */
package com.dailymotion.player.android.sdk.ads.ima

internal abstract class AdRequest
