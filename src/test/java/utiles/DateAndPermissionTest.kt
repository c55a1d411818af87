/*
 * Covers two utilities. DateFormatter's time pattern follows the system 12/24-hour setting written
 * into Settings.System. LocationPermissionHelper asks for fine location only while it is missing
 * and judges arrays of grant results. The default locale is set to US first, so the 12-hour text
 * has a predictable AM/PM marker.
 */
package utiles

import android.Manifest
import android.content.pm.PackageManager
import android.provider.Settings
import java.time.LocalTime
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DateAndPermissionTest {

    @Test
    fun timesFollowTheDeviceClockSetting() {
        val context = RuntimeEnvironment.getApplication()
        Locale.setDefault(Locale.US)
        val time = LocalTime.of(15, 5)
        Settings.System.putString(context.contentResolver, Settings.System.TIME_12_24, "24")
        // The formatter is fetched again after each change of setting, so the pattern is chosen
        // per call: 15:05 in 24-hour mode, 3:05 PM in 12-hour mode.
        assertEquals("15:05", time.format(DateFormatter.getInstance()!!.timeFormatter(context)))
        Settings.System.putString(context.contentResolver, Settings.System.TIME_12_24, "12")
        assertEquals("3:05 PM", time.format(DateFormatter.getInstance()!!.timeFormatter(context)))
    }

    @Test
    fun locationIsRequestedOnlyWhileFineLocationIsMissing() {
        val activity = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        // With fine location missing, the helper returns true and sends the request under its own
        // code, 1234.
        assertTrue(LocationPermissionHelper.requestLocationPermission(activity, LocationPermissionHelper.getRequestCode()))
        assertEquals(1234, shadowOf(activity).lastRequestedPermission.requestCode)

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        // Once the permission is granted, the call returns false, even with the extra argument.
        assertFalse(LocationPermissionHelper.requestLocationPermission(activity, 1234, "initial"))
        assertTrue(LocationPermissionHelper.isPermissionGranted(activity, Manifest.permission.ACCESS_FINE_LOCATION))

        assertTrue(LocationPermissionHelper.allGranted(intArrayOf(PackageManager.PERMISSION_GRANTED)))
        // An empty result array counts as not granted.
        assertFalse(LocationPermissionHelper.allGranted(intArrayOf()))
        // One denial among grants makes the whole set fail.
        assertFalse(LocationPermissionHelper.allGranted(intArrayOf(PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED)))
    }
}
