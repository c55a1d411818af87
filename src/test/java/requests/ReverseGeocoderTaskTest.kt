/*
 * Checks that ReverseGeocoderTask reports the first address line the geocoder finds, or null when
 * it finds none, by giving a shadowed Geocoder a fixed answer.
 */
package requests

import android.location.Address
import android.location.Geocoder
import android.location.Location
import com.obvavia.datoskit.ApiServer.Companion.run
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ReverseGeocoderTaskTest {

    private fun lookUp(found: Address?): List<String?> {
        // Every callback is added to this list, so the one-element lists expected below also show
        // that the callback ran exactly once for each lookup.
        val answers = ArrayList<String?>()
        val location = Location("gps").apply { latitude = 40.4165; longitude = -3.7026 }
        val task = ReverseGeocoderTask(RuntimeEnvironment.getApplication(), location, object : AddressCallback {
            override fun onAddress(address: String?) { answers.add(address) }
        })
        // The task's own Geocoder is read through reflection so that its Robolectric shadow can be
        // told what fromLocation returns; listOfNotNull turns a null address into an empty answer.
        val geocoder = ReverseGeocoderTask::class.java.getDeclaredField("geocoder").apply { isAccessible = true }.get(task) as Geocoder
        shadowOf(geocoder).setFromLocation(listOfNotNull(found))
        task.execute(); run(task)
        return answers
    }

    @Test
    fun theFirstAddressLineIsReportedOrNullWhenNothingIsFound() {
        val address = Address(Locale.getDefault()).apply { setAddressLine(0, "Puerta del Sol, Madrid") }
        assertEquals(listOf("Puerta del Sol, Madrid"), lookUp(address))
        assertEquals(listOf(null), lookUp(null))
    }
}
