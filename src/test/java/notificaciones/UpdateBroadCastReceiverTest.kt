package notificaciones

import android.content.Intent
import config.PreferenciasStore
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import run.Host
import run.StandInApi
import java.io.File

// The sandbox of WorkersTest: the preferences data store is opened once a sandbox, and
// config.MeteoPreferencesTest needs to be the first to open it in the default one.
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner::class)
class UpdateBroadCastReceiverTest {

    @Before
    fun host() = Host.start()

    /** After an update from an old version the stored forecasts move to their new names. */
    @Test
    fun anUpdateMigratesTheStoredForecasts() = StandInApi().use { api ->
        val app = RuntimeEnvironment.getApplication()
        val prefs = PreferenciasStore.getInstance(app)
        // An old version and a cleared post-update flag are set before the broadcast, so the final
        // assertion shows the flag being set by what the broadcast starts.
        prefs.setOldVersion(600)
        prefs.setPostUpdate(false)
        val forecast = File(app.filesDir, "forecast").apply { mkdirs() }
        // The file written as 2-888.json is expected back as 3-888.json: the leading number
        // changes and the rest of the name is kept.
        File(forecast, "2-888.json").writeText("{}")
        // setPackage limits the broadcast to this app's receivers; settle then gives the work it
        // starts a second to finish before the files are checked.
        app.sendBroadcast(Intent(Intent.ACTION_MY_PACKAGE_REPLACED).setPackage(app.packageName))
        api.settle(1_000)
        assertTrue(File(forecast, "3-888.json").exists())
        assertTrue(prefs.isPostUpdate())
    }
}
