/*
 * Obtains a single device location for an activity, first checking the system location settings
 * and, when they can be fixed, launching the settings dialog through the calling activity.
 * checkSettingsAndGetLocation is the main path: a settings check whose success leads to
 * getLastLocation, while its completion is always passed to handleResolvableError, which acts only
 * when the check failed. getLastLocation either reads the cached fused location or, when sid is
 * true or no cached fix exists, requests a fresh one through requestLocationUpdates and
 * LocationResultCallback. Results reach the caller through LocationCallback.onLocation, with null
 * for denied permissions, a cancelled or failed lookup, or settings that cannot be changed.
 */
package utiles

import androidx.core.content.ContextCompat
import com.google.android.gms.location.LocationCallback as GmsLocationCallback
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsResponse
import com.google.android.gms.tasks.Task
import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.IntentSender
import android.content.pm.PackageManager
import android.os.Looper
import android.widget.Toast
import aplicacion.MisSitiosActivity
import aplicacion.TiempoActivity
import com.android.volley.gwL.SeinGKvRoi
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.LocationAvailability
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationSettingsStatusCodes
import config.PreferenciasStore

class LocationFetcher {

    /**
     * Shared request for one fix, with a 10000 ms interval and setMaxUpdates(1) so the fused
     * provider stops after delivering a single location; it is used both for the settings check
     * and for the update request, so the two describe the same needs.
     */
    private val locationRequest = LocationRequest.Builder(10000L).setMaxUpdates(1).setPriority(
        102
    ).build()

    /**
     * Checks settings for a request equal to locationRequest and, when the failure can be
     * resolved, opens the system dialog with startResolutionForResult, whose answer arrives in the
     * activity's onActivityResult under request code 23; the listeners are registered with the
     * activity, so they are dropped when it stops.
     */
    fun requestLocationSettings(actividad: Activity) {
        val eLocationRequest = LocationRequest.Builder(10000L).setMaxUpdates(1).setPriority(102).build()
        val settingsClient = LocationSettingsRequest.Builder().addLocationRequest(eLocationRequest)
        val client = LocationServices.getSettingsClient(actividad)
        val task = client.checkLocationSettings(settingsClient.build())

        // el resultado correcto no se usa
        task.addOnSuccessListener(actividad) { print("") }

        // Failures that are not ResolvableApiException, and a SendIntentException from starting
        // the dialog, end here without any result for the caller.
        task.addOnFailureListener(actividad) { e: Exception ->
            if (e is ResolvableApiException) {
                try {
                    e.startResolutionForResult(actividad, 23)
                } catch (sendEx: IntentSender.SendIntentException) {
                    // Ignoramos el error
                    sendEx.printStackTrace()
                }
            }
        }
    }

    /**
     * Adapts the Play services callback, imported as GmsLocationCallback so the name
     * LocationCallback stays free for the caller-facing type, and passes on the newest location in
     * the result, which may be null.
     */
    private class LocationResultCallback internal constructor(
        private val lastLocationCallback: LocationCallback
    ) : GmsLocationCallback() {

        override fun onLocationResult(locationResult: LocationResult) {
            super.onLocationResult(locationResult)
            if (locationResult != null) {
                val location = locationResult.lastLocation
                lastLocationCallback.onLocation(location)
            } else {
                lastLocationCallback.onLocation(null)
            }
        }

        override fun onLocationAvailability(locationAvailability: LocationAvailability) {
            super.onLocationAvailability(locationAvailability)
        }
    }

    private fun requestLocationUpdates(lastLocationCallback: LocationCallback,
                                       applicationContext: Context) {
        val accessFineLocation = ContextCompat.checkSelfPermission(applicationContext,
            Manifest.permission.ACCESS_FINE_LOCATION)
        val accessCoarseLocation = ContextCompat.checkSelfPermission(applicationContext, SeinGKvRoi.VqQtGYFRHMKjEV)
        // Null is reported only when both the fine-location permission and the permission named by
        // SeinGKvRoi.VqQtGYFRHMKjEV are denied; either grant is enough to continue.
        if (accessFineLocation != PackageManager.PERMISSION_GRANTED
            && accessCoarseLocation != PackageManager.PERMISSION_GRANTED) {
            lastLocationCallback.onLocation(null)
            return
        }

        // Callbacks run on the main looper, so onLocation is invoked on the UI thread; the
        // callback object is not kept, and the request ends after the one update allowed by
        // locationRequest.
        LocationServices.getFusedLocationProviderClient(applicationContext).requestLocationUpdates(locationRequest, LocationResultCallback(lastLocationCallback),
            Looper.getMainLooper())
    }

