package prediccion

import com.obvavia.datoskit.pred.api.PredResponse
import localidad.CatalogoLocalidades
import localidad.Localidad
import localidad.Locality
import localidad.MeteoID
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import run.StandInApi

@RunWith(RobolectricTestRunner::class)
class ForecastControllerTest {
    private val app = RuntimeEnvironment.getApplication()

    /** Saved localities come back in the order they were added, and each forecast is the served one. */
    @Test
    fun aSavedLocalitysForecastLoadsWithTheServedDays() = StandInApi().use { api ->
        api.save("1-313", "1-4120")
        val catalogo = CatalogoLocalidades.getInstance(app)
        // (the catalogue is shared by the tests of this run: other tests' localities are left aside)
        assertEquals(listOf("1-313", "1-4120"), catalogo.getLocalidadesOrdered().map { it.meteoID.uid }.filter { it == "1-313" || it == "1-4120" })
        var answer: Pair<PredResponse?, Boolean>? = null
        ForecastController.getInstance(app).fetchForecast(app, catalogo.getLocalidad(MeteoID("1-313"))!!, object : ForecastCallback {
            override fun onResult(response: PredResponse?, updated: Boolean) { answer = response to updated }
        })
        // The loop stops as soon as the callback sets answer; if 20 s pass first, answer stays
        // null and the !! below fails the case.
        val end = System.currentTimeMillis() + 20_000
        while (answer == null && System.currentTimeMillis() < end) api.settle(200)
        val days = answer!!.first!!.dias!!
        assertTrue(answer!!.second)
        assertEquals(8, days.size)
        assertEquals(18.0, days[0].temperatura.maxima, 0.0)
        assertEquals(16.0, days[1].temperatura.maxima, 0.0)
    }

    /** A locality the server has no forecast for reaches the callback with nothing new. */
    @Test
    fun aFailedFetchAnswersWithoutAForecast() = StandInApi().use { api ->
        val locality = Locality(Localidad(MeteoID("9-999"), "Ninguna", "", 18, "es", 0.0, 0.0, null, null, null, null, null, null), true, 0, false, false)
        var answer: Pair<PredResponse?, Boolean>? = null
        ForecastController.getInstance(app).fetchForecast(app, locality, object : ForecastCallback {
            override fun onResult(response: PredResponse?, updated: Boolean) { answer = response to updated }
        })
        val end = System.currentTimeMillis() + 20_000
        while (answer == null && System.currentTimeMillis() < end) api.settle(200)
        assertNull(answer!!.first)
        assertFalse(answer!!.second)
    }
}
