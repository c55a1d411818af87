/*
 * Robolectric test that opens each information page and compares the URL its WebView loaded.
 * pageOf starts the activity named by an intent, idles the main looper, searches the view tree
 * depth-first for the first WebView and returns its last loaded URL. The test collects seven URLs:
 * four from settings footer rows, whose started intents are rebuilt, and three from intents built
 * directly.
 */
package aplicacion

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageInfo
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowWebView
import run.Host

@RunWith(RobolectricTestRunner::class)
class InfoPagesTest {

    @Before
    fun host() = Host.start()

    private fun pageOf(intent: Intent): String? {
        @Suppress("UNCHECKED_CAST")
        val activity = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // web returns the view itself if it is a WebView, otherwise the first match among a
        // group's children in order. For example, a decor holding a toolbar and then a frame with
        // the WebView yields that WebView.
        fun web(v: View): WebView? = v as? WebView ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { web(g.getChildAt(it)) } }
        // The !! fails the test when the page holds no WebView.
        return shadowOf(web(activity.window.decorView)!!).lastLoadedUrl
    }

    /** The settings' information entries, the terms' legal link and a web page open on Spain's domain. */
    @Test
    fun eachPageOpensTheUrlBuiltForTheCurrentCountry() {
        val app = RuntimeEnvironment.getApplication()
        config.PaisesControlador.getInstance(app).updateCountry(18)
        // The temperature unit is fixed at 0 before any page opens, and the expected FAQ address
        // carries temp=c.
        config.PreferenciasStore.getInstance(app).setUnidadTemperatura(0)
        // the device has a WebView
        ShadowWebView.setCurrentWebViewPackage(PackageInfo().apply { packageName = "com.google.android.webview"; versionName = "120" })
        val opciones = Robolectric.buildActivity(OpcionesActivity::class.java).setup().get()
        val footer = opciones.binding.footer
        val pages = ArrayList<String?>()
        // Rows option17, 18, 20 and 22 are clicked in this order, matching the first four expected
        // addresses.
        for (row in listOf(footer.option17, footer.option18, footer.option20, footer.option22)) {
            row.performClick()
            pages.add(pageOf(shadowOf(opciones).nextStartedActivity))
        }
        pages.add(pageOf(Intent(app, LegalActivity::class.java)))
        pages.add(pageOf(Intent(app, WebActivity::class.java).putExtra("url", "https://es.sample-forecast.example/noticias/")))
        pages.add(pageOf(Intent(app, AsistenteActivity::class.java)))
        // the page language follows the stored language (another test may have changed it)
        val shown = pages.map { it!!.replace(Regex("(lang|language)=[^&]*"), "$1=*") }
        assertEquals(listOf(
            "https://es.sample-forecast.example/peticiones/faq_app.php?lang=*&plat=and&temp=c&rain=m&wind=k&snow=m&press=m",
            "https://www.forecast-portal.example/peticiones/faq_widget.php?lang=*&plat=and&os=35&brand=robolectric&code=robolectric",
            "https://es.sample-forecast.example/sobre-nosotros/",
            "https://es.sample-forecast.example/peticiones/privacy_app.php?lang=*&plat=and",
            "https://es.sample-forecast.example/legal?lang=*&plat=and",
            "https://es.sample-forecast.example/noticias/"), shown.take(6))
        // the assistant: country and language, and the first saved locality's uid
        assertEquals(true, shown[6].startsWith("https://services.forecast-provider.example/asistente/?country=18&language=*&uid="))
    }
}
