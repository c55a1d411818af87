/*
 * An AdRequest subtype built from a payload string, which is not kept as a property.
 */
package com.dailymotion.player.android.sdk.ads.ima

internal class PayloadRequest(payload: String) : AdRequest()
