/*
 * Drives the consent module's screens and dialog under Robolectric, with a MockWebServer that
 * answers every request with the same vendor-list JSON, and checks what each job writes to
 * CMPPreferences. setUp starts the server, initialises CMP, clears the stored consent and points
 * CMPConfig's vendor-list and default-consent URLs at the server, so every test starts from an
 * empty store. Screens get the resource theme as the "cmp_theme" extra. Asynchronous loads are
 * awaited with waitFor, which advances the main looper until a condition holds. HostActivity is
 * the dialog host, and its callbacks record when the consent flow ends.
 */
package com.obvavia.cmp

import android.app.Application
import android.content.Intent
import android.content.pm.PackageInfo
import android.os.Bundle
import android.os.Looper
import android.util.SparseBooleanArray
import android.webkit.CookieManager
import android.webkit.WebView
import android.widget.Button
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.obvavia.cmp.ui.CMPActivity
import com.obvavia.cmp.ui.CMPActivityCallback
import com.obvavia.cmp.ui.CMPDialogCallback
import com.obvavia.cmp.ui.CMPPartnersActivity
import com.obvavia.cmp.ui.CMPPrivacyActivity
import com.obvavia.cmp.util.CMPPreferences
import com.obvavia.cmp.util.CMPUtil
import com.obvavia.cmp.webview.CMPAaSActivity
import com.obvavia.cmp.webview.CMPAaSWebView
import com.obvavia.cmp.webview.CMPUrl
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import run.StandInApi
import java.io.File

/**
 * The consent module's jobs, with the vendor list and default consent served by MockWebServer from
 * the stand-in server's sample (stubs/api-server/data/cmp/gvl.json). The app's own start reaches
 * them only behind the licence check, so each job is started at the module's entry.
 */
@RunWith(RobolectricTestRunner::class)
class CMPConsentJobsTest {

    /**
     * JUnit makes a new instance for each test, so each test has its own server, started in setUp
     * and shut down in tearDown.
     */
    private val server = MockWebServer()
    private lateinit var app: Application
    /**
     * This is a getter, not a stored value: each read calls getInstance with the app set in setUp,
     * so reading it before setUp throws on the lateinit field.
     */
    private val prefs get() = CMPPreferences.getInstance(app)
    /**
     * The style id is looked up by name on each read; getIdentifier returns 0 when no such style
     * exists.
     */
    private val theme get() = app.resources.getIdentifier("cmp_theme", "style", app.packageName)

    /** Stands for TiempoActivity: the consent dialog's host, as licenciado() shows it. */
    class HostActivity : AppCompatActivity(), CMPDialogCallback, CMPActivityCallback {
        // This is set only by finalizarTerminos, called directly or through cmpLoadedResponse;
        // tests poll it to learn that the consent flow has ended.
        var finalizado = false
        override fun onCreate(savedInstanceState: Bundle?) {
            // The theme must be set before super.onCreate so that the views are inflated with it.
            setTheme(resources.getIdentifier("cmp_theme", "style", packageName))
            super.onCreate(savedInstanceState)
        }
        override fun aceptarTerminosPro() {}
        // The free-terms test waits on finalizado after this call, so the flow it starts has to
        // end in cmpLoadedResponse or finalizarTerminos.
        override fun aceptarTerminosFree() { CMP.startSimple(this) }
        override fun finalizarTerminos() { finalizado = true }
        override fun sendTokenID(view: WebView?) {}
        override fun cmpLoadedResponse(loaded: Boolean) {
            // The configuration is saved only when loading succeeded and simple data exists. The
            // flow is marked finished either way, so a failed load does not leave waitFor polling
            // until its deadline.
            if (loaded && CMP.getCMPSimple(this) != null) CMP.saveConfigurationSimple(this)
            finalizarTerminos()
        }
    }

