/*
 * Installs the "spainfeature" dynamic module on demand, but only when the current country appears
 * in the remote-config GFK country JSON array. Once the module is present, it loads GFKAgent by
 * reflection and calls impressionGFK if the object implements ImpressionListener. A lazy singleton
 * keeps moduleLoaded across calls, so later calls skip the install path. For an install, existing
 * split-install sessions are queried and cancelled first, then a new install starts. Its session
 * id lands in a shared IntRef that the state listener compares against. That listener fires the
 * impression on INSTALLED and unregisters itself on INSTALLED, CANCELED or FAILED.
 */
package config

import androidx.appcompat.app.AppCompatActivity
import com.google.android.gms.tasks.Task
import com.google.android.play.core.splitinstall.SplitInstallManager
import com.google.android.play.core.splitinstall.SplitInstallManagerFactory
import com.google.android.play.core.splitinstall.SplitInstallRequest
import com.google.android.play.core.splitinstall.SplitInstallSessionState
import com.google.android.play.core.splitinstall.SplitInstallStateUpdatedListener
import com.google.android.play.core.splitinstall.model.SplitInstallSessionStatus
import eventos.EventConfig
import kotlin.jvm.internal.Ref
import org.json.JSONArray

/**
 * Carga features bajo demanda, en este caso el de GFK
 */
class SpainFeatureLoader {
	/**
	 * Set to true by the INSTALLED callback, by finding the module already installed, or through
	 * setModuleLoaded. While true, loadSpainFeature skips the install path.
	 */
	private var moduleLoaded: Boolean = false
	private var installListener: SplitInstallStateUpdatedListener? = null


	companion object {


		/**
		 * Kotlin's default lazy is synchronized, so concurrent first calls to getInstance share
		 * one instance.
		 */
		private val instanceLazy: Lazy<SpainFeatureLoader> = lazy {
			createInstance()
		}

		fun getInstanceLazy(): Lazy<SpainFeatureLoader> {
			return instanceLazy
		}

		// Accedé con: SpainFeatureLoader.getInstance()
		fun getInstance(): SpainFeatureLoader {
			return getInstanceLazy().value
		}

		private fun createInstance(): SpainFeatureLoader {
			return SpainFeatureLoader()
		}

		private fun onModuleStateUpdate(
			sessionId: Ref.IntRef,
			spainFeatureLoader: SpainFeatureLoader,
			activityParam: AppCompatActivity,
			impression: Boolean,
			valueCs: String,
			manager: SplitInstallManager,
			listener: SplitInstallStateUpdatedListener,
			state: SplitInstallSessionState
		) {
			// The stored id is 0 until startInstall succeeds. Only updates whose session id
			// matches it are handled, and others are ignored.
			if (state.sessionId() == sessionId.element) {
				when (state.status()) {
					SplitInstallSessionStatus.DOWNLOADING -> {


						val totalBytes = state.totalBytesToDownload()
						val progress = state.bytesDownloaded()
						// The guard keeps the division off zero. For example, 50 of 200 bytes
						// gives 25.
						if (totalBytes > 0) {
							val percentProgress = (progress * 100) / totalBytes
						}

					}

					SplitInstallSessionStatus.INSTALLED -> {
						// The flag is set before the reflective call, so a failing impression
						// still leaves later calls on the fast path.
						spainFeatureLoader.moduleLoaded = true
						try {
							//gfk impression
							val gfkClass =
								Class.forName("com.obvavia.spainfeature.GFKAgent")
							val gfkObject = gfkClass.getDeclaredConstructor().newInstance()

							// Cast modern al interfaz
							if (gfkObject is ImpressionListener) {
								gfkObject.impressionGFK(activityParam, impression, valueCs)
							}
						} catch (e: Exception) {
							// Falla silenciosamente
						}

						// The listener is one-shot per install: it removes itself after the module
						// is installed.
						manager.unregisterListener(listener)
						manager.installedModules
					}

					SplitInstallSessionStatus.CANCELED -> {
						manager.unregisterListener(listener)
					} // Handle instalation failure.
					SplitInstallSessionStatus.FAILED -> {
						manager.unregisterListener(listener)
					}
				}
			}
		}

		private fun onInstallRequested(
			manager: SplitInstallManager,
			listener: SplitInstallStateUpdatedListener,
			moduleGfk: String,
			sessionId: Ref.IntRef,
			task: Task<List<SplitInstallSessionState>>
		) {
			// If the session query failed, nothing else happens and the listener is never
			// registered.
			if (task.isSuccessful) {
				val states: List<SplitInstallSessionState> = task.result
				for (state in states) {
					// Every pending session is cancelled, whatever module it belongs to, before
					// the new request.
					manager.cancelInstall(state.sessionId())
				}
				// Unregistering first keeps the same listener from being registered twice across
				// repeated calls.
				manager.unregisterListener(listener)
				manager.registerListener(listener)
				val moduleId: String = moduleGfk
				val request = SplitInstallRequest.newBuilder().addModule(moduleId).build()
				val jTask = manager.startInstall(request)
				// The returned session id is written into the IntRef that the listener reads,
				// which links state updates to this request.
				jTask.addOnSuccessListener { integer ->
					storeSessionId(sessionId, integer)
					// Session was successfully registered.
				}.addOnFailureListener { exception ->
					onSessionError(exception)
					// Session could not be registered.
				}
			}
		}

		private fun onSessionError(exception: Exception) {
		}

		private fun storeSessionId(
			sessionId: Ref.IntRef,
			integer: Int
		) {
			sessionId.element = integer
		}

		private fun onRequestFailure(exception: Exception) {

		}
	}


