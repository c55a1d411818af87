/*
 * Stand-in for the OMID ad events (com.dailymotion.player.android.sdk.ads.omid.OmidEvent and its
 * events) of the Dailymotion ads SDK (com.dailymotion.player.android:ads, not served by any
 * registry). Only the members the code calls: each event of an ad (by its id) as the player page
 * reports it, with its data.
 */
package com.dailymotion.player.android.sdk.ads.omid

internal abstract class OmidEvent(val adId: String)

internal class AdBufferStartEvent(adId: String) : OmidEvent(adId)
internal class AdBufferEndEvent(adId: String) : OmidEvent(adId)
internal class AdClickEvent(adId: String) : OmidEvent(adId)
internal class AdEndEvent(adId: String, val reason: String, val error: String) : OmidEvent(adId)
internal class AdPauseEvent(adId: String) : OmidEvent(adId)
internal class AdPlayEvent(adId: String) : OmidEvent(adId)
internal class AdSkipEvent(adId: String, val position: String, val skipOffset: Float, val skippable: Boolean) : OmidEvent(adId)
internal class AdStartEvent(adId: String, val adDuration: Float, val vastDuration: Float) : OmidEvent(adId)
internal class AdTimeUpdateEvent(adId: String, val time: String) : OmidEvent(adId)
internal class FullscreenChangeEvent(adId: String, val fullscreen: Boolean) : OmidEvent(adId)
internal class VolumeChangeEvent(adId: String, val muted: Boolean) : OmidEvent(adId)
