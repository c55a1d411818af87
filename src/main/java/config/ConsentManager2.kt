/*
 * Applies the stored consent choice to three SDKs: Facebook, Firebase consent through
 * AnalyticsTracker, and Adjust third-party sharing. Facebook is initialized first if needed. Then
 * a single CMP flag picks between a fully granted path and a fully denied path. Both paths set the
 * same four Firebase consent types and send the same three google_dma options to Adjust. Only the
 * status values differ. The eea option comes from the stored CMP EEA preference in both paths,
 * whatever the consent answer.
 */
package config

import android.annotation.SuppressLint
import android.content.Context
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustThirdPartySharing
import com.facebook.FacebookSdk
import com.google.firebase.analytics.FirebaseAnalytics
import com.obvavia.cmp.CMP
import com.obvavia.cmp.util.CMPPreferences
import java.util.EnumMap

abstract class ConsentManager2 {

	companion object {

		@SuppressLint("VisibleForTests") // ACTUALIZACIÓN DE GTAG Y ANALYTICS
		fun applyConsent( context: Context) {
			// Facebook is forced to initialize before consent is read, so the flags below can take
			// effect. The isInitialized guards in each path still skip the flag calls if
			// initialization did not complete.
			if (!FacebookSdk.isInitialized()) {
				FacebookSdk.setAutoInitEnabled(true)
				FacebookSdk.fullyInitialize()
			}
			if (CMP.getInstance(context).getProConsentLegacy()) {
				if (FacebookSdk.isInitialized()) {
					FacebookSdk.setAutoLogAppEventsEnabled(true)
					FacebookSdk.setAdvertiserIDCollectionEnabled(true)
				}
				// An EnumMap keyed by Firebase consent type holds exactly the four entries set
				// below. Any other consent type is left out of the map passed to setConsent.
				val gtag = EnumMap<FirebaseAnalytics.ConsentType, FirebaseAnalytics.ConsentStatus>(FirebaseAnalytics.ConsentType::class.java)
				gtag[FirebaseAnalytics.ConsentType.ANALYTICS_STORAGE] = FirebaseAnalytics.ConsentStatus.GRANTED
				gtag[FirebaseAnalytics.ConsentType.AD_STORAGE] = FirebaseAnalytics.ConsentStatus.GRANTED
				gtag[FirebaseAnalytics.ConsentType.AD_USER_DATA] = FirebaseAnalytics.ConsentStatus.GRANTED
				gtag[FirebaseAnalytics.ConsentType.AD_PERSONALIZATION] = FirebaseAnalytics.ConsentStatus.GRANTED

				eventos.AnalyticsTracker.getInstance(context).setConsent(gtag)
				eventos.AnalyticsTracker.getInstance(context).enableAnalytics()

				val adTracking = AdjustThirdPartySharing(true)
				// This value mirrors the stored EEA preference ("1" if true, "0" if false), not
				// the consent answer. This differs from ad_personalization and ad_user_data, which
				// follow consent.
				val granted = if (CMPPreferences.getInstance(context).getOBVAVIA_CmpEEA()) "1" else "0"
				adTracking.addGranularOption("google_dma", "eea", granted)
				adTracking.addGranularOption("google_dma", "ad_personalization", "1")
				adTracking.addGranularOption("google_dma", "ad_user_data", "1")

				Adjust.trackThirdPartySharing(adTracking)
			} else {
				if (FacebookSdk.isInitialized()) {
					FacebookSdk.setAutoLogAppEventsEnabled(false)
					FacebookSdk.setAdvertiserIDCollectionEnabled(false)
				}
				val gtag = EnumMap<FirebaseAnalytics.ConsentType, FirebaseAnalytics.ConsentStatus>(FirebaseAnalytics.ConsentType::class.java)
				gtag[FirebaseAnalytics.ConsentType.ANALYTICS_STORAGE] = FirebaseAnalytics.ConsentStatus.DENIED
				gtag[FirebaseAnalytics.ConsentType.AD_STORAGE] = FirebaseAnalytics.ConsentStatus.DENIED
				gtag[FirebaseAnalytics.ConsentType.AD_USER_DATA] = FirebaseAnalytics.ConsentStatus.DENIED
				gtag[FirebaseAnalytics.ConsentType.AD_PERSONALIZATION] = FirebaseAnalytics.ConsentStatus.DENIED
				eventos.AnalyticsTracker.getInstance(context).setConsent(gtag)
				eventos.AnalyticsTracker.getInstance(context).disableAnalytics()

				// The constructor flag turns Adjust third-party sharing off. The granular
				// google_dma options are still attached and sent, now with "0" for personalization
				// and user data.
				val adTracking = AdjustThirdPartySharing(false)
				val granted = if (CMPPreferences.getInstance(context).getOBVAVIA_CmpEEA()) "1" else "0"
				adTracking.addGranularOption("google_dma", "eea", granted)
				adTracking.addGranularOption("google_dma", "ad_personalization", "0")
				adTracking.addGranularOption("google_dma", "ad_user_data", "0")

				Adjust.trackThirdPartySharing(adTracking)

			}
		}
	}

}
