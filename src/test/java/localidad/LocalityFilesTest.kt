/*
 * Checks the locality package's file migrations and per-locality files in Robolectric's app files
 * directory. Each test writes files into filesDir, runs the code under test, then reads back the
 * directory listing or the JSON. The results therefore show the on-disk names and keys that later
 * reads depend on.
 */
package localidad

import java.io.File
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import prediccion.ForecastFileStore

@RunWith(RobolectricTestRunner::class)
class LocalityFilesTest {

    @Test
    fun oldLocalityAndForecastFilesAreRenamedToTheirGroup() {
        val context = RuntimeEnvironment.getApplication()
        val localidades = File(context.filesDir, "localidades").apply { mkdirs() }
        File(localidades, "a").writeText("123_gn")
        File(localidades, "b").writeText("456_x")
        File(localidades, "c").writeText("{\"meteoID\":{\"uid\":\"1-313\"}}")
        LocalidadFiles.renameLocalityFiles(context)
        // Per the expected set, "123_gn" becomes 3-123.json and "456_x" becomes 1-456.json. File
        // c, which already holds JSON with a uid, keeps its name.
        assertEquals(setOf("3-123.json", "1-456.json", "c"), localidades.list()!!.toSet())

        val forecast = File(context.filesDir, "forecast").apply { mkdirs() }
        listOf("2-888.json", "555_x.json", "777.json", "1-999.json").forEach { File(forecast, it).writeText("{}") }
        ForecastFileStore.migrateLegacyFiles(context)
        // Here 2-888 moves to group 3, "555_x" becomes 3-555, a bare 777 becomes 1-777, and 1-999
        // is kept.
        assertEquals(setOf("3-888.json", "3-555.json", "1-777.json", "1-999.json"), forecast.list()!!.toSet())
    }

    @Test
    fun notificationCountersAreSavedUnderTheKeysTheCatalogueReads() {
        val context = RuntimeEnvironment.getApplication()
        val id = MeteoID("28-079-ab")
        // The counters file name uses only the id's first two parts: "28-079-ab" maps to
        // 28-079_notif_exec.json.
        val file = File(File(context.filesDir, "notifExec").apply { mkdirs() }, "28-079_notif_exec.json")
        file.writeText("{}")
        val state = NotifExecState(id, 0, 0, 0, 0)
        state.setExecAux(5, context)
        state.setExecChs(7, context)
        val json = JSONObject(file.readText())
        // setExecAux is stored under exec_heladas, so the JSON key does not follow the setter's
        // name.
        assertEquals(5L, json.getLong("exec_heladas"))
        assertEquals(7L, json.getLong("exec_chs"))

        // A counters file without JSON content is left as it is.
        val other = NotifExecState(MeteoID("3-9"), 0, 0, 0, 0)
        other.setExecNieve(2, context)
        assertTrue(File(file.parentFile, "3-9_notif_exec.json").readText().isEmpty())
    }

    /** A saved place whose file has no coordinates keeps its other settings when it is saved again. */
    @Test
    fun aLocalityWithoutCoordinatesIsSavedWhole() {
        val context = RuntimeEnvironment.getApplication()
        val file = File(File(context.filesDir, "localidades").apply { mkdirs() }, "1-9.json")
        file.writeText("{\"meteoID\":{\"uid\":\"1-9\"},\"pais\":34,\"wsa\":5}")
        // The !! fails the test if the catalogue cannot load a file that has no coordinates.
        CatalogoLocalidades.getInstance(context).getLocalidad(MeteoID("1-9"))!!.setNotificarAndSave(context, true)
        val json = JSONObject(file.readText())
        assertTrue(json.getBoolean("isNotificar"))
        // wsa, which the saving code is not asked to touch, survives the rewrite.
        assertEquals(5, json.getInt("wsa"))
    }
}
