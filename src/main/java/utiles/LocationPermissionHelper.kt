/*
 * Covers the runtime location permission flow: check, ask, and read the answer.
 * requestLocationPermission starts an asynchronous request, and the answer comes back to the
 * activity's permission-result callback with the code that was passed. Callers match that code
 * against the one they sent and hand the results to allGranted.
 */
package utiles

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

/**
 * Checks and requests the location permissions. Requests use one request code, which the
 * permission results are matched against.
 */
object LocationPermissionHelper {
    private const val REQUEST_CODE = 1234

    /**
     * This fixed code is for callers to pass to requestLocationPermission and then compare against
     * in the result callback.
     */
    @JvmStatic
    fun getRequestCode(): Int = REQUEST_CODE

    /**
     * A null context counts as not granted.
     */
    @JvmStatic
    fun isPermissionGranted(context: Context?, permission: String): Boolean {
        return context != null &&
            ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * An empty result, as after a cancelled request, counts as not granted.
     */
    @JvmStatic
    fun allGranted(grantResults: IntArray): Boolean {
        // all is true for an empty array, so the emptiness check is what makes a cancelled request
        // count as a failure.
        return grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }
    }

    /**
     * Asks for fine and coarse location unless fine location is already granted. Returns true
     * only when a request was made, so the caller waits for the result; false means the location
     * can be fetched now (or, with no activity, cannot be asked for). event names the caller's
     * attempt and does not change the request.
     */
    @JvmStatic
    @JvmOverloads
    fun requestLocationPermission(activity: Activity?, requestCode: Int, event: String = ""): Boolean {
        // Only fine location is checked, so with just coarse location granted, both permissions
        // are asked for again.
        if (activity == null || isPermissionGranted(activity, Manifest.permission.ACCESS_FINE_LOCATION)) {
            return false
        }
        ActivityCompat.requestPermissions(
            activity,
            arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION),
            requestCode
        )
        return true
    }
}
