/*
 * End-to-end test of WeatherFeedbackActivity against StandInApi. The country is set and locality
 * 1-313 is saved. TiempoActivity is built and moved to pager index 1, then FeedbackActivity's list
 * fragment shows the localities, which starts the report screen. The test checks the report header
 * against the current hour's symbol, read from the shared locality catalogue. It then picks a
 * symbol, sends it, and reads the request the server recorded from received.json. The steps run in
 * this order, with api.settle after each one that starts loading.
 */
package aplicacion

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import org.json.JSONArray
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import run.Host
import run.StandInApi
import java.net.URL

@RunWith(RobolectricTestRunner::class)
class WeatherFeedbackActivityTest {

    @Before
    fun host() = Host.start()

    /**
     * The feedback menu's locality list opens the report on the current hour's symbol; the picked
     * symbol is posted with the current hour.
     */
    @Test
    fun thePickedSymbolIsPostedWithTheCurrentHour() = StandInApi().use { api ->
        val app = RuntimeEnvironment.getApplication()
        // Set before any screen is built, so every later step sees the same country.
        config.PaisesControlador.getInstance(app).updateCountry(18)
        api.save("1-313")
        // the locality's page on the main screen has fetched its forecast
        val main = Robolectric.buildActivity(TiempoActivity::class.java, Intent(app, TiempoActivity::class.java).putExtra("lanza_principal", "fragment")).setup().get()
        api.settle()
        // Switches the pager to index 1 without smooth scrolling; a longer settle follows before
        // the feedback screens are built.
        main.tiempoFragment!!.getBinding()!!.viewPager!!.setCurrentItem(1, false)
        api.settle(1_000)
        val feedback = Robolectric.buildActivity(FeedbackActivity::class.java, Intent(app, FeedbackActivity::class.java)).setup().get()
        (feedback.supportFragmentManager.findFragmentByTag("tag_lista") as app.feedback.SettingsFragment).showLocalities()
        // The report is built from the intent that showLocalities() started, so it gets whatever
        // extras the list put in it.
        val report = Robolectric.buildActivity(WeatherFeedbackActivity::class.java, shadowOf(feedback).nextStartedActivity).setup().get()
        api.settle(1_000)
        // the header names the current hour's served symbol
        val catalogo = localidad.CatalogoLocalidades.getInstance(app)
        // Reads the same catalogue singleton the screens use, so the expected hour comes from the
        // forecast already fetched, not from a new request.
        val madrid = catalogo.getLocalidadViewModel(catalogo.getLocalidad(localidad.MeteoID("1-313"))!!, app)
        val hour = madrid.findPredictionByDay(madrid.currentDay!!)!!.findHour(madrid.currentHour!!)!!
        // symbolIndex indexes the symbols_text array; if the header names the symbol of a
        // different hour, this fails.
        assertEquals(report.resources.getStringArray(valdevio.tiempo.R.array.symbols_text)[hour.symbolIndex], report.findViewById<TextView>(valdevio.tiempo.R.id.wf_symbol_name).text.toString())
        val symbols = report.findViewById<androidx.recyclerview.widget.RecyclerView>(valdevio.tiempo.R.id.wf_symbols)
        // A RecyclerView creates no child views until it is measured and laid out; without these
        // two calls getChildAt(1) would return null.
        symbols.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        symbols.layout(0, 0, 1080, 1920)
        // Clicks the list's second symbol; the payload check below expects 42 as simbolo_sugerido
        // for it.
        symbols.getChildAt(1).performClick()
        report.findViewById<View>(valdevio.tiempo.R.id.wf_send).performClick()
        api.settle(2_000)
        // received.json lists the requests the server got, and index 0 is the first recorded.
        val sent = JSONArray(URL(api.baseUrl + "received.json").readText()).getJSONObject(0)
        assertEquals("/app/usr/v1/wfeedback/", sent.getString("path"))
        val payload = sent.getJSONObject("received")
        assertEquals("1-313", payload.getString("uid"))
        assertEquals(42, payload.getInt("simbolo_sugerido"))
        // Only the presence of simbolo under hora_actual is checked, not its value.
        assertEquals(true, payload.getJSONObject("hora_actual").has("simbolo"))
    }
}
