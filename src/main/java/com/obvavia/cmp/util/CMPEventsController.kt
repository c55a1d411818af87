/*
 * Wraps Firebase Analytics and Remote Config behind one shared instance. Events, secondary screen
 * views and user properties are sent to Analytics, while two timing settings are read from Remote
 * Config with fallbacks for negative values.
 */
package com.obvavia.cmp.util

import android.content.Context
import android.os.Bundle

import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

class CMPEventsController private constructor(contexto: Context) {

	private val firebaseAnalytics: FirebaseAnalytics = FirebaseAnalytics.getInstance(contexto)
	private val firebaseRemoteConfig: FirebaseRemoteConfig = FirebaseRemoteConfig.getInstance()

	companion object {

		private var instancia : CMPEventsController? = null

		@JvmStatic
		fun getInstancia(contexto: Context):CMPEventsController {

			// The first call's context creates the instance; later calls return that same instance
			// and ignore their context argument.
			instancia = if (instancia == null) {
                CMPEventsController(
                    contexto
                )
            } else {
                instancia!!
            }
			return instancia!!
		}
	}

	val CMP_REJECT_RELOAD_DAYS: Long
		get() {
			// Remote Config returns 0 for an unknown key, so a missing value gives 0 here, not the
			// fallback. Only a negative value, such as -3, becomes 1.
			val d = firebaseRemoteConfig.getLong("CMP_REJECT_RELOAD_DAYS")

			return if (d >= 0) {
				d
			}
			else {
				1
			}
		}

	val TIMEOUT_CMP: Long
		get() {
			// The same rule applies here: negative values become 6, while 0 and positive values
			// pass through unchanged.
			val d = firebaseRemoteConfig.getLong("TIMEOUT_CMP")

			return if (d >= 0) {
				d
			}
			else {
				6
			}
		}

	fun registerEvent(category: String, parameters: Bundle?) {
		firebaseAnalytics.logEvent(category, parameters)
	}

	fun setCurrentScreenSecondary(view: String?, vista: String?) {
		// vista fills both name_view and screen_name, and view is sent as content_group.
		val bundle = Bundle()
		bundle.putString("content_group", view)
		bundle.putString("name_view", vista)
		bundle.putString("screen_name", vista)
		//TODO comprobar esta variable y el parametro FirebaseAnalytics.Param.CONTENT_GROUP
		firebaseAnalytics.logEvent("secondary_view", bundle)
	}

	fun setProperty(propiedad: String, value: String) {
		firebaseAnalytics.setUserProperty(propiedad, value)
	}
}
