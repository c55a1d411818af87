/*
 * Stand-in for com.iab.omid.library.dailymotion3.adsession.media.MediaEvents, the video ad events
 * of the Open Measurement SDK build bundled in the Dailymotion ads SDK (never published, not served
 * by any registry). Only the members the code calls. No measurement service runs here: each event
 * is written to the log under the tag "OMID".
 */
package com.iab.omid.library.dailymotion3.adsession.media;

import android.util.Log;

/**
 * Only logs each event; the Open Measurement SDK records it on its ad session.
 */
public final class MediaEvents {

    private static final String TAG = "OMID";

    public void start(float duration, float mediaPlayerVolume) {
        Log.d(TAG, "start duration=" + duration + " volume=" + mediaPlayerVolume);
    }

    public void firstQuartile() {
        Log.d(TAG, "firstQuartile");
    }

    public void midpoint() {
        Log.d(TAG, "midpoint");
    }

    public void thirdQuartile() {
        Log.d(TAG, "thirdQuartile");
    }
}
