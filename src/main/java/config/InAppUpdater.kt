/*
 * Offers a flexible Play in-app update no more often than a remote-configured number of days. It
 * completes the install once the download reports back through a listener. checkForUpdate must run
 * first, because it assigns the lateinit dataStore that startUpdateFlow later writes to.
 * handleUpdateInfo only proceeds when the constructor context is itself an Activity that is not
 * finishing. The update flow is then launched on the activity passed to checkForUpdate.
 */
package config

import android.app.Activity
import android.content.Context
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallStatus
import eventos.EventConfig

class InAppUpdater(private val context: Context) {

	private val appUpdateManager: AppUpdateManager = AppUpdateManagerFactory.create(context)
	private var remoteConfig: EventConfig = EventConfig.getInstance()
	private val installListener: InstallStateUpdatedListener?
	private lateinit var dataStore: PreferenciasStore


	init {
		installListener = InstallStateUpdatedListener { state ->
			onInstallState(state)
		}
	}

	fun checkForUpdate(activity: Activity) {
		dataStore = PreferenciasStore.getInstance(context)
		val actualTime = System.currentTimeMillis()
		// The day count from remote config becomes milliseconds. For example, 3 days gives
		// 259,200,000 ms, which must have passed since the stored update time before Play is
		// queried.
		if (actualTime - dataStore.getUpdateTime() > 1000L * 60 * 60 * 24 * remoteConfig.getDaysUpdate()) {
			val appUpdateInfoTask = appUpdateManager.appUpdateInfo
			appUpdateInfoTask.addOnSuccessListener { appUpdateInfo ->
				handleUpdateInfo(activity, appUpdateInfo)
			}
		}
	}

	private fun handleUpdateInfo(activityParam: Activity, appUpdateInfo: AppUpdateInfo) {
		if (context is Activity) {
			val activity = context
			if (!activity.isFinishing) {
				if (appUpdateInfo.updateAvailability() == 2 && appUpdateInfo.isUpdateTypeAllowed(0)) {
					// A null staleness becomes -1, so with a day setting of 0 or more an unknown
					// staleness never passes. For example, staleness 5 with setting 3 proceeds,
					// but staleness 2 does not.
					val lastTime = appUpdateInfo.clientVersionStalenessDays() ?: -1
					val diffDays = lastTime
					if (diffDays >= remoteConfig.getDaysUpdate()) {
						installListener?.let { appUpdateManager.registerListener(it) }
						startUpdateFlow(appUpdateInfo, activityParam)
					}
				}
			}
		}
	}

	private fun startUpdateFlow(appUpdateInfo: AppUpdateInfo, activity: Activity) {
		// The timestamp is saved before launching, so even a flow that throws restarts the waiting
		// interval.
		dataStore.setUpdateTime(System.currentTimeMillis())
		// Any exception from starting the flow is swallowed, so listener registration below still
		// runs.
		try {
			appUpdateManager.startUpdateFlowForResult(appUpdateInfo, activity, AppUpdateOptions.defaultOptions(AppUpdateType.FLEXIBLE), 2239)
		} catch (e: Exception) {
		}
		installListener?.let { listener ->
			try {
				appUpdateManager.registerListener(listener)
			} catch (e: Throwable) {
			}
		}
	}

	private fun onInstallState(state: InstallState) {
		if (state.installStatus() == InstallStatus.DOWNLOADING) { // Download progress is read but not used
			state.bytesDownloaded()
			state.totalBytesToDownload()
		}
		// On this status the downloaded update is applied, and the listener is removed so the
		// callback stops firing.
		if (state.installStatus() == 11) {
			appUpdateManager.completeUpdate()
			unregisterListener()
		}
	}

	/**
	 * Callable from outside, for example on teardown. Errors from Play Core while unregistering
	 * are ignored.
	 */
	fun unregisterListener() {
		installListener?.let { listener ->
			try {
				appUpdateManager.unregisterListener(listener)
			} catch (e: Throwable) {
			}
		}    }
}
