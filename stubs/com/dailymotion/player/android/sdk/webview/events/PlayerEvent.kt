/*
 * Stand-in for com.dailymotion.player.android.sdk.webview.events.PlayerEvent of the Dailymotion
 * player SDK (com.dailymotion.player.android:sdk, not served by any registry). Only the members the code calls.
 * Base of the events the player page sends: the raw message (payload) and the event name, with
 * the events that carry structured data nested here.
 */
package com.dailymotion.player.android.sdk.webview.events

abstract class PlayerEvent(val payload: String, val name: String) {

    class VideoChange(
        payload: String,
        val videoId: String?,
        val videoTitle: String?,
        val videoCreatedTime: Long,
        val ownerId: String?,
        val ownerUsername: String?,
        val ownerScreenname: String?,
        val videoDuration: Long,
    ) : PlayerEvent(payload, "videochange")

    class AdLoaded(
        payload: String,
        val position: String,
        val skipOffset: Int,
        val skippable: Boolean,
        val autoplay: Boolean,
        val verificationScripts: List<VerificationScript>,
    ) : PlayerEvent(payload, "ad_loaded") {
        class VerificationScript(val resource: String, val vendor: String, val parameters: String)
    }

    class AdEnd(
        payload: String,
        val type: String,
        val position: String,
        val reason: String,
        val error: String,
    ) : PlayerEvent(payload, "ad_end")

    class PlaybackPermission(payload: String, val status: String, val reason: String) :
        PlayerEvent(payload, "playback_resolution")

    class PlaybackSpeedChange(payload: String, val speed: Double) : PlayerEvent(payload, "playbackspeedchange")

    class AdReadyToFetch(payload: String, val position: String) : PlayerEvent(payload, "ad_readytofetch")

    /** The whole state of the player page; a field the page does not send keeps its default. */
    class PlayerState(
        payload: String,
        val adDescription: String? = null,
        val adAdvertiserName: String? = null,
        val adCreativeAdId: String? = null,
        val adCreativeId: String? = null,
        val adEndedReason: String? = null,
        val adError: String? = null,
        val adId: String? = null,
        val adIsPlaying: Boolean = false,
        val adIsSkippable: Boolean = false,
        val adPosition: String? = null,
        val adSkipOffset: Long = 0,
        val adTitle: String? = null,
        val playerAspectRatio: String? = null,
        val playerIsCriticalPathReady: Boolean = false,
        val playerIsPlaybackAllowed: Boolean = false,
        val playerPlaybackPermissionReason: String? = null,
        val playerPresentationMode: String? = null,
        val playerScaleMode: String? = null,
        val videoIsCreatedForKids: Boolean = false,
        val playerAreControlsEnabled: Boolean = false,
        val playerIsMuted: Boolean = false,
        val playerIsPlaying: Boolean = false,
        val playerIsBuffering: Boolean = false,
        val playerPlaybackSpeed: Double = Double.NaN,
        val playerIsNavigationEnabled: Boolean = false,
        val playerIsReplayScreen: Boolean = false,
        val videoIsPasswordRequired: Boolean = false,
        val playerIsStartScreen: Boolean = false,
        val playerIsAlertDialogDisplayed: Boolean = false,
        val playerPrevVideo: String? = null,
        val playerNextVideo: String? = null,
        val videoOwnerId: String? = null,
        val videoOwnerUsername: String? = null,
        val videoOwnerScreenname: String? = null,
        val videoQualitiesList: List<String>? = null,
        val videoQuality: String? = null,
        val videoSubtitlesList: List<String>? = null,
        val videoSubtitles: String? = null,
        val videoId: String? = null,
        val videoTitle: String? = null,
        val videoCreatedTime: Double = Double.NaN,
        val playerVolume: Double = Double.NaN,
        val adTime: Double = Double.NaN,
        val adDuration: Double = Double.NaN,
        val videoTime: Double = Double.NaN,
        val videoDuration: Double = Double.NaN,
        val playerError: Error? = null,
        val adCompanion: AdCompanion? = null,
        val videoStreamUrl: String? = null,
        val videoPosters: Map<Int, String>? = null,
    ) : PlayerEvent(payload, "playerstate") {
        class Error(val title: String?, val message: String?)

        class AdCompanion(
            val id: String?,
            val adId: String?,
            val sequence: String?,
            val apiFramework: String?,
            val type: String?,
            val adCompanionRequired: Boolean,
        )
    }
}
