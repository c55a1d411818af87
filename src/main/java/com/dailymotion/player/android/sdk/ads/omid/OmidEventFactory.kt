/*
 * Turns a player event name and its JSON payload into a typed OmidEvent for the ad adId. The event
 * class is chosen by name, and payload fields are read only for the events that carry them. Names
 * that are not recognised yield null. Required fields use the throwing org.json getters, so a
 * missing field raises JSONException instead of taking a default.
 */
package com.dailymotion.player.android.sdk.ads.omid

import X3.OGq.rrXU
import p5.edjQ.meuUVWFQHDH

import org.json.JSONObject

/**
 * Factory for creating specific OmidEvent objects from event data.
 * Follows the Factory pattern to encapsulate object creation logic.
 */
internal object OmidEventFactory {

    fun createEvent(eventType: String, adId: String, data: JSONObject): OmidEvent? {
        return when (eventType) {
            "ad_bufferStart" -> AdBufferStartEvent(adId)
            "ad_bufferEnd" -> AdBufferEndEvent(adId)
            "ad_click" -> AdClickEvent(adId)
            "ad_end" -> {
                // optString returns an empty string for an absent key, so an ad_end without reason
                // or error still builds an event, with empty strings.
                val reason = data.optString("reason")
                val error = data.optString("error")
                AdEndEvent(adId, reason, error)
            }
            "ad_pause" -> AdPauseEvent(adId)
            "ad_play" -> AdPlayEvent(adId)
            rrXU.lOU -> {
                val position = data.getString("position")
                val skipOffset = data.getString("skipOffset")
                // A non-numeric or empty skipOffset falls back to 0f: "5" gives 5f, but "none"
                // gives 0f. The position stays a raw string.
                val skipOffsetFloat = skipOffset.toFloatOrNull() ?: 0f
                val skippable = data.getBoolean(meuUVWFQHDH.uHVIOGjvX)
                AdSkipEvent(adId, position, skipOffsetFloat, skippable)
            }
            "ad_start" -> {
                // get throws if adData is missing. as? turns a value that is present but not an
                // object into null, which leaves both durations at 0f.
                val adData = data.get("adData") as? JSONObject

                // Default values
                var adDuration = 0f
                var vastDuration = 0f

                if (adData != null) {
                    // Extract adDuration
                    if (adData.has("adDuration")) {
                        val adDurationValue = adData.get("adDuration")
                        // org.json hands numbers over as Int, Long or Double, so 15 becomes 15f
                        // and 15.5 stays 15.5f. A string such as "15" falls through to 0f.
                        adDuration = when (adDurationValue) {
                            is Int -> adDurationValue.toFloat()
                            is Double -> adDurationValue.toFloat()
                            is Long -> adDurationValue.toFloat()

                            else -> 0f
                        }
                    }

                    // Extract vastDuration
                    if (adData.has("vastDuration")) {
                        val vastDurationValue = adData.get("vastDuration")
                        vastDuration = when (vastDurationValue) {
                            is Int -> vastDurationValue.toFloat()
                            is Double -> vastDurationValue.toFloat()
                            is Long -> vastDurationValue.toFloat()

                            else -> 0f
                        }
                    }
                }

                AdStartEvent(adId, adDuration, vastDuration)
            }
            "ad_timeupdate" -> {
                val time = data.getString("time")
                AdTimeUpdateEvent(adId, time)
            }

            "fullscreenchange" -> {
                val fullscreen = data.getBoolean("fullscreen")
                FullscreenChangeEvent(adId, fullscreen)
            }

            "volumechange" -> {
                val muted = data.getBoolean("muted")
                VolumeChangeEvent(adId, muted)
            }

            else -> null
        }
    }
}
