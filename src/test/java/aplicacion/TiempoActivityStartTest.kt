package aplicacion

import android.content.Intent
import android.content.pm.PackageInfo
import android.os.Looper
import android.view.View
import androidx.core.view.GravityCompat
import app.ui.binding.NewsItemBinding
import app.ui.binding.ProfileHeaderBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import com.obvavia.cmp.CMPConfig
import com.obvavia.cmp.util.CMPPreferences
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import java.io.File
import run.Host
import run.StandInApi
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowWebView
import java.time.Duration
import valdevio.tiempo.R

@RunWith(RobolectricTestRunner::class)
class TiempoActivityStartTest {

    @Before
    fun host() = Host.start()

    /** The licensing stand-in refuses, so the launcher start stays on the loading panel. */
    @Test
    fun theLauncherStartStopsAtTheLicence() {
        val intent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
            .setClass(RuntimeEnvironment.getApplication(), TiempoActivity::class.java)
        val activity = Robolectric.buildActivity(TiempoActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(activity.tiempoFragment)
        assertNull(activity.supportFragmentManager.findFragmentByTag("buscador"))
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.progress_indicator).visibility)
    }

    /** lanza_principal=fragment skips the licence (as the code has it) and opens the main screen. */
    @Test
    fun theFragmentStartShowsTheMainScreenAndItsDrawer() {
        val intent = Intent(RuntimeEnvironment.getApplication(), TiempoActivity::class.java)
            .putExtra("lanza_principal", "fragment")
        val activity = Robolectric.buildActivity(TiempoActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val fragment = activity.tiempoFragment!!
        val binding = fragment.getBinding()!!
        assertNotNull(binding.viewPager)
        TiempoFragment.openDrawerMenuClick(fragment, null)
        // Robolectric draws no frames: each frame's scroll step of the drawer's slide runs here
        repeat(60) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
            binding.drawerLayout.computeScroll()
        }
        assertTrue(binding.drawerLayout.isDrawerOpen(GravityCompat.START))
        val menu = fragment.childFragmentManager.findFragmentById(R.id.menuNavegador) as MenuNavegador
        // its items start their screens
        MenuNavegador.onOpcionesClick(menu, null)
        assertEquals(OpcionesActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        MenuNavegador.onMisSitiosClick(menu, null)
        assertEquals(MisSitiosActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        // its follow-my-location row asks for the location permission, then (granted) for the location
        val live = app.ui.binding.PreferenceItemBinding.bind(menu.requireView().findViewById(R.id.live_row))
        live.root.performClick()
        assertTrue(shadowOf(activity).lastRequestedPermission.requestedPermissions.contains(android.Manifest.permission.ACCESS_COARSE_LOCATION))
        shadowOf(activity.application).grantPermissions(android.Manifest.permission.ACCESS_COARSE_LOCATION)
        live.switchEnabled.performClick()
        live.switchEnabled.performClick()
        assertTrue(live.switchEnabled.isChecked)
        assertEquals(View.VISIBLE, live.progressIndicator.visibility)
    }

    /** The header's Anterior and Siguiente turn the pages of the saved localities; Mis sitios opens the places. */
    @Test
    fun theHeaderTurnsTheLocalitiesPagesAndOpensMisSitios() = StandInApi().use { api ->
        api.save("1-313", "1-4120")
        val activity = LocalityPage(api, "1-313").activity
        val pager = activity.tiempoFragment!!.getBinding()!!.viewPager!!
        val start = pager.currentItem
        activity.findViewById<View>(R.id.localidad_siguiente).performClick()
        assertEquals(start + 1, pager.currentItem)
        activity.findViewById<View>(R.id.localidad_anterior).performClick()
        assertEquals(start, pager.currentItem)
        activity.findViewById<View>(R.id.mis_sitios_button).performClick()
        assertEquals(MisSitiosActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    /**
     * A saved locality's page shows the forecast the server serves for it: the next six hours on
     * into tomorrow, sunrise and sunset in the locality's time, the moon's phase by name, the days'
     * graph, and no ski card without a resort.
     */
    // a tall screen lays every card of the page out, whatever the hour puts above the days
    @Config(qualifiers = "w411dp-h4000dp")
    @Test
    fun theMainScreenShowsASavedLocalitysServedForecast() = StandInApi().use { api ->
        api.save("1-313")
        val page = LocalityPage(api, "1-313")
        val texts = LocalityPage.texts(page.activity.window.decorView)
        assertTrue(texts.toString(), texts.contains("Madrid"))
        // the served first day in Spain: 18° / 8°
        assertTrue(texts.toString(), texts.contains("18° / 8°"))
        // each day shows the symbol of its weather's group: Madrid's days are partly cloudy,
        // cloudy and clear
        val days = page.card(AdapterLocalidad.DiasHolder::class.java).contenedor
        val symbols = (0 until days.childCount).map { ProfileHeaderBinding.bind(days.getChildAt(it)).imageOne.drawable.constantState }
        assertEquals(symbols.toString(), 3, symbols.toSet().size)
        // and its wind: the first day's 19 km/h
        assertEquals("19", ProfileHeaderBinding.bind(days.getChildAt(0)).labelFive.text.toString())
        // the served sun: 08:00 and 18:00 in Madrid
        assertTrue(texts.toString(), texts.any { it.contains("08:00") && it.contains("18:00") })
        assertTrue(texts.toString(), texts.contains(page.activity.getString(R.string.fase_luna_creciente)))
        // the graph card draws each day's temperatures, all within the graph
        val graph = page.card(AdapterLocalidad.GraphHolder::class.java).binding.locality
        val canvas = android.graphics.Canvas(android.graphics.Bitmap.createBitmap(graph.width, graph.height, android.graphics.Bitmap.Config.ARGB_8888))
        graph.draw(canvas)
        val drawn = (0 until shadowOf(canvas).textHistoryCount).map { shadowOf(canvas).getDrawnTextEvent(it) }
        assertTrue(drawn.map { it.text }.toString(), drawn.map { it.text }.containsAll(listOf("18°", "8°", "22°", "6°")))
        assertTrue(drawn.map { it.y }.toString(), drawn.all { it.y > 0 && it.y <= graph.height })
        // drawn again at half its width, as after a rotation, every text stays within it
        graph.layout(0, 0, graph.width / 2, graph.height)
        val again = android.graphics.Canvas(android.graphics.Bitmap.createBitmap(graph.width, graph.height, android.graphics.Bitmap.Config.ARGB_8888))
        graph.draw(again)
        val redrawn = (0 until shadowOf(again).textHistoryCount).map { shadowOf(again).getDrawnTextEvent(it) }
        assertTrue(redrawn.map { it.x }.toString(), redrawn.isNotEmpty() && redrawn.all { it.x >= 0 && it.x < graph.width })
        val hours = page.card(AdapterLocalidad.ForecastHolder::class.java)
        assertEquals(6, hours.binding.contenedor.childCount)
        assertTrue((hours.bindingAdapter as AdapterLocalidad).items.none { it is AdapterLocalidad.SectionType.EsquiSection })
    }

    /** A locality's news card shows its hub's news and video with their images; a tap opens each. */
    @Test
    fun aLocalitysNewsCardOpensItsHubNewsAndVideo() = StandInApi().use { api ->
        api.save("1-4120")
        val page = LocalityPage(api, "1-4120")
        val card = page.card(AdapterLocalidad.ViewHolderNews::class.java)
        api.settle(1_000)
        val rows = (0 until card.binding.contenedor.childCount).map { NewsItemBinding.bind(card.binding.contenedor.getChildAt(it)) }
        assertEquals(listOf("Llegan las primeras nevadas a la montaña", "La previsión para el fin de semana"), rows.map { it.title.text.toString() })
        assertTrue(rows.all { it.image.drawable != null })
        val article = page.tap(rows[0].root)
        assertEquals(ArticuloActivity::class.java.name, article.component!!.className)
        assertEquals("https://www.forecast.example/noticias/1001/?utm_source=app", article.getStringExtra("URL"))
        assertEquals("x81stub", page.tap(rows[1].root).getStringExtra("VIDEO_ID"))
    }

    /**
     * Behind the licence point (the code a licensed answer runs): a first start without localities
     * goes through the consent dialog (accepted as its page does, through aceptarTerminosFree) and
     * reaches the locality search.
     */
    @Test
    fun aLicensedFirstStartPassesTheConsentAndReachesTheSearch() {
        val server = MockWebServer()
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) = MockResponse().setBody(File("stubs/api-server/data/cmp/gvl.json").readText())
        }
        server.start()
        val app = RuntimeEnvironment.getApplication()
        CMPPreferences.getInstance(app).clear()
        val intent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClass(app, TiempoActivity::class.java)
        val activity = Robolectric.buildActivity(TiempoActivity::class.java, intent).setup().get()
        CMPConfig.init(app)!!.apply {
            vendorListJSONUrl = server.url("/app/cmp/v4/es/gvl.json").toString()
            simpleJSONUrl = server.url("/app/cmp/v4/es/es/default.json").toString()
        }
        // the consent page loads where a WebView package is installed, as on every device
        ShadowWebView.setCurrentWebViewPackage(PackageInfo().apply { packageName = "com.google.android.webview" })
        activity.licenciado()
        activity.aceptarTerminosFree()
        val end = System.currentTimeMillis() + 10_000
        while (activity.supportFragmentManager.findFragmentByTag("buscador") == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            Thread.sleep(20)
        }
        server.shutdown()
        assertTrue(activity.supportFragmentManager.findFragmentByTag("buscador") is BuscadorFragment)
        // the version check ran from the start (its host is absent: its own failure path)
        assertTrue(config.PreferenciasStore.getInstance(app).getCheckVersion() > 0)
    }
}
