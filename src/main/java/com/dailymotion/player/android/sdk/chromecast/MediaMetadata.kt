/*
 * Holds the fetched mode and media type of a video; videoId itself is not stored.
 */
package com.dailymotion.player.android.sdk.chromecast

internal class MediaMetadata(videoId: String, val mode: String, val mediaType: String)
