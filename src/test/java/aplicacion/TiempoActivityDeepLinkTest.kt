/*
 * Starts TiempoActivity with ACTION_VIEW intents for site links and checks where each lands. A
 * news link starts NoticiasActivity with the link carried in a ResultDeepLink extra. A locality
 * link opens the main screen on that locality's page. lanzaApp is called by hand to go past the
 * licence check. The assertions then read the next started activity or the fragment's pager.
 */
package aplicacion

import android.content.Intent
import android.net.Uri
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
class TiempoActivityDeepLinkTest {

    @Before
    fun host() = Host.start()

    /** A link to the site's news opens the news screen with the link as result_dl. */
    @Test
    fun aNewsLinkOpensTheNews() = StandInApi().use { api ->
        val app = RuntimeEnvironment.getApplication()
        api.save("1-313")
        // a language with news (Util.isLanguageSupported); otherwise the link opens the web version
        config.PreferenciasStore.getInstance(app).setIdiomaId("es")
        // setClass sends the view intent straight to TiempoActivity rather than resolving it by
        // its data.
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://www.forecast.example/news")).setClass(app, TiempoActivity::class.java)
        val activity = Robolectric.buildActivity(TiempoActivity::class.java, intent).setup().get()
        // the licence stand-in refuses: go on as a licensed answer does
        activity.lanzaApp()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(NoticiasActivity::class.java.name, started.component!!.className)
        assertEquals("https://www.forecast.example/news", (started.getSerializableExtra("result_dl") as deepLink.ResultDeepLink).url)
    }

    /** A link to a locality's forecast opens the main screen on that locality's page (cold start). */
    @Test
    fun aLocalityLinkOpensItsPage() = StandInApi().use { api ->
        val app = RuntimeEnvironment.getApplication()
        // Two saved localities, so the linked one, 1-4120, is not the first page.
        api.save("1-313", "1-4120")
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://www.forecast.example/today/sample-1-4120.html")).setClass(app, TiempoActivity::class.java)
        val activity = Robolectric.buildActivity(TiempoActivity::class.java, intent).setup().get()
        // the licence stand-in refuses: go on as a licensed answer does
        activity.lanzaApp()
        // One second of settling lets the served forecast arrive and the pager move to the linked
        // page.
        api.settle(1_000)
        val pager = activity.tiempoFragment!!.getBinding()!!.viewPager!!
        assertEquals(activity.tiempoFragment!!.positionOf(localidad.MeteoID("1-4120")), pager.currentItem)
        // The positionOf check alone could pass on the first page; a position above 0 shows the
        // pager actually moved.
        assertTrue(pager.currentItem > 0)
    }
}
