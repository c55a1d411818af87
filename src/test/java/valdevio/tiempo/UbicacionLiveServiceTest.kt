/*
 * Checks that the UbicacionLiveService broadcast, with fine location granted, asks Google Play
 * services' fused provider for a position. Robolectric has no Play services, so the only visible
 * trace is the message logged under the GooglePlayServicesUtil tag. The test therefore clears the
 * log first and looks for that message afterwards.
 */
package valdevio.tiempo

import android.Manifest
import android.content.Intent
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import run.Host
import run.StandInApi

@RunWith(RobolectricTestRunner::class)
class UbicacionLiveServiceTest {

    @Before
    fun host() = Host.start()

    /**
     * With the location permission, the broadcast asks Google Play services' fused provider for
     * the position (here there are no Play services, which say so, and no position comes).
     */
    @Test
    fun theBroadcastAsksForThePosition() = StandInApi().use { api ->
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        // Clearing first keeps messages from earlier work from satisfying the check.
        ShadowLog.clear()
        app.sendBroadcast(Intent(app, UbicacionLiveService::class.java))
        api.settle(1_000)
        assertTrue(ShadowLog.getLogsForTag("GooglePlayServicesUtil").any { it.msg.contains("requires the Google Play Store") })
    }
}
