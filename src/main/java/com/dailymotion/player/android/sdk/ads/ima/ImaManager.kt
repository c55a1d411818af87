/*
 * Drives Google IMA ad playback for a player that talks through a WebView. initialize wires a
 * container view, the player callbacks and an AdsLoader, and onPlayerEvent turns an
 * ima_ad_requested JSON message into an IMA ads request. When the loader yields an AdsManager, it
 * is kept in this singleton's state, the container's controls are set up, and IMA ad events become
 * ImaCallback calls and changes to control visibility. Loader and manager errors are logged,
 * encoded with JsonEncoder and reported through adsLoaderError. initialize must complete before an
 * ad request arrives, because sdkFactory and adsLoader are lateinit and assigned only there.
 */
package com.dailymotion.player.android.sdk.ads.ima

import android.media.MediaPlayer
import android.support.v4.graphics.drawable.rW.VncR
import android.view.View
import android.webkit.WebView

import com.android.vending.licensing.strings.PeaIhMib
import com.dailymotion.player.android.sdk.ads.AdsLogger
import com.dailymotion.player.android.sdk.ads.utils.PublicApi
import com.google.ads.interactivemedia.v3.api.AdDisplayContainer
import com.google.ads.interactivemedia.v3.api.AdErrorEvent
import com.google.ads.interactivemedia.v3.api.AdEvent
import com.google.ads.interactivemedia.v3.api.AdsLoader
import com.google.ads.interactivemedia.v3.api.AdsManager
import com.google.ads.interactivemedia.v3.api.AdsManagerLoadedEvent
import com.google.ads.interactivemedia.v3.api.ImaSdkFactory
import com.google.ads.interactivemedia.v3.api.player.VideoProgressUpdate
import com.google.android.material.behavior.Cxn.CvCegtcVOvsHh

import java.lang.ref.WeakReference

import org.json.JSONObject

@PublicApi
object ImaManager {

    private val jsonEncoder = JsonEncoder()
    private val eventFactory = EventFactory()

    @PublicApi
    interface PlayerStateCallback {
        val isInFullscreen: Boolean
        val isMuted: Boolean
    }

    @PublicApi
    interface PlayerActionCallback {
        fun mute()
        fun unMute()
    }

    private lateinit var sdkFactory: ImaSdkFactory
    private lateinit var adsLoader: AdsLoader
    /**
     * Set when IMA delivers a manager and cleared after ALL_ADS_COMPLETED destroys it, so it is
     * null between ad sessions.
     */
    private var adsManager: AdsManager? = null
    /**
     * Held weakly so this singleton does not keep the container view alive; every use goes through
     * get() and tolerates null.
     */
    private var adContainerViewRef: WeakReference<AdContainerView> = WeakReference(null)
    private var callback: ImaCallback? = null
    private var playerStateCallback: PlayerStateCallback? = null
    private var playerActionCallback: PlayerActionCallback? = null

    /**
     * Handles CONTENT_PAUSE_REQUESTED: makes the container's videoView visible, then asks the
     * callback to pause content.
     */
    private fun pauseContentForAds() {
        AdsLogger.debug("pauseContentForAds")
        adContainerViewRef.get()?.videoView?.visibility = View.VISIBLE
        callback?.contentPauseRequested()
    }

    /**
     * Handles CONTENT_RESUME_REQUESTED and loader errors: hides the videoView while keeping its
     * layout space, and registers a completion listener that forwards content completion to the
     * adapter's callbacks. It then asks the callback to resume content.
     */
    private fun resumeContent() {
        AdsLogger.debug("resumeContent")
        adContainerViewRef.get()?.let { adContainerView ->
            val videoView = adContainerView.videoView
            videoView?.let {
                videoView.visibility = View.INVISIBLE
                videoView.setOnCompletionListener(MediaPlayer.OnCompletionListener { player ->
                    onContentCompleted(adContainerView, player)
                })
            }
        }
        callback?.contentResumeRequested()
    }

