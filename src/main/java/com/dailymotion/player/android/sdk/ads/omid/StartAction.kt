/*
 * Reports ad playback start to OMID with player volume 1f, using the duration read from
 * OmidManager.adDuration at call time, then logs that duration.
 */
package com.dailymotion.player.android.sdk.ads.omid

import com.dailymotion.player.android.sdk.ads.AdLogger

import com.iab.omid.library.dailymotion3.adsession.media.MediaEvents

internal object StartAction : (MediaEvents) -> Unit {

    override fun invoke(mediaEvents: MediaEvents) {
        mediaEvents.start(OmidManager.adDuration, 1f)
        AdLogger.log("start duration=${OmidManager.adDuration}")
    }
}
