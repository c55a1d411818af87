/*
 * Robolectric tests of the locality search on a first start, served by a StandInApi that the use
 * block closes after each test. searchWithNoResult builds the state both tests share: an empty
 * locality catalog, country 18, a launcher start taken down the licensed path, and a searched name
 * that returns nothing. Every action that triggers requests is followed by api.settle, with larger
 * arguments after typing, before anything is asserted.
 */
package aplicacion

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import androidx.activity.result.ActivityResult
import android.view.View
import localidad.CatalogoLocalidades
import org.json.JSONArray
import org.json.JSONObject
import localidad.MeteoID
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import run.Host
import run.StandInApi
import java.net.URL

@RunWith(RobolectricTestRunner::class)
class BuscadorFragmentTest {

    @Before
    fun host() = Host.start()

    /**
     * First start without localities, behind the licence (the code a licensed answer runs): a name
     * with no served result shows the message, a spoken one and a typed one are listed, and choosing
     * it adds the locality and opens the main screen on its page.
     */
    @Test
    fun aFirstStartSearchByNameAddsTheChosenLocality() = StandInApi().use { api ->
        val (activity, buscador) = searchWithNoResult(api)
        val catalogo = CatalogoLocalidades.getInstance(activity)
        // tbsheari being visible is the no-result state left by the Xyzzy search.
        assertEquals(View.VISIBLE, buscador.binding.tbsheari.visibility)
        // a spoken name of two words
        val voz = Intent().putStringArrayListExtra("android.speech.extra.RESULTS", arrayListOf("Buenos Aires"))
        // The recognizer's answer is handed straight to onSpeechResult as a RESULT_OK
        // ActivityResult, with no recognizer activity involved.
        BuscadorFragment.onSpeechResult(buscador, ActivityResult(Activity.RESULT_OK, voz))
        api.settle(2_500)
        // One entry in the tbookmark list means the spoken name matched exactly one served
        // locality.
        assertEquals(1, buscador.binding.tbookmark.adapter.count)
        assertEquals("Buenos Aires", (buscador.binding.tbookmark.adapter.getItem(0) as localidad.Localidad).nombre)
        // Typing "Sev" into pw2 replaces the spoken query. The list again holds a single result,
        // which is the one clicked.
        buscador.binding.pw2.setText("Sev")
        api.settle(2_500)
        val lista = buscador.binding.tbookmark
        assertEquals(1, lista.adapter.count)
        // performItemClick needs a row view, so getView builds the one at position 0 as a real tap
        // would find it.
        lista.performItemClick(lista.adapter.getView(0, null, lista), 0, 0)
        api.settle()
        // The chosen result must now be stored in the catalog under MeteoID 1-4120.
        assertNotNull(catalogo.getLocalidad(MeteoID("1-4120")))
        val pager = activity.tiempoFragment!!.getBinding()!!.viewPager!!
        // The pager must be on the new locality's page, and the test expects that page at position
        // 1.
        assertEquals(activity.tiempoFragment!!.positionOf(MeteoID("1-4120")), pager.currentItem)
        assertEquals(1, pager.currentItem)
    }

    /** A name with no result: "let us know" opens the form, which sends the missing locality to the support endpoint. */
    @Test
    fun theMissingLocalityFormSendsTheLocality() = StandInApi().use { api ->
        val buscador = searchWithNoResult(api).second
        // Clicking whoruallowsome shows the form bound as settingsfrm, and the short settle lets
        // it appear before its root's visibility is checked.
        buscador.binding.whoruallowsome.performClick()
        api.settle(500)
        val form = buscador.binding.settingsfrm
        assertEquals(View.VISIBLE, form.root.visibility)
        form.emailInput.setText("usuario@example.com")
        form.inputField.setText("Villarriba")
        form.notesInput.setText("Un pueblo de la sierra")
        form.dropdown.setText("España")
        form.submitButton.performClick()
        api.settle(2_000)
        // StandInApi reports what it received at received.json. Entry 0 is the support post, and
        // its received object holds the sent fields.
        val sent = JSONArray(URL(api.baseUrl + "received.json").readText()).getJSONObject(0).getJSONObject("received")
        // The message is built from the searched name, Xyzzy, while the typed locality travels
        // inside extras, a JSON string parsed again here.
        assertEquals("LOCALIDAD NO ENCONTRADA: Xyzzy", sent.getString("message"))
        assertEquals("Villarriba", JSONObject(sent.getString("extras")).getString("localidad"))
    }

    /** A first start without localities, behind the licence (the code a licensed answer runs), searching a name with no served result. */
    private fun searchWithNoResult(api: StandInApi): Pair<TiempoActivity, BuscadorFragment> {
        val app = RuntimeEnvironment.getApplication()
        val catalogo = CatalogoLocalidades.getInstance(app)
        // Iterating over a copy avoids changing catalogo.localidades while it is being walked.
        for (l in ArrayList(catalogo.localidades)) catalogo.removeLocalidad(app, l.meteoID)
        config.PaisesControlador.getInstance(app).updateCountry(18)
        // A MAIN intent with the LAUNCHER category starts TiempoActivity as if it were opened from
        // the launcher.
        val intent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClass(app, TiempoActivity::class.java)
        val activity = Robolectric.buildActivity(TiempoActivity::class.java, intent).setup().get()
        activity.licenciado()
        api.settle(1_000)
        val buscador = activity.getBuscador()!!
        // the search covers the start's loading panel laid out beneath it
        assertEquals(255, Color.alpha((buscador.binding.root.background as ColorDrawable).color))
        // Xyzzy has no served result, so every caller starts from the same no-result state.
        buscador.binding.pw2.setText("Xyzzy")
        api.settle(2_500)
        return activity to buscador
    }
}