	fun loadFeature(activity: AppCompatActivity, liveType: Int, c2Param: String) {
		loadSpainFeature(activity, liveType, c2Param)
	}

	private fun loadSpainFeature(
		activityParam: AppCompatActivity,
		liveType: Int,
		valueCs: String
	) {
		// Only liveType 1 sends impression = true. Any other value sends false.
		val impression = liveType == 1
		val actualCountry = PaisesControlador.getInstance(activityParam).getPaisActual().countryId

		var inCountry = false
		val countryConfig = EventConfig.getInstance().getGfkCountry()
		// An empty config string means no country matches, so nothing is loaded.
		if (countryConfig.isNotEmpty()) {
			val jsonArray = JSONArray(countryConfig)
			for (i in 0 until jsonArray.length()) {
				// The check uses equals on the raw JSON element, so an array entry only matches a
				// countryId of the same boxed type.
				if (jsonArray.get(i) == actualCountry) {
					inCountry = true
				}
			}
		}
		val moduleGfk = "spainfeature"
		if (inCountry) {
			// Fast path: the module was already marked as loaded, so go straight to the impression
			// and return whether it succeeds or fails.
			if (moduleLoaded) {
				try {
					//gfk impression
					val gfkClass = Class.forName("com.obvavia.spainfeature.GFKAgent")
					val gfkObject = gfkClass.getDeclaredConstructor().newInstance()

					// Cast modern al interfaz
					if (gfkObject is ImpressionListener) {
						gfkObject.impressionGFK(activityParam, impression, valueCs)
					}
					return
				} catch (e: Exception) {
					return
				}

			}

			val manager: SplitInstallManager = SplitInstallManagerFactory.create(activityParam)
			// The module may already be installed without the flag being set. In that case the
			// else branch marks it loaded and fires the impression directly.
			val isModuleInstalled = manager.installedModules.contains(moduleGfk)
			if (!isModuleInstalled) {
				// An IntRef lets the listener lambda and the startInstall success callback share
				// one mutable session id.
				val sessionId =
					Ref.IntRef().apply { element = 0 } // IntRef para mantener el estado

				// lateinit lets the lambda refer to its own listener, so the callbacks can
				// unregister it.
				lateinit var listener: SplitInstallStateUpdatedListener
				listener =
					SplitInstallStateUpdatedListener { state ->
						onModuleStateUpdate(
							sessionId,
							this,
							activityParam,
							impression,
							valueCs,
							manager,
							listener,
							state
						)
					}
				installListener = listener
				// Existing sessions are fetched first so onInstallRequested can cancel them before
				// starting a new install.
				manager.sessionStates.addOnCompleteListener { task ->
					onInstallRequested(
						manager,
						listener,
						moduleGfk,
						sessionId,
						task
					)
				}.addOnFailureListener { exception ->
					onRequestFailure(exception)
					// Request failed.
				}
			} else {
				moduleLoaded = true
				try {
					//gfk impression
					val gfkClass = Class.forName("com.obvavia.spainfeature.GFKAgent")
					val gfkObject = gfkClass.getDeclaredConstructor().newInstance()

					// Cast modern al interfaz
					if (gfkObject is ImpressionListener) {
						gfkObject.impressionGFK(activityParam, impression, valueCs)
					}
				} catch (e: Exception) {
					// Falla silenciosamente
				}

			}
		}
	}

	/**
	 * Lets callers override the flag. Setting it to false sends the next call back through the
	 * installed-module check.
	 */
	fun setModuleLoaded(bool: Boolean) {
		moduleLoaded = bool
	}
}
