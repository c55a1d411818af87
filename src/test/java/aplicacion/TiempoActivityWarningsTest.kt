/*
 * Checks how served warnings reach the screen. A start flagged as coming from a warnings
 * notification shows the locality's warnings in a view tagged "alertaspopup"; a locality without
 * warnings gets none. A locality page's warnings card shows level, times and texts, plus a control
 * that swaps them for the translation. Before texts are read, the window is measured and laid out
 * at a fixed 1080 by 1920. StandInApi's request log under target is read to confirm which requests
 * went out.
 */
package aplicacion

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import run.Host
import run.StandInApi

@RunWith(RobolectricTestRunner::class)
class TiempoActivityWarningsTest {

    @Before
    fun host() = Host.start()

    /** A warnings notification opens the main screen with the served warnings of the locality in the popup. */
    @Test
    fun theWarningsNotificationShowsTheServedWarnings() = StandInApi().use { api ->
        val app = RuntimeEnvironment.getApplication()
        config.PaisesControlador.getInstance(app).updateCountry(18)
        api.save("1-313")
        val intent = Intent(app, TiempoActivity::class.java).putExtra("lanza_principal", "fragment")
            .putExtra("notificacion_alertas", true)
        val activity = Robolectric.buildActivity(TiempoActivity::class.java, intent).setup().get()
        // behind the licence: the start goes on as a licensed answer does
        activity.lanzaApp()
        // Settling repeats up to five times and stops early once the tagged popup is in the
        // window, since the warnings answer and the popup may take more than one round.
        repeat(5) { if (activity.window.decorView.findViewWithTag<View>("alertaspopup") == null) api.settle() }
        val root = activity.window.decorView
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, 1080, 1920)
        val texts = StringBuilder()
        // walk appends each TextView's text depth-first, one per line, hidden views included.
        fun walk(v: View) {
            if (v is TextView) texts.append(v.text).append('\n')
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(activity.window.decorView.findViewWithTag<View>("alertaspopup"))
        println(texts)
        assertTrue(texts.toString(), texts.contains("Rachas máximas de 70 km/h.") && texts.contains("Riesgo bajo"))
    }

    /** A locality whose served day has no warnings gets no popup. */
    @Test
    fun aLocalityWithoutWarningsShowsNone() = StandInApi().use { api ->
        val app = RuntimeEnvironment.getApplication()
        val catalogo = localidad.CatalogoLocalidades.getInstance(app)
        // The catalogue is emptied first so only 1-4120 is saved and any popup could only be its
        // own.
        catalogo.localidades.clear()
        api.save("1-4120")
        val intent = Intent(app, TiempoActivity::class.java).putExtra("lanza_principal", "fragment")
            .putExtra("notificacion_alertas", true)
        val activity = Robolectric.buildActivity(TiempoActivity::class.java, intent).setup().get()
        activity.lanzaApp()
        api.settle()
        // The log shows the warnings request for 1-4120 went out, so the missing popup follows
        // from its answer and not from a skipped request.
        assertTrue(Regex("GET /app/warnings/v4/loc/\\w+/1-4120 ").containsMatchIn(java.io.File("target/stand-in-api.log").readText()))
        assertNull(activity.window.decorView.findViewWithTag<View>("alertaspopup"))
    }

    /**
     * A locality's page shows its served warnings in its card (level, times, texts), and their
     * translation into the app's language on request; a locality without warnings has no card.
     */
    @Test
    fun aLocalityPageShowsItsServedWarningsInItsCard() = StandInApi().use { api ->
        api.save("1-313", "1-4120")
        val page = LocalityPage(api, "1-313")
        // the app in English: the served warning, in Spanish, offers its translation
        config.PreferenciasStore.getInstance(page.activity).setIdiomaId("en")
        val card = page.card(AdapterLocalidad.AlertsViewHolder::class.java)
        api.settle()
        val root = page.activity.window.decorView
        // texts lays the window out again on each call, since the card changes after the translate
        // tap.
        fun texts(): List<String> {
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            root.layout(0, 0, 1080, 1920)
            return LocalityPage.texts(card.itemView)
        }
        var texts = texts()
        println(texts)
        assertTrue(texts.toString(), texts.containsAll(listOf("Rachas máximas de 70 km/h.", "Viento del oeste.", "Riesgo bajo", "Sierra", "Traducir")))
        // its start and end, each a date and a time
        assertEquals(texts.toString(), 2, texts.count { Regex("\\d{4} \\d{1,2}:\\d{2}").containsMatchIn(it) })
        // the values under their labels
        assertTrue(texts.toString(), texts.containsAll(listOf("Inicio", "Fin", "Probabilidad", "Descripción", "Detalles")))
        // views walks the card's tree; the first view with the warn_refresh_button id is the
        // control that switches to the translation.
        LocalityPage.views(card.itemView).first { it.id == valdevio.tiempo.R.id.warn_refresh_button }.performClick()
        api.settle()
        texts = texts()
        println(texts)
        assertTrue(texts.toString(), texts.containsAll(listOf("Gusts of up to 70 km/h.", "Westerly wind.", "Wind", "Ver original")))
        // the card opens the viewer on the warnings map
        page.tap(card.itemView)
        // The tap stores the viewer's parameters as JSON in visorParams, and its warnings overlay
        // shows which map opens.
        assertTrue(config.PreferenciasStore.getInstance(page.activity).visorParams.contains("\"overlay\":\"warnings\""))
        // Sevilla's page: the hub counts no warnings
        val catalogo = localidad.CatalogoLocalidades.getInstance(page.activity)
        // Pager position is 1 plus the catalogue index, because the pager has one page before the
        // saved localities.
        page.activity.tiempoFragment!!.getBinding()!!.viewPager!!.setCurrentItem(1 + catalogo.localidades.indexOfFirst { it.meteoID.id == "1-4120" }, false)
        api.settle()
        // Several locality lists can exist in the pager at once. The shown one whose adapter holds
        // 1-4120 is Sevilla's page.
        val sevilla = LocalityPage.views(root).filterIsInstance<androidx.recyclerview.widget.RecyclerView>()
            .first { it.isShown && (it.adapter as? AdapterLocalidad)?.localidadState?.locality?.meteoID?.id == "1-4120" }
        // The hub request for 1-4120 was made, so the missing AlertasSection follows from its
        // answer.
        assertTrue(java.io.File("target/stand-in-api.log").readText().contains("GET /app/hub/v4/1-4120.json"))
        assertTrue((sevilla.adapter as AdapterLocalidad).items.none { it is AdapterLocalidad.SectionType.AlertasSection })
    }
}
