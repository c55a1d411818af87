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
import org.robolectric.RuntimeEnvironment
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

    /** The drawer's radar entry opens the viewer, which loads the viewer page and hands it the locality. */
    @Test
    fun theDrawersRadarOpensTheViewerOnTheLocality() = StandInApi().use { api ->
        val app = RuntimeEnvironment.getApplication()
        api.save("1-313")
        val intent = Intent(app, TiempoActivity::class.java).putExtra("lanza_principal", "fragment")
        val activity = Robolectric.buildActivity(TiempoActivity::class.java, intent).setup().get()
        api.settle(1_000)
        val menu = activity.tiempoFragment!!.childFragmentManager.findFragmentById(R.id.menuNavegador) as MenuNavegador
        MenuNavegador.onRadarButtonClick(menu, null)
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(VisorMapasActivity::class.java.name, started.component!!.className)
        val visor = Robolectric.buildActivity(VisorMapasActivity::class.java, started).setup().get()
        fun web(v: View): WebView? = v as? WebView ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { web(g.getChildAt(it)) } }
        val page = shadowOf(web(visor.window.decorView)!!)
        println("viewer: ${page.lastLoadedUrl} ${page.lastAdditionalHttpHeaders}")
        assertEquals("https://viewer.example/app/viewer/", page.lastLoadedUrl)
        val settings = visor.JsBridge().loadSettings()
        println("loadSettings: $settings")
        assertTrue(settings, settings.contains("\"coords\":{\"lon\":-3.7026,\"lat\":40.4165}"))
    }
}
