/*
 * Tests the saved-places screen opened the way the drawer opens it. openFromTheDrawer empties the
 * catalogue, saves the given localities and launches the main screen. It then runs the drawer's
 * Mis sitios handler and builds MisSitiosActivity from the intent the main activity started for a
 * result. Each test acts in that screen and hands the screen's result code and intent back to the
 * main activity with receiveResult, standing in for the system's result delivery. Only then does
 * it check the pager's pages.
 */
package aplicacion

import android.app.Activity
import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import localidad.CatalogoLocalidades
import localidad.MeteoID
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
import valdevio.tiempo.R

@RunWith(RobolectricTestRunner::class)
class MisSitiosActivityTest {

    @Before
    fun host() = Host.start()

    /** From the drawer, the star makes Sevilla the main place; back on the main screen it is the first page. */
    @Test
    fun theMainPlaceChosenInMisSitiosLeadsTheMainScreen() = StandInApi().use { api ->
        val (activity, started, sitios) = openFromTheDrawer(api, "1-313", "1-4120")
        val fragment = activity.tiempoFragment!!
        // Page 0 is the home feed, so the second saved locality, 1-4120, sits at page 2.
        assertEquals(2, fragment.positionOf(MeteoID("1-4120")))
        sitios.binding.labelFour.performClick()
        val recycler: RecyclerView = sitios.binding.recyclerView
        // A RecyclerView that is not attached has no size here, so it is measured and laid out at
        // 1080×1920 by hand. Only then are there holders for findViewHolderForAdapterPosition.
        recycler.measure(0, 0)
        recycler.layout(0, 0, 1080, 1920)
        // The cast fails if the row at position 1 is bound to another holder type.
        val sevilla = recycler.findViewHolderForAdapterPosition(1) as MisSitiosActivity.LocalidadesAdapter.ItemViewHolder
        assertEquals("Sevilla", sevilla.nombre.text.toString())
        sevilla.principal.performClick()
        api.settle(500)
        sitios.onBackPressedDispatcher.onBackPressed()
        // Robolectric does not pass results between activities built separately. The finished
        // screen's code and intent are fed to the main activity under the intent it started from
        // the drawer.
        shadowOf(activity).receiveResult(started, shadowOf(sitios).resultCode, shadowOf(sitios).resultIntent)
        api.settle(1_000)
        // With 1-4120 made the main place, it moves to page 1 and 1-313 moves down to page 2.
        assertEquals(1, fragment.positionOf(MeteoID("1-4120")))
        assertEquals(2, fragment.positionOf(MeteoID("1-313")))
    }

    /** A spoken name shows its results as a typed one does; the chosen one opens on the main screen. */
    @Test
    fun aSpokenNameInMisSitiosShowsItsResultWhichOpensItsPage() = StandInApi().use { api ->
        val (activity, started, sitios) = openFromTheDrawer(api, "1-313")
        val fragment = activity.tiempoFragment!!
        // the search panel closed, as the screen opens on a phone (Robolectric focuses the field at start)
        sitios.binding.editImage.performClick()
        assertFalse(sitios.binding.includedLayout.root.isShown)
        sitios.binding.footerIcon.performClick()
        val voz = Intent().putStringArrayListExtra("android.speech.extra.RESULTS", arrayListOf("Buenos Aires"))
        // The footer icon started a request for speech. Answering it with the RESULTS extra, the
        // key speech recognition returns its words under, stands in for the spoken "Buenos Aires".
        shadowOf(sitios).receiveResult(shadowOf(sitios).nextStartedActivityForResult.intent, Activity.RESULT_OK, voz)
        api.settle(2_500)
        val lista = sitios.binding.includedLayout.list
        assertTrue(lista.isShown)
        assertEquals("Buenos Aires", (lista.adapter.getItem(0) as localidad.Localidad).nombre)
        // The row view is built fresh from the adapter and clicked at position 0 with id 0, as a
        // tap on the first result would be.
        lista.performItemClick(lista.adapter.getView(0, null, lista), 0, 0)
        api.settle()
        shadowOf(activity).receiveResult(started, shadowOf(sitios).resultCode, shadowOf(sitios).resultIntent)
        api.settle(1_000)
        // Compares against positionOf rather than a fixed number, so the test holds wherever the
        // new place is inserted, as long as its page is the current one.
        assertEquals(fragment.positionOf(MeteoID("2-5021")), fragment.getBinding()!!.viewPager!!.currentItem)
    }

    /** The main screen with these localities saved, and Mis sitios opened from its drawer. */
    private fun openFromTheDrawer(api: StandInApi, vararg uids: String): Triple<TiempoActivity, Intent, MisSitiosActivity> {
        val app = RuntimeEnvironment.getApplication()
        val catalogo = CatalogoLocalidades.getInstance(app)
        // Iterates over a copy, because removeLocalidad changes the catalogue's list while it is
        // being walked.
        for (l in ArrayList(catalogo.localidades)) catalogo.removeLocalidad(app, l.meteoID)
        config.PaisesControlador.getInstance(app).updateCountry(18)
        api.save(*uids)
        val intent = Intent(app, TiempoActivity::class.java).putExtra("lanza_principal", "fragment")
        val activity = Robolectric.buildActivity(TiempoActivity::class.java, intent).setup().get()
        api.settle(1_000)
        val fragment = activity.tiempoFragment!!
        // Calls the drawer's handler directly with the menu fragment found in the main fragment's
        // child fragment manager, instead of opening the drawer.
        MenuNavegador.onMisSitiosClick(fragment.childFragmentManager.findFragmentById(R.id.menuNavegador) as MenuNavegador, null)
        val started = shadowOf(activity).nextStartedActivityForResult.intent
        val sitios = Robolectric.buildActivity(MisSitiosActivity::class.java, started).setup().get()
        api.settle(500)
        return Triple(activity, started, sitios)
    }
}