    @Before
    fun setUp() {
        app = RuntimeEnvironment.getApplication()
        // The path is relative to the directory the tests run from. Its text becomes the body of
        // every response, vendor list and default consent alike.
        val body = File("stubs/api-server/data/cmp/gvl.json").readText()
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) = MockResponse().setBody(body)
        }
        server.start()
        // The web form loads only where a WebView package is installed, as on every device.
        org.robolectric.shadows.ShadowWebView.setCurrentWebViewPackage(PackageInfo().apply { packageName = "com.google.android.webview" })
        // CMP is initialised before clear(), so anything that init stores is wiped too.
        CMP.init(app, false, "es", "es", null)
        prefs.clear()
        // The dispatcher ignores the path, so these URLs differ only in what the server records.
        // The !! fails setup if init returns null.
        CMPConfig.init(app)!!.apply {
            vendorListJSONUrl = server.url("/app/cmp/v4/es/gvl.json").toString()
            simpleJSONUrl = server.url("/app/cmp/v4/es/es/default.json").toString()
        }
    }

    @After
    fun tearDown() = server.shutdown()

    /**
     * This polls for up to 10 s. Each round advances the main looper by 300 ms of virtual time, so
     * posted callbacks run, and then sleeps 20 ms of real time to give background threads a turn.
     * The last assert fails the test if the condition still does not hold at the deadline.
     */
    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300))
            Thread.sleep(20)
        }
        assertTrue(condition())
    }

    /**
     * This reduces a decoded choice array to the list of keys set to true, so whole selections
     * compare in one assert.
     */
    private fun accepted(array: SparseBooleanArray) = CMPUtil.getKeysTrueFromSparseBooleanArray(array)

    /**
     * This opens the configuration screen and waits until its list has an adapter, since the
     * buttons act on loaded data. It then clicks the given button and returns the activity for
     * further checks.
     */
    private fun configuration(button: Int): CMPActivity {
        val intent = Intent(app, CMPActivity::class.java).putExtra("cmp_theme", theme)
        val activity = Robolectric.buildActivity(CMPActivity::class.java, intent).setup().get()
        waitFor { activity.findViewById<RecyclerView>(R.id.lista).adapter != null }
        activity.findViewById<Button>(button).performClick()
        return activity
    }

    @Test
    fun acceptAllStoresATcStringThatDecodesToEveryChoice() {
        val activity = configuration(R.id.aceptarTodo)

        // The stored string is decoded against CMP's data, so the asserts check a round trip of
        // what the button stored.
        val decoded = CMPTCString(app, prefs.getIABTCF_TCString(), CMP.getCMPData(app), null)
        assertEquals((1..10).toList(), accepted(decoded.purposes))
        assertEquals(listOf(2, 7, 8, 9, 10), accepted(decoded.purposesLI))
        assertEquals(listOf(1, 2), accepted(decoded.specialFeatures))
        assertEquals(listOf(1, 2, 3, 4, 5, 8, 10, 755), accepted(decoded.vendors))
        assertEquals(listOf(1, 2, 5, 8, 10, 755), accepted(decoded.vendorsLI))
        assertEquals("1~89.1301", prefs.getIABTCF_AddtlConsent())
        assertEquals(1, prefs.getOBVAVIA_CmpUserSelectionForAds())
        // Storing the choice also finishes the configuration screen.
        assertTrue(activity.isFinishing)
    }

    @Test
    fun rejectAllStoresATcStringThatDecodesToNoChoice() {
        configuration(R.id.rechazarTodo)

        val decoded = CMPTCString(app, prefs.getIABTCF_TCString(), CMP.getCMPData(app), null)
        assertEquals(emptyList<Int>(), accepted(decoded.purposes))
        assertEquals(emptyList<Int>(), accepted(decoded.vendors))
        // Every position is zero: no purpose consent is stored.
        assertEquals("000000000000000000000000", prefs.getIABTCF_PurposeConsents())
        assertEquals("1~", prefs.getIABTCF_AddtlConsent())
        assertEquals(0, prefs.getOBVAVIA_CmpUserSelectionForAds())
        // the update's check of that choice keeps the date of the first consent
        prefs.setOBVAVIA_CmpUserSelectionFirstDate(1_700_000_000_000)
        CMP.getInstance(app).checkAddTlConsent()
        assertEquals(1_700_000_000_000, prefs.getOBVAVIA_CmpUserSelectionFirstDate())
    }

    /** The partners screen lists the vendors the stand-in server serves, which datoskit.baseUrl points the list at. */
    @Test
    fun partnersScreenListsTheVendors() = StandInApi().use {
        // Resetting and re-initialising CMPConfig drops the mock-server URLs set in setUp, so this
        // screen loads from the server opened by StandInApi instead.
        CMPConfig.resetConfig()
        CMPConfig.init(app)
        val intent = Intent(app, CMPPartnersActivity::class.java).putExtra("cmp_theme", theme)
        val activity = Robolectric.buildActivity(CMPPartnersActivity::class.java, intent).setup().get()
        waitFor { activity.findViewById<RecyclerView>(R.id.lista_partners).adapter != null }

        assertEquals("Socios", activity.findViewById<Toolbar>(R.id.cabecera).title)
        assertEquals(8, activity.findViewById<RecyclerView>(R.id.lista_partners).adapter!!.itemCount)
    }

    @Test
    fun privacyScreenLoadsThePolicyPage() {
        val intent = Intent(app, CMPPrivacyActivity::class.java).putExtra("cmp_theme", theme).putExtra("cmp_privacy", "privacy")
        val activity = Robolectric.buildActivity(CMPPrivacyActivity::class.java, intent).setup().get()

        assertEquals("Política de privacidad", activity.findViewById<Toolbar>(R.id.cabecera).title)
        assertEquals("https://www.forecast-portal.example/peticiones/privacy_app.php?lang=es&plat=and",
            shadowOf(activity.findViewById<WebView>(R.id.webview)).lastLoadedUrl)
    }

    @Test
    fun consentDialogShowsTheWebFormAndStoresWhatItReturns() {
        val host = Robolectric.buildActivity(HostActivity::class.java).setup().get()
        val cmp = CMP.getInstance(host)
        // checkDialog has to report that a dialog is due; otherwise the rest of the test would not
        // reflect the real flow.
        assertTrue(cmp.checkDialog(false, false))

        val dialog: CMPAaSWebView? = cmp.displayDialog(host, R.style.cmp_theme_dialog, "Android 35", 3, 0)
        val webView = org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById<WebView>(R.id.webview)
        assertEquals(CMPUrl(host).url, shadowOf(webView).lastLoadedUrl)

        // The page answers through the "Android" interface.
        val tcString = "CP4bJcAP4bJcADtABBENCWEoAPLAAEMAAAiQF5wBIAAgAKAAgABQC8wLzgBgACAAQAvMAAAA"
        val page = shadowOf(webView).getJavascriptInterface("Android") as CMPAaSWebView.LocalWebAppInterface
        // Robolectric's WebView runs no JavaScript, so the test calls the page interface itself,
        // as the page would.
        page.ui("3", "undefined")
        page.changedConfiguration(tcString, "2~89~dv.", "1~89", "v1%3B", "v1;", 1)

        assertEquals(tcString, prefs.getIABTCF_TCString())
        assertEquals("111100101100000000000000", prefs.getIABTCF_PurposeConsents())
        assertEquals("1~89", prefs.getIABTCF_AddtlConsent())
        assertEquals(1, prefs.getOBVAVIA_CmpUserSelectionForAds())
        assertTrue(host.finalizado)
        // The ?. skips the cancel when displayDialog returned null.
        dialog?.cancelAll()
    }

    @Test
    fun settingsFormOpensTheWebFormWithTheStoredConsent() {
        val tcString = "CP4bJcAP4ecYADtADCENCWEgAIAAAAAAAAqIAFLBAAIgAAAA"
        // The consent is stored before the activity starts, because the form picks it up when it
        // opens, as the cookie check shows.
        prefs.setIABTCF_TCString(tcString)
        val intent = Intent(app, CMPAaSActivity::class.java).putExtra("cmp_theme", theme).putExtra("obvaviaHeaders", "Android 35")
        val activity = Robolectric.buildActivity(CMPAaSActivity::class.java, intent).setup().get()

        val url = CMPUrl(activity).url
        assertEquals(url, shadowOf(activity.findViewById<WebView>(R.id.webview)).lastLoadedUrl)
        // The stored string reaches the form as the euconsent-v2 cookie on the form's URL.
        assertTrue(CookieManager.getInstance().getCookie(url).contains("euconsent-v2=$tcString"))
    }

    @Test
    fun freeTermsStoreTheServedDefaultConsent() {
        val host = Robolectric.buildActivity(HostActivity::class.java).setup().get()
        // With the host activity as context, CMP and CMPConfig are initialised again, and the
        // default-consent URL is pointed back at the mock server.
        CMP.init(host, false, "es", "es", null)
        CMPConfig.init(host)!!.simpleJSONUrl = server.url("/app/cmp/v4/es/es/default.json").toString()
        host.aceptarTerminosFree()
        // finalizado turns true once cmpLoadedResponse or finalizarTerminos runs.
        waitFor { host.finalizado }

        assertEquals("CP4bJcAP4bJcADtABBENCWEoAPLAAEMAAAiQF5wBIAAgAKAAgABQC8wLzgBgACAAQAvMAAAA", prefs.getIABTCF_TCString())
        assertEquals("1~89.1301", prefs.getIABTCF_AddtlConsent())
        assertEquals("2~89.1301~dv.", prefs.getOBVAVIA_AddtlConsent())
        assertEquals(237, prefs.getIABTCF_CmpSdkID())
    }
}
