/*
 * Covers both branches of the start screen. With a saved locality, it updates the localities,
 * forwards to TiempoActivity and finishes. With none, it shows the search fragment. The second
 * test removes the locality saved in the other case first, so the catalogue is empty whichever
 * case ran before. It also sets the SIM country, to check that the current country switches from
 * 22 to 18.
 */
package valdevio.tiempo

import android.content.Context
import android.content.Intent
import android.telephony.TelephonyManager
import android.view.View
import aplicacion.BuscadorFragment
import aplicacion.TiempoActivity
import localidad.CatalogoLocalidades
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
class InicialActivityTest {

    @Before
    fun host() = Host.start()

    /** With saved localities it updates them and opens the main screen with the notification's flags. */
    @Test
    fun withSavedLocalitiesItOpensTheMainScreen() = StandInApi().use { api ->
        val app = RuntimeEnvironment.getApplication()
        config.PaisesControlador.getInstance(app).updateCountry(18)
        api.save("1-313")
        // The incoming extra notificacion_alertas must reappear on the forwarded launch as
        // not_alertas.
        val intent = Intent(app, InicialActivity::class.java).putExtra("notificacion_alertas", true)
        val activity = Robolectric.buildActivity(InicialActivity::class.java, intent).setup().get()
        api.settle()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(TiempoActivity::class.java.name, started.component!!.className)
        assertTrue(started.getBooleanExtra("not_alertas", false))
        assertTrue(activity.isFinishing)
    }

    /** Without localities it shows the search, with the server of the SIM's country. */
    @Test
    fun withoutLocalitiesItShowsTheSearch() = StandInApi().use { api ->
        val app = RuntimeEnvironment.getApplication()
        CatalogoLocalidades.getInstance(app).removeLocalidad(app, MeteoID("1-313"))
        config.PaisesControlador.getInstance(app).updateCountry(22)
        // Only the SIM country points elsewhere than the country 22 just set, so it alone can
        // explain the switch asserted below.
        shadowOf(app.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager).setSimCountryIso("es")
        val activity = Robolectric.buildActivity(InicialActivity::class.java, Intent(app, InicialActivity::class.java)).setup().get()
        api.settle()
        assertTrue(activity.supportFragmentManager.findFragmentByTag("buscador") is BuscadorFragment)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.fragment_buscador).visibility)
        // After startup the current country is 18, not the 22 set above.
        assertEquals(18, config.PaisesControlador.getInstance(app).paisActual.countryId)
    }
}
