/*
 * Tests the air-quality screen opened from a locality page's card. Before each test the AQI
 * provider preference is set to 1. cardIntent saves a locality, opens its page and taps the
 * QAirHolder card to get the intent the screen is built from. The served tests check that tabs
 * switch days, that a legend covers the content, that the source dialog changes the provider, and
 * that the pollen legend's tabs list seasons and terms. Two tests build the screen only after use
 * has closed the StandInApi. In those, only the card's own data shows.
 */
package aplicacion

import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import com.google.android.material.tabs.TabLayout
import com.obvavia.datoskit.qair.api.QAirRequestSource
import config.PreferenciasStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import run.Host
import run.StandInApi
import utiles.DatoPolenTemporalidad
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class QAirActivityTest {

    @Before
    fun host() {
        Host.start()
        // Provider 1 is the starting value; the source dialog later must change it to 2.
        PreferenciasStore.getInstance(RuntimeEnvironment.getApplication()).proveedorAqi = 1
    }

    private fun cardIntent(api: StandInApi): Intent {
        api.save("1-313")
        val page = LocalityPage(api, "1-313")
        // Taps the whole card view, not one of its inner views.
        return page.tap(page.card(AdapterLocalidad.QAirHolder::class.java).itemView)
    }

    /** The air-quality card opens the served days; tabs switch days and the source dialog switches the index. */
    @Test
    fun theCardOpensTheServedAirQuality() = StandInApi().use { api ->
        val qair = Robolectric.buildActivity(QAirActivity::class.java, cardIntent(api)).setup().get()
        api.settle()
        // today's served dominant pollutant: O3 at 88, the second day after it 60
        var texts = LocalityPage.texts(qair.binding.contentLayout)
        // The decimal comma comes from the Spanish language LocalityPage stores.
        assertTrue(texts.toString(), texts.contains("O₃ (88,0 μg/m³)"))
        qair.binding.tabLayout.getTabAt(2)!!.select()
        api.settle(1_000)
        texts = LocalityPage.texts(qair.binding.contentLayout)
        assertTrue(texts.toString(), texts.contains("O₃ (60,0 μg/m³)"))
        qair.binding.tabLayout.getTabAt(0)!!.select()
        api.settle(1_000)
        val day = LocalityPage.views(qair.binding.contentLayout).filterIsInstance<RecyclerView>().first { it.isShown && it.adapter is QAirHourAdapter }
        // Scrolling to the last position binds the end of today's page, where the legend and
        // source buttons are.
        day.scrollToPosition(day.adapter!!.itemCount - 1)
        api.settle(500)
        // the legend covers the screen
        LocalityPage.views(day).first { it.id == R.id.secondary_button && it.isShown }.performClick()
        api.settle(500)
        val legend = qair.binding.contentLayout.findViewWithTag<View>("alertaspopup_qair")
        // The legend popup must be as tall as the content layout it is added to.
        assertEquals(qair.binding.contentLayout.height, legend.height)
        legend.findViewById<View>(R.id.back_button).performClick()
        LocalityPage.views(day).first { it.id == R.id.primary_button && it.isShown }.performClick()
        val sources = ShadowDialog.getLatestDialog() as AlertDialog
        sources.listView.performItemClick(null, 1, 1)
        api.settle()
        assertEquals(QAirRequestSource.EU, qair.source)
        // Choosing item 1 of the source dialog gives the EU source and stores provider 2.
        assertEquals(2, PreferenciasStore.getInstance(qair).proveedorAqi)
    }

    /** Opens the pollen view from the card and its legend from the end of today's page. */
    private fun pollenLegend(api: StandInApi): View {
        // The "qair" extra of 2 on the card's intent opens the pollen view.
        val qair = Robolectric.buildActivity(QAirActivity::class.java, cardIntent(api).putExtra("qair", 2)).setup().get()
        api.settle()
        val day = LocalityPage.views(qair.binding.contentLayout).filterIsInstance<RecyclerView>().first { it.isShown && it.adapter is QAirHourAdapter }
        day.scrollToPosition(day.adapter!!.itemCount - 1)
        api.settle(500)
        // The first shown MaterialButton at the end of today's page opens the pollen legend.
        LocalityPage.views(day).filterIsInstance<MaterialButton>().first { it.isShown }.performClick()
        api.settle(500)
        return qair.binding.contentLayout.findViewWithTag("alertaspopup_polen")
    }

    /** The pollen view's legend: its third tab gives the dates of each of the six served seasons. */
    @Test
    fun thePollenLegendShowsTheSeasons() = StandInApi().use { api ->
        val legend = pollenLegend(api)
        LocalityPage.views(legend).filterIsInstance<TabLayout>().first().getTabAt(2)!!.select()
        api.settle(500)
        val seasons = LocalityPage.views(legend).filterIsInstance<DatoPolenTemporalidad>().filter { it.isShown }
        // Only date texts holding " - " count, and distinct collapses repeats, so exactly six
        // different season ranges must be shown.
        assertEquals(6, seasons.map { it.getFechas().toString() }.filter { it.contains(" - ") }.distinct().size)
    }

    /** Coming back to the legend's glossary tab shows its terms once, as the first time. */
    @Test
    fun thePollenGlossaryListsItsTermsOnceOnReturn() = StandInApi().use { api ->
        val legend = pollenLegend(api)
        val tabs = LocalityPage.views(legend).filterIsInstance<TabLayout>().first()
        tabs.getTabAt(1)!!.select()
        val terms = LocalityPage.texts(legend)
        tabs.getTabAt(0)!!.select()
        tabs.getTabAt(1)!!.select()
        // The whole list of shown texts is compared, so any term shown twice after returning to
        // the tab fails the test.
        assertEquals(terms, LocalityPage.texts(legend))
    }

    /** A failed fetch of the days leaves the hybrid data the card passed: one page, today. */
    @Test
    fun aFailedFetchShowsTodayFromTheCard() {
        val intent = StandInApi().use { api -> cardIntent(api) }
        val qair = Robolectric.buildActivity(QAirActivity::class.java, intent).setup().get()
        // Fifty rounds of 100 ms of looper time plus 20 ms of real sleep add up to about 5 s
        // virtual and 1 s real. This lets a fetch running off the main thread end and post its
        // outcome.
        repeat(50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
        assertEquals(1, qair.binding.tabLayout.tabCount)
        // With only the card's data, there is a single tab, labelled with the upper-cased
        // qAir_tab_hoy text.
        assertEquals(qair.getString(R.string.qAir_tab_hoy).uppercase(), qair.binding.tabLayout.getTabAt(0)!!.text.toString())
    }

    /** With only the card's hybrid data, today's page still ends with the data's legal line. */
    @Test
    fun aFailedFetchEndsTodayWithTheLegalLine() {
        val intent = StandInApi().use { api -> cardIntent(api) }
        val qair = Robolectric.buildActivity(QAirActivity::class.java, intent).setup().get()
        repeat(50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
        val day = LocalityPage.views(qair.binding.contentLayout).filterIsInstance<RecyclerView>().first { it.isShown && it.adapter is QAirHourAdapter }
        day.scrollToPosition(day.adapter!!.itemCount - 1)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        val texts = LocalityPage.texts(day)
        // The legal line starts with © and the current year, which Year.now() supplies so the test
        // holds in any year.
        assertTrue(texts.toString(), texts.any { it.startsWith("© ${java.time.Year.now()}") })
    }

    /** Navacerrada is served no air quality: its card says so on a tap. */
    @Test
    fun theCardOfALocalityWithoutAirQualitySaysSo() = StandInApi().use { api ->
        api.save("1-8756")
        val page = LocalityPage(api, "1-8756")
        val card = page.card(AdapterLocalidad.QAirHolder::class.java)
        card.itemView.performClick()
        api.settle()
        // For a locality with no served air quality, tapping the card replaces its text with
        // qAir_no_disponible.
        assertEquals(page.activity.getString(R.string.qAir_no_disponible), card.binding.text.text.toString())
    }
}
