/*
 * Reports the first-quartile milestone to an OMID MediaEvents session and logs it, exposed as a
 * function that takes MediaEvents.
 */
package com.dailymotion.player.android.sdk.ads.omid

import com.dailymotion.player.android.sdk.ads.AdLogger

import com.iab.omid.library.dailymotion3.adsession.media.MediaEvents

internal object FirstQuartileAction : (MediaEvents) -> Unit {

    override fun invoke(mediaEvents: MediaEvents) {
        mediaEvents.firstQuartile()
        AdLogger.log("firstQuartile")
    }
}
