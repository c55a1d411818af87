/*
 * Robolectric tests that follow two entry points on a locality page into VisorMapasActivity and
 * check what the viewer is given. Each test saves localities in StandInApi, builds a LocalityPage
 * and triggers an entry. It then passes the started intent to settings(). That helper asserts the
 * target class, launches the activity, finds its WebView by walking the view tree and checks the
 * loaded URL. It returns the JSON from JsBridge.loadSettings(). The tests look for substrings of
 * that JSON, so they depend on its exact key order and number formatting.
 */
package aplicacion

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import run.Host
import run.StandInApi
import valdevio.tiempo.R

/** Util.isTablet means a screen at least 2.2 inches wide (any phone); Robolectric's default 320 px at mdpi is 2 inches. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class VisorMapasActivityTest {

    @Before
    fun host() = Host.start()

    /** The viewer started by this intent, and the settings it hands its page. */
    private fun settings(intent: Intent): String {
        assertEquals(VisorMapasActivity::class.java.name, intent.component!!.className)
        // setup() takes the activity through create, start and resume, so the page has already
        // been loaded when its WebView is inspected.
        val visor = Robolectric.buildActivity(VisorMapasActivity::class.java, intent).setup().get()
        // Depth-first search. A view that is itself a WebView is returned; otherwise the first
        // WebView among a group's children, in index order. The result is null when there is none,
        // and the !! below turns that into a failure.
        fun web(v: View): WebView? = v as? WebView ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { web(g.getChildAt(it)) } }
        val page = shadowOf(web(visor.window.decorView)!!)
        println("viewer: ${page.lastLoadedUrl} ${page.lastAdditionalHttpHeaders}")
        assertEquals("https://viewer.example/app/viewer/", page.lastLoadedUrl)
        // Builds a bridge bound to the launched activity and calls loadSettings() on it directly,
        // so no script has to run in the WebView.
        return visor.JsBridge().loadSettings().also { println("loadSettings: $it") }
    }

    /** The drawer's radar entry, from Sevilla's page, opens the viewer on the radar and on Sevilla. */
    @Test
    fun theDrawersRadarOpensTheViewerOnTheLocality() = StandInApi().use { api ->
        api.save("1-313", "1-4120")
        // Two localities are saved, and the page opens on the second one, 1-4120.
        val page = LocalityPage(api, "1-4120")
        // The menu is looked up in the tiempo fragment's child manager by its container id; the
        // cast fails if a different fragment sits there.
        val menu = page.activity.tiempoFragment!!.childFragmentManager.findFragmentById(R.id.menuNavegador) as MenuNavegador
        // The handler is called statically with a null view, so this test only passes while the
        // radar handler does not need the clicked view.
        MenuNavegador.onRadarButtonClick(menu, null)
        // nextStartedActivity returns the intent Robolectric recorded when the menu started the
        // viewer.
        val settings = settings(shadowOf(page.activity).nextStartedActivity)
        // The whole settings JSON is the failure message, so a mismatch shows what the page would
        // have received.
        assertTrue(settings, settings.contains("\"coords\":{\"lon\":-5.9823,\"lat\":37.3886}"))
        assertTrue(settings, settings.contains("\"overlay\":\"radar\""))
    }

    /** The links card's satellites open the viewer on the satellite. */
    @Test
    fun theLinksCardsSatellitesOpenTheViewerOnTheSatellite() = StandInApi().use { api ->
        api.save("1-313")
        val page = LocalityPage(api, "1-313")
        val links = page.card(AdapterLocalidad.LinksHolder::class.java).binding.contenedor
        // Taps child index 2 of the links container; reordering the card's entries changes which
        // link this reaches.
        val settings = settings(page.tap(links.getChildAt(2)))
        assertTrue(settings, settings.contains("\"overlay\":\"rgb\""))
    }
}
