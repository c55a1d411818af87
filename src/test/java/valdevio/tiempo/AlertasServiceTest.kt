/*
 * Checks that the AlertasService broadcast, with warnings switched on in PreferenciasStore, leaves
 * exactly one WorkManager job under the unique name ForecastAlertsWork.
 */
package valdevio.tiempo

import android.content.Intent
import android.os.Looper
import androidx.work.WorkManager
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import run.Host

@RunWith(RobolectricTestRunner::class)
class AlertasServiceTest {

    @Before
    fun host() = Host.start()

    /** With warnings on, the broadcast checks them and keeps their periodic check scheduled. */
    @Test
    fun theWarningsCheckIsScheduled() {
        val app = RuntimeEnvironment.getApplication()
        config.PreferenciasStore.getInstance(app).setAvisosActivos(true)
        app.sendBroadcast(Intent(app, AlertasService::class.java))
        // Broadcast delivery runs on the main looper, which must be idled before WorkManager is
        // queried.
        shadowOf(Looper.getMainLooper()).idle()
        // A size of one means the unique name holds a single scheduled entry.
        assertEquals(1, WorkManager.getInstance(app).getWorkInfosForUniqueWork("ForecastAlertsWork").get().size)
    }
}