    fun initialize(adContainerView: AdContainerView, playerStateCallback: PlayerStateCallback, playerActionCallback: PlayerActionCallback, callback: ImaCallback) {
        // Any previously initialized container is released first, so calling initialize again
        // replaces the old setup.
        adContainerViewRef.get()?.release()
        this.playerStateCallback = playerStateCallback
        this.playerActionCallback = playerActionCallback
        AdsLogger.debug("initialize")
        adContainerView.initialize()
        // If the adapter or the context is null, setup stops here, and callback, the container
        // reference and adsLoader keep their earlier values.
        val videoAdPlayerAdapter = adContainerView.videoAdPlayerAdapter ?: return
        val context = adContainerView.context ?: return
        this.callback = callback
        sdkFactory = ImaSdkFactory.getInstance()
        adContainerViewRef = WeakReference(adContainerView)
        adContainerViewRef.get()?.setAdCallback(callback)
        val adDisplayContainer = ImaSdkFactory.createAdDisplayContainer(adContainerView, videoAdPlayerAdapter)
        // Both listeners are attached before any ads request can be made, so every loader result
        // reaches onAdsLoaderError or onAdsManagerLoaded.
        adsLoader = sdkFactory.createAdsLoader(context, sdkFactory.createImaSdkSettings(), adDisplayContainer).apply {
            addAdErrorListener { onAdsLoaderError(callback, it) }
            addAdsLoadedListener { onAdsManagerLoaded(adDisplayContainer, callback, it) }
        }
    }

    fun onPlayerEvent(webView: WebView, event: String?) {
        if (event.isNullOrBlank()) {
            return
        }
        // Unknown or malformed events are parsed to null.
        val adsRequest: AdRequest? = try {
            val json = JSONObject(event)
            val eventName = json.getString("event")
            when (eventName) {
                "ima_ad_requested" -> {
                    val adTagUrl = json.getString("adTagUrl")
                    // A missing or non-numeric vastLoadTimeout throws here, so the event falls
                    // into the catch and is dropped.
                    json.getLong("vastLoadTimeout")
                    AdTagRequest(event, adTagUrl)
                }

                "ima_ad_stopped" -> PayloadRequest(event)
                else -> null
            }
        } catch (error: Exception) {
            AdsLogger.error("Exception caught while parsing event: $event. Reason: ${error.localizedMessage}")
            null
        }

        adsRequest?.let {
            AdsLogger.debug("received event: $adsRequest")
        }

        // Only an ad-tag request reaches IMA; ima_ad_stopped and unparsed events end here without
        // effect.
        when (adsRequest) {
            is AdTagRequest -> {
                sdkFactory.createAdsRequest().apply {
                    setAdTagUrl(adsRequest.adTagUrl)
                    // IMA reads content progress through this provider, which is answered by
                    // getPlaybackProgress.
                    setContentProgressProvider { getPlaybackProgress() }
                }.let {
                    adsLoader.requestAds(it)
                }
            }

            is PayloadRequest -> {}
            else -> {}
        }
    }

    private fun getPlaybackProgress(): VideoProgressUpdate {
        val videoView = adContainerViewRef.get()?.videoView ?: return VideoProgressUpdate.VIDEO_TIME_NOT_READY
        val duration = videoView.duration
        // A duration of zero or less means the content is not prepared yet. Example: 15000 ms
        // played of 60000 ms gives VideoProgressUpdate(15000, 60000).
        if (duration <= 0) {
            return VideoProgressUpdate.VIDEO_TIME_NOT_READY
        }
        val currentPosition = videoView.currentPosition
        return VideoProgressUpdate(currentPosition.toLong(), duration.toLong())
    }

    private fun onAdsManagerLoaded(adDisplayContainer: AdDisplayContainer, adsCallback: ImaCallback, adsManagerLoadedEvent: AdsManagerLoadedEvent) {
        // The manager is stored in the singleton and handed to the container view, so later events
        // and the view act on the same instance.
        val manager = adsManagerLoadedEvent.adsManager.also {
            ImaManager.adsManager = it
        }
        adContainerViewRef.get()?.setAdsManager(manager)

        val renderingSettings = sdkFactory.createAdsRenderingSettings().apply {
            // An empty set means IMA draws none of its own ad UI elements; the container's
            // controls view is used.
            setUiElements(emptySet())
        }

        // Without a state callback, ads start unmuted and the player counts as fullscreen, so the
        // controls receive false as their last argument.
        val isMuted = playerStateCallback?.isMuted ?: false
        val isInFullscreen = playerStateCallback?.isInFullscreen ?: true

        adContainerViewRef.get()?.let {
            it.initializeControlsView(adDisplayContainer, sdkFactory, playerActionCallback, isMuted, !isInFullscreen)
            // Controls stay hidden until a STARTED event shows them.
            it.showControlsView(false)
        }

        manager.addAdErrorListener { onAdsManagerError(manager, adsCallback, it) }
        manager.addAdEventListener { onAdEvent(manager, adsCallback, it) }
        // Both listeners are registered before init(renderingSettings), so events from this
        // session reach onAdEvent and onAdsManagerError.
        manager.init(renderingSettings)
    }

