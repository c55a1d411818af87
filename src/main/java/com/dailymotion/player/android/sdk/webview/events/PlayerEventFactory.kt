/*
 * Turns one player message, already split into an action name, its raw payload string and a parsed
 * JSON data object, into a typed PlayerEvent. A single when expression picks the branch by action,
 * and each branch reads only the fields its event needs while passing the payload through
 * unchanged. Fields read with get methods are required, so a missing or ill-typed value throws and
 * no event is produced. Fields read with opt methods fall back to 0, NaN, false, an empty string
 * or null. The object keeps no state, so calls are independent of each other and of their order.
 */
package com.dailymotion.player.android.sdk.webview.events

import com.comscore.util.unittest.OK.UIeapffbAD
import com.dailymotion.player.android.sdk.utils.JsonUtils
import events.names.AdEventNames
import hub.defaults.HubDefaults
import messages.errors.ErrorMessages
import org.json.JSONException
import org.json.JSONObject

internal object PlayerEventFactory {
    @Throws(JSONException::class)
    fun create(
        action: String,
        payload: String,
        data: JSONObject,
    ): PlayerEvent? = when (action) {
        "ad_pause" -> AdPauseEvent(payload)
        "ad_timeupdate" -> {
            // The ad time is read as a string and parsed, so fractions survive: "12.5" becomes
            // 12.5, while a non-numeric string throws NumberFormatException.
            val time = data.getString("time").toDouble()
            AdTimeUpdateEvent(payload, time)
        }
        // Branches are tried top to bottom, so this constant only matches actions that no earlier
        // branch caught; getLong truncates a fractional time, so 12.7 becomes 12.
        AdEventNames.timeEventName -> {
            val time = data.getLong("time")
            TimeUpdateEvent(payload, time)
        }
        "volumechange" -> {
            // Both volume and muted are required; if either is missing, a JSONException is thrown
            // before the event is built.
            val volume = data.getLong("volume")
            val muted = data.getBoolean("muted")
            VolumeChangeEvent(payload, volume, muted)
        }
        "video_start" -> VideoStartEvent(payload)
        "apiready" -> ApiReadyEvent(payload)
        "start" -> StartEvent(payload)
        "end" -> EndEvent(payload)
        "videochange" -> {
            // Every field here is optional: strings go through getStringOrNull, and optLong gives
            // 0 for a missing createdTime or duration, so 0 cannot be told apart from an absent
            // value.
            PlayerEvent.VideoChange(
                payload = payload,
                videoId = JsonUtils.getStringOrNull("videoId", data),
                videoTitle = JsonUtils.getStringOrNull("title", data),
                videoCreatedTime = data.optLong("createdTime"),
                ownerId = JsonUtils.getStringOrNull("ownerId", data),
                ownerUsername = JsonUtils.getStringOrNull("ownerUsername", data),
                ownerScreenname = JsonUtils.getStringOrNull("ownerScreenname", data),
                videoDuration = data.optLong(HubDefaults.durationKey),
            )
        }
        "fullscreenchange" -> {
            // The fullscreen flag is required; a missing or non-boolean value throws
            // JSONException.
            FullscreenChangeEvent(
                payload = payload,
                fullscreen = data.getBoolean("fullscreen"),
            )
        }
        "ima_ad_requested" -> {
            // A missing adTagUrl throws JSONException before the timeout field below is even
            // checked.
            val adTagUrl = data.getString("adTagUrl")
            // Required field, even though its value is not passed on
            data.getLong("vastLoadTimeout")
            ImaAdRequestedEvent(payload, adTagUrl)
        }
        "ima_ad_stopped" -> ImaAdStoppedEvent(payload)
        "ad_loaded" -> PlayerEvent.AdLoaded(
            payload = payload,
            position = data.getString("position"),
            skipOffset = data.getString("skipOffset").toInt(),
            skippable = data.getBoolean("skippable"),
            autoplay = data.getBoolean("autoplay"),
            verificationScripts = buildList {
                // Before this list is built, position, skipOffset, skippable and autoplay are read
                // as required fields; skipOffset must be integer text, so "5" gives 5 while "5.0"
                // throws NumberFormatException. The scripts array itself is optional, and a
                // missing or non-array value leaves the list empty.
                val scriptsJsonArray = data.optJSONArray("verificationScripts")
                if (scriptsJsonArray != null) {
                    for (i in 0 until scriptsJsonArray.length()) {
                        // A safe cast yields null for an entry that is not an object, such as a
                        // bare string, so the entry is dropped instead of throwing.
                        val scriptJsonObject = scriptsJsonArray[i] as? JSONObject
                        if (scriptJsonObject != null) {
                            // Missing resource, vendor or parameters fields become empty strings
                            // through optString.
                            add(
                                PlayerEvent.AdLoaded.VerificationScript(
                                    resource = scriptJsonObject.optString("resource"),
                                    vendor = scriptJsonObject.optString("vendor"),
                                    parameters = scriptJsonObject.optString("parameters"),
                                ),
                            )
                        }
                    }
                }
            },
        )
        "ad_start" -> {
            // optJSONObject returns null when adData is absent or not an object, and the has
            // checks keep get from throwing on absent keys.
            val adData = data.optJSONObject("adData")
            // The ad data fields are read but not passed on to the event
            if (adData != null) {
                if (adData.has("adDuration")) adData.get("adDuration")
                if (adData.has("vastDuration")) adData.get("vastDuration")
                adData.optString("advertiserName")
                adData.optString("adDataDescription")
                adData.optString("title")
                adData.optString("creativeId")
                adData.optString("id")
            }
            // Type and position are optional and arrive as empty strings when missing.
            AdStartEvent(
                payload,
                data.optString("type"),
                data.optString("position"),
            )
        }
        "ad_impression" -> PayloadOnlyEvent(payload)
        "ad_play" -> AdPlayEvent(payload)
        "ad_click" -> AdClickEvent(payload)
        "ad_durationchange" -> {
            // The duration is required and truncated by getLong, so 30.9 becomes 30.
            val duration = data.getLong(HubDefaults.durationKey)
            AdDurationChangeEvent(payload, duration)
        }
        "ad_end" -> {
            // All four fields are optional; a missing reason or error arrives as an empty string
            // rather than null.
            PlayerEvent.AdEnd(
                payload = payload,
                type = data.optString("type"),
                position = data.optString("position"),
                reason = data.optString("reason"),
                error = data.optString("error"),
            )
        }
        "ad_companions" -> AdCompanionsEvent(payload)
        // The qualities array is required; only string items are kept, so ["auto", 720, "1080"]
        // gives ["auto", "1080"], and an empty array yields an empty list, not null.
        ErrorMessages.qualitiesEventName -> {
            val qualitiesArray = data.getJSONArray("qualities")
            val qualities = ArrayList<String>()
            for (i in 0 until qualitiesArray.length()) {
                val item = qualitiesArray.get(i)
                if (item is String) qualities.add(item)
            }
            QualitiesAvailableEvent(
                payload,
                qualities.toList(),
            )
        }
        "subtitlesavailable" -> {
            // Subtitles follow the same rule: the array must exist and non-string entries are
            // skipped.
            val subtitlesArray = data.getJSONArray("subtitles")
            val subtitles = ArrayList<String>()
            for (i in 0 until subtitlesArray.length()) {
                val item = subtitlesArray.get(i)
                if (item is String) subtitles.add(item)
            }
            SubtitlesAvailableEvent(
                payload,
                subtitles.toList(),
            )
        }
        "qualitychange" -> {
            // The quality string is required; getString throws when it is missing.
            QualityEvent(
                payload,
                data.getString("quality"),
            )
        }
        "subtitlechange" -> {
            // The subtitle string is required as well.
            SubtitleChangeEvent(
                payload,
                data.getString("subtitle"),
            )
        }
        "seeking" -> {
            // The seek, seeked and progress branches all require time and truncate it with
            // getLong, as in the time update branch.
            val time = data.getLong("time")
            SeekingEvent(payload, time)
        }
        "seeked" -> {
            val time = data.getLong("time")
            SeekedEvent(payload, time)
        }
        "playing" -> PlayingEvent(payload)
        "pause" -> PauseEvent(payload)
        "progress" -> {
            val time = data.getLong("time")
            ProgressEvent(payload, time)
        }
        "waiting" -> WaitingEvent(payload)
        "error" -> {
            // All three error fields are required, so a message lacking any of them throws instead
            // of producing an ErrorEvent.
            ErrorEvent(
                payload,
                data.getString("code"),
                data.getString("title"),
                data.getString("message"),
            )
        }
        "play" -> PlayEvent(payload)
        "fullscreen_toggle_requested" -> FullscreenToggleRequestedEvent(payload)
        "video_durationchange" -> {
            // The video duration is required and truncated to a whole number, like the ad
            // duration.
            val duration = data.getLong(HubDefaults.durationKey)
            VideoDurationChangeEvent(payload, duration)
        }
        "video_end" -> VideoEndEvent(payload)
        "presentationmodechange" -> {
            // The mode string is required; getString throws if it is missing.
            PresentationModeChangeEvent(
                payload,
                data.getString("mode"),
            )
        }
        "scalemodechange" -> {
            // The scaleMode string is required; getString throws if it is missing.
            ScaleModeChangeEvent(
                payload,
                data.getString("scaleMode"),
            )
        }
        "playback_ready" -> PlaybackReadyEvent(payload)
        "playback_resolution" -> {
            // Both status and reason are required strings for this action.
            PlayerEvent.PlaybackPermission(
                payload,
                status = data.getString("status"),
                reason = data.getString("reason"),
            )
        }
        "playbackspeedchange" -> {
            // The speed is required and kept as a double, so 1.5 stays 1.5.
            PlayerEvent.PlaybackSpeedChange(
                payload,
                speed = data.getDouble("speed"),
            )
        }
        "ad_readytofetch" -> PlayerEvent.AdReadyToFetch(
            payload = payload,
            position = JsonUtils.getStringOrNull("position", data) ?: "",
        )
        "playerstate" -> {
            // The whole state snapshot is optional field by field: strings go through
            // getStringOrNull, missing booleans become false, adSkipOffset becomes 0, and missing
            // doubles such as volume or times become NaN rather than 0.
            PlayerEvent.PlayerState(
                payload = payload,
                adDescription = JsonUtils.getStringOrNull("adDescription", data),
                adAdvertiserName = JsonUtils.getStringOrNull("adAdvertiserName", data),
                adCreativeAdId = JsonUtils.getStringOrNull("adCreativeAdId", data),
                adCreativeId = JsonUtils.getStringOrNull("adCreativeId", data),
                adEndedReason = JsonUtils.getStringOrNull("adEndedReason", data),
                adError =
                JsonUtils.getStringOrNull(
                    "adError",
                    data,
                ),
                adId = JsonUtils.getStringOrNull("adId", data),
                adIsPlaying = data.optBoolean("adIsPlaying"),
                adIsSkippable = data.optBoolean("adIsSkippable"),
                adPosition = JsonUtils.getStringOrNull("adPosition", data),
                adSkipOffset = data.optLong("adSkipOffset"),
                adTitle = JsonUtils.getStringOrNull("adTitle", data),
                playerAspectRatio = JsonUtils.getStringOrNull("playerAspectRatio", data),
                playerIsCriticalPathReady = data.optBoolean("playerIsCriticalPathReady"),
                playerIsPlaybackAllowed = data.optBoolean("playerIsPlaybackAllowed"),
                playerPlaybackPermissionReason =
                JsonUtils.getStringOrNull(
                    "playerPlaybackPermissionReason",
                    data,
                ),
                playerPresentationMode = JsonUtils.getStringOrNull("playerPresentationMode", data),
                playerScaleMode = JsonUtils.getStringOrNull("playerScaleMode", data),
                videoIsCreatedForKids = data.optBoolean("videoIsCreatedForKids"),
                playerAreControlsEnabled = data.optBoolean("playerAreControlsEnabled"),
                playerIsMuted = data.optBoolean("playerIsMuted"),
                playerIsPlaying = data.optBoolean("playerIsPlaying"),
                playerIsBuffering = data.optBoolean("playerIsBuffering"),
                playerPlaybackSpeed = data.optDouble("playerPlaybackSpeed"),
                playerIsNavigationEnabled = data.optBoolean("playerIsNavigationEnabled"),
                playerIsReplayScreen = data.optBoolean("playerIsReplayScreen"),
                videoIsPasswordRequired = data.optBoolean("videoIsPasswordRequired"),
                playerIsStartScreen = data.optBoolean("playerIsStartScreen"),
                playerIsAlertDialogDisplayed = data.optBoolean("playerIsAlertDialogDisplayed"),
                playerPrevVideo = JsonUtils.getStringOrNull("playerPrevVideo", data),
                playerNextVideo = JsonUtils.getStringOrNull("playerNextVideo", data),
                videoOwnerId = JsonUtils.getStringOrNull("videoOwnerId", data),
                videoOwnerUsername = JsonUtils.getStringOrNull("videoOwnerUsername", data),
                videoOwnerScreenname = JsonUtils.getStringOrNull("videoOwnerScreenname", data),
                videoQualitiesList = data.optJSONArray("videoQualitiesList")?.let { qualitiesArray ->
                    val qualities = ArrayList<String>()
                    // Unlike the qualities branch, a missing array gives null here, and non-string
                    // entries are dropped.
                    for (i in 0 until qualitiesArray.length()) {
                        val item = qualitiesArray.get(i)
                        if (item is String) qualities.add(item)
                    }
                    // takeIf turns an empty or fully filtered list into null, so [720] yields null
                    // rather than an empty list.
                    qualities.takeIf { it.isNotEmpty() }
                },
                videoQuality = JsonUtils.getStringOrNull("videoQuality", data),
                videoSubtitlesList = data.optJSONArray("videoSubtitlesList")?.let { subtitlesArray ->
                    val subtitles = ArrayList<String>()
                    // Subtitles follow the same rule: the result is null when the array is absent,
                    // empty or holds no strings.
                    for (i in 0 until subtitlesArray.length()) {
                        val item = subtitlesArray.get(i)
                        if (item is String) subtitles.add(item)
                    }
                    subtitles.takeIf { it.isNotEmpty() }
                },
                videoSubtitles = JsonUtils.getStringOrNull("videoSubtitles", data),
                videoId = JsonUtils.getStringOrNull("videoId", data),
                videoTitle = JsonUtils.getStringOrNull("videoTitle", data),
                data.optDouble(UIeapffbAD.eBi),
                playerVolume = data.optDouble("playerVolume"),
                adTime = data.optDouble("adTime"),
                adDuration = data.optDouble("adDuration"),
                videoTime = data.optDouble("videoTime"),
                videoDuration = data.optDouble("videoDuration"),
                playerError =
                data.optJSONObject("playerError")?.let { errorData ->
                    PlayerEvent.PlayerState.Error(
                        title = JsonUtils.getStringOrNull("title", errorData),
                        message = JsonUtils.getStringOrNull("message", errorData),
                    )
                },
                adCompanion =
                data.optJSONObject("adCompanion")?.let { adCompanionData ->
                    PlayerEvent.PlayerState.AdCompanion(
                        id = JsonUtils.getStringOrNull("id", adCompanionData),
                        adId = JsonUtils.getStringOrNull("adId", adCompanionData),
                        sequence = JsonUtils.getStringOrNull("sequence", adCompanionData),
                        apiFramework = JsonUtils.getStringOrNull("apiFramework", adCompanionData),
                        type = JsonUtils.getStringOrNull("type", adCompanionData),
                        adCompanionRequired = adCompanionData.optBoolean("adCompanionRequired"),
                    )
                },
                videoStreamUrl = data.optString("videoStreamUrl"),
                videoPosters =
                data.optJSONObject("videoPosters")?.let { videoPostersData ->
                    buildMap {
                        // Poster keys are parsed as integers, so {"240": "a"} maps 240 to "a"; a
                        // non-numeric key throws NumberFormatException, and entries for which
                        // getStringOrNull returns null are left out.
                        for (key in videoPostersData.keys()) {
                            JsonUtils.getStringOrNull(
                                key,
                                videoPostersData,
                            )?.let { value ->
                                put(Integer.parseInt(key), value)
                            }
                        }
                    }
                },
            )
        }
        else -> null
    }
}