    fun getLastLocation(
        context: Context,
        lastLocationCallback: LocationCallback,
        sid: Boolean
    ) {
        // With sid true the cached location is skipped and a new fix is always requested;
        // otherwise the cached fix is used when present and a fresh request is made only when it
        // is null.
        if (sid) {
            requestLocationUpdates(lastLocationCallback, context)
        } else {
            LocationServices.getFusedLocationProviderClient(context).lastLocation.addOnSuccessListener { location ->
                if (location != null) {
                    lastLocationCallback.onLocation(location)
                } else {
                    requestLocationUpdates(lastLocationCallback, context)
                }
            }.addOnCompleteListener { }.addOnCanceledListener { lastLocationCallback.onLocation(null) }.addOnFailureListener { lastLocationCallback
            .onLocation(null) }
        }
    }

    /**
     * Both listeners are tied to the activity; on success the success listener fetches the
     * location and the complete listener also runs, but handleResolvableError then finds no
     * exception, so the location is fetched once.
     */
    fun checkSettingsAndGetLocation(activity: Activity,
                                    lastLocationCallback: LocationCallback,
                                    sid: Boolean) {
        val builder: LocationSettingsRequest.Builder = LocationSettingsRequest.Builder().addLocationRequest(locationRequest)
        val settingsClient = LocationServices.getSettingsClient(activity)
        val task = settingsClient.checkLocationSettings(builder.build())
        task.addOnSuccessListener(activity) {
            getLastLocation(activity, lastLocationCallback, sid)
        }
        task.addOnCompleteListener(activity) { completedTask -> handleResolvableError(activity, lastLocationCallback, completedTask) }
    }

    /**
     * Reads the task result and reacts only to an ApiException: RESOLUTION_REQUIRED launches the
     * fix-up dialog through an activity-specific launcher, SETTINGS_CHANGE_UNAVAILABLE reports
     * null and shows a toast, and any other status code returns without notifying the caller.
     */
    private fun handleResolvableError(activity: Activity,
                                      lastLocationCallback: LocationCallback,
                                      task: Task<LocationSettingsResponse>) {
        try {
            task.getResult(ApiException::class.java)
        } catch (apiException: ApiException) {
            val statusCode = apiException.statusCode
            when (statusCode) {
                LocationSettingsStatusCodes.RESOLUTION_REQUIRED -> if (apiException is ResolvableApiException) {
                    try {
                        val resolutionFailure = apiException

                        // Wraps the resolution PendingIntent in an IntentSenderRequest so it can
                        // be started through an ActivityResult launcher, whose result the activity
                        // handles.
                        val displacement =
                            androidx.activity.result.IntentSenderRequest.Builder(resolutionFailure.resolution).build()

                        // Only TiempoActivity and MisSitiosActivity have launchers here; for any
                        // other activity no dialog is shown and the caller gets no result. In
                        // TiempoActivity the buscador's locationPermissionLauncher is used unless
                        // getSaltarBuscador() is true, in which case the activity's own
                        // launcherIntentSender is used; a null buscador or launcher skips the
                        // launch.
                        when (activity) {
                            is TiempoActivity -> {
                                // A null PreferenciasStore instance makes the !! throw, and like
                                // any other exception in this block it is swallowed by the catch
                                // below.
                                val v = PreferenciasStore.getInstance()!!
                                if (!v.getSaltarBuscador()){
                                 val buscador =  activity.getBuscador()
                                buscador?.locationPermissionLauncher?.launch(displacement)}
                             else
                                activity.launcherIntentSender.launch(displacement)
                            }

                            is MisSitiosActivity -> {
                                activity.getLocationLauncher()?.launch(displacement)
                            }

                        }
                    } catch (e: Throwable) {
                        // errors while launching the resolution are ignored
                    }
                }

                LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE -> {
                    // Location settings are not satisfied. However, we have no way to fix the
                    // settings so we won't show the dialog.

                    if (!activity.isFinishing) {
                        // This runs only while the activity is not finishing: the caller gets null
                        // and the user sees the error_location_incorrecta message, while a
                        // finishing activity gets neither.
                        lastLocationCallback.onLocation(null)
                        val errorMessage = activity.resources.getString(R.string.error_location_incorrecta)
                        Toast.makeText(activity, errorMessage, Toast.LENGTH_LONG).show()
                    }
                }
            }
        }
    }
}
