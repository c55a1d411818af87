/*
 * Robolectric tests of HorasActivity opened the way a user would reach it. Each test saves a
 * locality in StandInApi, builds its LocalityPage, taps a day in the DiasHolder card and starts
 * the hours screen with the intent that tap produced. The tests cover the served hour values, tab
 * switching, the spoken day summary, the day's warnings popup, the empty state of a locality
 * without hours, and the landscape graph.
 */
package aplicacion

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import run.Host
import run.StandInApi

@RunWith(RobolectricTestRunner::class)
class HorasActivityTest {

    @Before
    fun host() = Host.start()

    /** A day of the page opens its hours with the served values; the tabs switch days; an hour opens its detail. */
    @Test
    fun aDayOpensItsServedHours() = StandInApi().use { api ->
        api.save("1-313")
        val page = LocalityPage(api, "1-313")
        // Child 1 of the days container is the second day, which is why the pager is expected to
        // open on item 1.
        val intent = page.tap(page.card(AdapterLocalidad.DiasHolder::class.java).contenedor.getChildAt(1))
        val horas = Robolectric.buildActivity(HorasActivity::class.java, intent).setup().get()
        api.settle()
        val binding = horas.getBinding()!!
        assertEquals(1, binding.viewPager.currentItem)
        // the served 00:00 hour, opened on arrival: 9°, wind 6 km/h, rain 0 mm, humidity 82 %
        val texts = LocalityPage.texts(binding.root)
        assertTrue(texts.toString(), texts.containsAll(listOf("6 km/h", "0 mm", "82%")))
        // Wind, rain and humidity appear as separate texts, while an hour row's text combines its
        // time and temperature, hence the startsWith and contains check.
        assertTrue(texts.toString(), texts.any { it.startsWith("00:00") && it.contains("9°") })
        binding.tabLayout.getTabAt(2)!!.select()
        api.settle(1_000)
        assertEquals(2, binding.viewPager.currentItem)
        // The test relies on each day's list being tagged with its position, so tag 2 finds the
        // page just selected.
        val hours = binding.viewPager.findViewWithTag<RecyclerView>(2)
        val hour = (0 until hours.childCount).map { hours.getChildViewHolder(hours.getChildAt(it)) }
            .filterIsInstance<AdapterHora.ViewHolderHora>()[1]
        val detail = hour.itemView.findViewById<View>(R.id.layout)
        // The detail layout starts GONE, and a click on the hour row must make it VISIBLE.
        assertEquals(View.GONE, detail.visibility)
        hour.itemView.performClick()
        assertEquals(View.VISIBLE, detail.visibility)
    }

    /** The page's spoken forecast splits the served day at its dawn and dusk into morning, afternoon and night. */
    @Test
    fun aSavedLocalitysPageSpeaksItsDayByParts() = StandInApi().use { api ->
        api.save("2-5021")
        val page = LocalityPage(api, "2-5021")
        // Among all views of the window, the shown list_frame carries the whole spoken forecast as
        // its contentDescription.
        val spoken = LocalityPage.views(page.activity.window.decorView).first { it.id == valdevio.tiempo.R.id.list_frame && it.isShown }.contentDescription.toString()
        // Buenos Aires' served hourly day, its dawn at 07:00 and dusk at 19:00
        assertTrue(spoken, spoken.startsWith("Por la mañana poco nuboso, con 14°; por la tarde muy nuboso, con 17°; por la noche poco nuboso, con 11°."))
    }

    /**
     * Buenos Aires has a warning today: the day's summary counts it, a tap shows it over the hours
     * and its picture opens full size, closed by its button.
     */
    @Test
    fun theDaysWarningsShowOverTheHours() = StandInApi().use { api ->
        api.save("2-5021")
        val page = LocalityPage(api, "2-5021")
        // Child 0 is today, the day that carries the warning.
        val intent = page.tap(page.card(AdapterLocalidad.DiasHolder::class.java).contenedor.getChildAt(0))
        val horas = Robolectric.buildActivity(HorasActivity::class.java, intent).setup().get()
        api.settle()
        val avisos = horas.findViewById<TextView>(R.id.dia_avisos)
        // avisos_dia formatted with 1 is the text expected for a single warning.
        assertEquals(horas.getString(R.string.avisos_dia, 1), avisos.text.toString())
        avisos.performClick()
        api.settle(2_000)
        // The popup is added inside contentLayout and found there by its tag, alertaspopup.
        val popup = horas.getBinding()!!.contentLayout.findViewWithTag<View>("alertaspopup")
        assertTrue(LocalityPage.texts(popup).contains("Tormentas fuertes con lluvia intensa."))
        // The picture is the first view whose class is exactly ImageView and that has a click
        // listener. Subclasses are excluded by the class equality.
        LocalityPage.views(popup).filterIsInstance<ImageView>().first { it.javaClass == ImageView::class.java && it.hasOnClickListeners() }.performClick()
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        // The dialog is open before the click on aasWebPopupClose and must be dismissed after it.
        dialog.findViewById<View>(R.id.aasWebPopupClose).performClick()
        assertFalse(dialog.isShowing)
    }

    /** Navacerrada is served days without hours: its hours screen shows the empty message. */
    @Test
    fun aLocalityWithoutHoursShowsTheEmptyState() = StandInApi().use { api ->
        api.save("1-8756")
        val page = LocalityPage(api, "1-8756")
        val intent = page.tap(page.card(AdapterLocalidad.DiasHolder::class.java).contenedor.getChildAt(0))
        val horas = Robolectric.buildActivity(HorasActivity::class.java, intent).setup().get()
        api.settle(1_000)
        val binding = horas.getBinding()!!
        // Without hours the title shows sin_datos_horas and the pager is hidden.
        assertEquals(horas.getString(R.string.sin_datos_horas), binding.titleText.text.toString())
        assertEquals(View.GONE, binding.viewPager.visibility)
    }

    /** On a phone turned sideways the hours screen shows the day's graph, each hour labelled. */
    @Test
    fun sidewaysTheDaysGraphShows() = StandInApi().use { api ->
        api.save("1-313")
        val page = LocalityPage(api, "1-313")
        val intent = page.tap(page.card(AdapterLocalidad.DiasHolder::class.java).contenedor.getChildAt(1))
        // The landscape qualifier is added before the activity is built, so the activity inflates
        // its landscape resources.
        RuntimeEnvironment.setQualifiers("+land")
        val horas = Robolectric.buildActivity(HorasActivity::class.java, intent).setup().get()
        api.settle()
        val chart = horas.getBinding()!!.bottomInclude
        assertEquals(View.VISIBLE, chart.root.visibility)
        // The first row of bottomInclude's recycler must hold a utiles.HoraGraph under hour_graph.
        assertTrue(chart.recycler.getChildAt(0).findViewById<View>(R.id.hour_graph) is utiles.HoraGraph)
    }
}
