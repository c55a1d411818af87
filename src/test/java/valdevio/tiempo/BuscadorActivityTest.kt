/*
 * Runs the locality search screen end to end. The country is set, the fragment tagged "Buscador"
 * lists what the API returns, and clicking the first row saves that locality. The activity then
 * finishes with an OK result. The asserts cover both outputs: the result intent's extras and the
 * entry now present in CatalogoLocalidades.
 */
package valdevio.tiempo

import android.app.Activity
import android.content.Intent
import android.widget.ListView
import aplicacion.BuscadorFragment
import localidad.MeteoID
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import run.Host
import run.StandInApi

@RunWith(RobolectricTestRunner::class)
class BuscadorActivityTest {

    @Before
    fun host() = Host.start()

    /** The search lists the served localities; picking one saves it and returns it to the opener. */
    @Test
    fun aPickedLocalityIsSavedAndReturned() = StandInApi().use { api ->
        val app = RuntimeEnvironment.getApplication()
        // The country is fixed before the activity starts, so the search runs against that
        // country's settings.
        config.PaisesControlador.getInstance(app).updateCountry(18)
        val activity = Robolectric.buildActivity(BuscadorActivity::class.java, Intent(app, BuscadorActivity::class.java)).setup().get()
        api.settle()
        val fragment = activity.supportFragmentManager.findFragmentByTag("Buscador") as BuscadorFragment
        val list: ListView = fragment.binding.tbookmark
        assertEquals("Madrid", (list.getItemAtPosition(0) as localidad.Localidad).nombre)
        // performItemClick is given the first child view, so the list must already hold at least
        // one laid-out row after the settle above.
        list.performItemClick(list.getChildAt(0), 0, list.getItemIdAtPosition(0))
        api.settle()
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        val result = shadowOf(activity).resultIntent
        // localidad_buscada marks the result as coming from a search, and meteo_id carries the
        // picked locality.
        assertTrue(result.getBooleanExtra("localidad_buscada", false))
        assertEquals(MeteoID("1-313"), result.getSerializableExtra("meteo_id"))
        assertTrue(localidad.CatalogoLocalidades.getInstance(app).findLocalidad(MeteoID("1-313")) != null)
    }
}