    private fun onAdEvent(adsManager: AdsManager, adsCallback: ImaCallback, adEvent: AdEvent) {
        when (adEvent.type) {
            AdEvent.AdEventType.LOADED -> {
                // Playback of the ads begins as soon as they are loaded, with no further signal
                // from the player.
                adsManager.start()
                adsCallback.adsLoaded()
            }

            AdEvent.AdEventType.CONTENT_PAUSE_REQUESTED -> pauseContentForAds()
            AdEvent.AdEventType.CONTENT_RESUME_REQUESTED -> resumeContent()
            AdEvent.AdEventType.ALL_ADS_COMPLETED -> {
                // The manager is destroyed and the shared reference cleared, so a later request
                // gets a fresh manager through onAdsManagerLoaded.
                adsManager.destroy()
                ImaManager.adsManager = null
                adContainerViewRef.get()?.let {
                    it.showControlsView(false)
                }
                adsCallback.allAdsCompleted()
            }

            AdEvent.AdEventType.CLICKED -> adsCallback.adClicked()
            AdEvent.AdEventType.STARTED -> {
                adContainerViewRef.get()?.let {
                    it.showControlsView(true)
                }
                // Duration is reported before adStarted, each as JSON produced by JsonEncoder.
                adsCallback.adDurationChange(jsonEncoder.adStartedEncoded(adEvent.ad.duration))
                adsCallback.adStarted(jsonEncoder.adMetaEncoded(adEvent.ad))
            }

            AdEvent.AdEventType.COMPLETED -> {
                adContainerViewRef.get()?.let {
                    it.showControlsView(false)
                }
                adsCallback.adComplete()
            }

            AdEvent.AdEventType.FIRST_QUARTILE -> adsCallback.adFirstQuartile()
            AdEvent.AdEventType.MIDPOINT -> adsCallback.adMidPoint()
            AdEvent.AdEventType.THIRD_QUARTILE -> adsCallback.adThirdQuartile()
            AdEvent.AdEventType.PAUSED -> adsCallback.adPause()
            AdEvent.AdEventType.RESUMED -> adsCallback.adResume()
            AdEvent.AdEventType.SKIPPED -> adsCallback.adSkipped()
            else -> {}
        }
    }

    private fun onAdsLoaderError(adsCallback: ImaCallback, adErrorEvent: AdErrorEvent) {
        AdsLogger.error("imaError: " + PeaIhMib.aRXom + adErrorEvent.error.message)

        // A failed ad load asks the player to resume its content.
        resumeContent()

        adsCallback.adsLoaderError(jsonEncoder.adsLoaderErrorEncoded(adErrorEvent.error))
    }

    private fun onAdsManagerError(adsManager: AdsManager, adsCallback: ImaCallback, adErrorEvent: AdErrorEvent) {
        AdsLogger.error(VncR.qKscT + "adsManager Error: ${adErrorEvent.error.message}")

        adsManager.currentAd?.let {
            AdsLogger.debug("Discarding the current ad break with universal ad Ids: ${it.universalAdIds.contentToString()}")
        }

        // Only the current ad break is dropped and the manager stays in place. The error is then
        // reported through the same adsLoaderError callback as loader failures, but encoded with
        // adsManagerErrorEncoded.
        adsManager.discardAdBreak()

        adsCallback.adsLoaderError(jsonEncoder.adsManagerErrorEncoded(adErrorEvent.error))
    }

    /**
     * Tells each callback registered on the container's adapter that content has finished; if the
     * adapter is null, nothing happens.
     */
    private fun onContentCompleted(adContainerView: AdContainerView, player: MediaPlayer) {
        adContainerView.videoAdPlayerAdapter?.let {
            AdsLogger.info(CvCegtcVOvsHh.IFpUXxjk)
            for (callback in it.callbacks) {
                callback.onContentComplete()
            }
        }
    }

}
