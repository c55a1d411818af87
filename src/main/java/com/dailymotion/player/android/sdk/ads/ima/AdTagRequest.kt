/*
 * An AdRequest subtype that keeps the ad tag URL as a property; its payload is only a constructor
 * parameter.
 */
package com.dailymotion.player.android.sdk.ads.ima

internal class AdTagRequest(payload: String, val adTagUrl: String) : AdRequest()
