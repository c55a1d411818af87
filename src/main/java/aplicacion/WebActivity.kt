/*
 * Shows one web page, given as the "url" extra, inside a WebView and passes the user's consent
 * state to the site. onCreate configures the WebView and calls resetCookiesAndLoad, which
 * initializes CMP, clears all cookies, then writes consent cookies and loads the page with an
 * identification header. Once a page is visible, CustomWebViewClient copies more consent values
 * into its localStorage. When loading finishes, it hides the progress indicator and reveals the
 * menu action that reopens the URL in an external browser. Link taps stay in the WebView only for
 * internal URLs: feedback links open FeedbackActivity and everything else goes to another app.
 */
package aplicacion

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.webkit.CookieManager
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar

import com.google.android.material.progressindicator.CircularProgressIndicator
import com.obvavia.cmp.CMP

import config.ConsentSettings
import config.LocaleManager2
import config.PaisesControlador
import config.PreferenciasStore
import config.SpainFeatureLoader
import eventos.AnalyticsTracker
import temas.ThemeManager
import app.urls.ExternalUrlChecker
import utiles.Util
import androidx.webkit.WebViewFeature
import androidx.webkit.WebSettingsCompat

open class WebActivity : AppCompatActivity() {
    private var progressIndicator: CircularProgressIndicator? = null
    private var menuItem: MenuItem? = null
    private var url: String? = null
    private var analytics: AnalyticsTracker? = null
    private val consentHelper = ExternalUrlChecker.getInstance()
    /**
     * Supplies the storage key names: entries 0 and 1 name cookies, entries 2 and 3 name
     * localStorage items.
     */
    private var consentSettings = ConsentSettings()

    private inner class CustomWebViewClient : WebViewClient() {
        override fun onPageCommitVisible(view: WebView?, url: String?) {
            super.onPageCommitVisible(view, url)
            // Runs for each page that becomes visible, rewriting the AC string and subscription
            // flag into that page's localStorage.
            val acStringKey = consentSettings.getConsentKeys()[2]
            val isSuscritoKey = consentSettings.getConsentKeys()[3]
            val isVisitaRegistrada = PreferenciasStore.getInstance(this@WebActivity).isVisitaRegistrada
            val ultimaSuscripcion = PreferenciasStore.getInstance(this@WebActivity).ultimaSuscripcion
            val acString = CMP.getInstance(this@WebActivity).getACStringEncoded(
                isVisitaRegistrada,
                ultimaSuscripcion.isNotEmpty()
            )
            val acCookie = "window.localStorage.setItem('$acStringKey', '$acString');"
            view?.evaluateJavascript(acCookie, null)
            val isSuscrito = CMP.getInstance(this@WebActivity).isSuscrito
            // isSuscrito is compared with == true, so null counts as not subscribed and writes
            // '0'.
            val suscrito: String = if (isSuscrito == true) '1'.toString() else '0'.toString()
            val suscritoCookie = "window.localStorage.setItem('$isSuscritoKey', '$suscrito');"
            view?.evaluateJavascript(suscritoCookie, null)
        }

        override fun onPageFinished(view: WebView, url: String) {
            // Hides the spinner and shows the external-browser action; either may still be null if
            // its view or menu has not been set up.
            if (progressIndicator != null) progressIndicator!!.visibility = View.GONE
            if (menuItem != null) menuItem!!.isVisible = true
        }

        override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
            // Checks run in a fixed order: feedback URLs first, then internal URLs, then
            // everything else. Returning true stops the WebView from loading the URL itself, even
            // when no activity can handle the intent, so the current page stays.
            val url: String = request.url.toString()
            if (consentHelper.isFeedbackUrl(url)) {
                val i = Intent(this@WebActivity, FeedbackActivity::class.java)
                i.putExtra("toOthers", true)
                if (i.resolveActivity(packageManager) != null) {
                    startActivity(i)
                }
                return true
            }
            // Only here does the WebView load the link in place.
            if (consentHelper.isInternalUrl(url)) {
                return false
            }
            val intent = Intent(Intent.ACTION_VIEW, request.url)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            if (intent.resolveActivity(packageManager) != null) {
                startActivity(intent)
            }
            return true
        }

        @Deprecated("Deprecated in Java")
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            if (consentHelper.isFeedbackUrl(url)) {
                val i = Intent(this@WebActivity, FeedbackActivity::class.java)
                i.putExtra("toOthers", true)
                if (i.resolveActivity(packageManager) != null) {
                    startActivity(i)
                }
                return true
            }
            if (consentHelper.isInternalUrl(url)) {
                return false
            }
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            if (intent.resolveActivity(packageManager) != null) {
                startActivity(intent)
            }
            return true
        }
    }

    /**
     * Sets the consent cookies for [url] and loads it in [webView] with the app identification header.
     */
    private fun setCookiesAndLoad(
        p: PreferenciasStore,
        cookieManager: CookieManager,
        context: WebActivity,
        url: String,
        tcString: String,
        gdprSetting: Int,
        additionalConsentString: String,
        webView: WebView,
        cookiesRemoved: Boolean?
    ) {
        val extraHeaders = mutableMapOf<String, String>()
        // The replace turns "8.8.2_pro" into "8.8.2/pro". On SDK 33 the header value is "Android
        // 33;751/8.8.2/pro/valdevio.tiempo(adoff)".
        val userAgent: String = "Android ${Build.VERSION.SDK_INT};" +
                "751/" + "8.8.2_pro".replace("_", "/") + "/valdevio.tiempo(adoff)"
        extraHeaders["obvavia"] = userAgent
        cookieManager.setAcceptCookie(true)
        // Cookies are name=value pairs: key 0 gets the TC string and key 1 gets the GDPR setting
        // as a number, e.g. a setting of 1 gives "<key1>=1".
        val cookieAC = consentSettings.getConsentKeys()[0].toString() + "=" + tcString
        val cookieSuscrito = consentSettings.getConsentKeys()[1].toString() + "=" + gdprSetting
        cookieManager.setCookie(url, cookieAC)
        cookieManager.setCookie(url, cookieSuscrito)
        // The additional-consent cookie is written only when consentEnabled is false; its value is
        // always the "%20" passed by resetCookiesAndLoad.
        if (!consentSettings.consentEnabled) {
            val cookieAdditionalString = "obvavia_addtl_consent=" + additionalConsentString
            cookieManager.setCookie(url, cookieAdditionalString)
        }
        cookieManager.flush()
        webView.loadUrl(url, extraHeaders)
    }

    fun resetCookiesAndLoad(url: String, webView: WebView) {
        // Consent is recomputed before any cookie is written. CMP.init runs first with the stored
        // language and the current country's ISO code and region. Both encoded values then depend
        // on whether a visit is registered and whether a last subscription is stored.
        val p = PreferenciasStore.getInstance(this)
        val controlador = PaisesControlador.getInstance(this)
        CMP.init(
            this,
            false,
            p.language,
            controlador.paisActual.isoCode,
            controlador.paisActual.region
        )
        val ultimaSuscripcion = PreferenciasStore.getInstance(this).ultimaSuscripcion
        val tcString = CMP.getInstance(this).getTCStringEncoded(
            p.isVisitaRegistrada,
            ultimaSuscripcion.isNotEmpty()
        )
        val gdprSetting = CMP.getInstance(this).getGDPRSetting(
            p.isVisitaRegistrada,
            ultimaSuscripcion.isNotEmpty()
        )
        val cookieManager: CookieManager = CookieManager.getInstance()
        // Removal has two steps: all cookies are cleared, then session cookies. The new cookies
        // are set only inside the removeSessionCookies callback, after that removal reports back,
        // so it cannot erase them.
        cookieManager.removeAllCookie()
        cookieManager.removeSessionCookies { value ->
            setCookiesAndLoad(p, cookieManager, this, url, tcString, gdprSetting, "%20", webView, value)
        }
    }

    /**
     * Wraps the base context with the locale saved in PreferenciasStore before super receives it,
     * so resources resolve in that language; split-compat install then runs on the attached
     * activity.
     */
    override fun attachBaseContext(newBase: Context) {
        val l : LocaleManager2 = LocaleManager2.getInstance()
        super.attachBaseContext(
            l.wrapContext(newBase, PreferenciasStore.getInstance(newBase)))
        l.installSplitCompatFor(this)
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme is applied before super.onCreate and setContentView so the inflated layout
        // uses it.
        setTheme(ThemeManager.getInstance(this).currentTheme.getEntryForLevel(0).theme)
        super.onCreate(savedInstanceState)
        val bundle = intent.extras
        setContentView(R.layout.activity_webview)
        val webView: WebView = findViewById(R.id.webview)

        progressIndicator = findViewById(R.id.indicator)
        analytics = AnalyticsTracker.getInstance(this)
        val actionBar = findViewById<Toolbar>(R.id.barraabajo)
        // Without extras there is no URL, so the user gets an error toast and the activity
        // finishes; the ad feature load below runs in both branches.
        if (bundle != null) {
            url = bundle.getString("url", null)
            actionBar.title = ""
            setSupportActionBar(actionBar)
            actionBar.setNavigationIcon(R.drawable.abc_ic_ab_back_material)
            actionBar.setNavigationOnClickListener(WebActivityClickListener(this))
            // JavaScript and DOM storage must be on for CustomWebViewClient's localStorage writes
            // to take effect.
            webView.settings.javaScriptEnabled = true
            webView.webChromeClient = WebChromeClient()
            webView.webViewClient = CustomWebViewClient()
            webView.settings.cacheMode = WebSettings.LOAD_DEFAULT
            webView.settings.domStorageEnabled = true
            // Habilitando zoom
            webView.settings.builtInZoomControls = true
            webView.settings.displayZoomControls = false
            // Modo oscuro de la página cuando el sistema está en modo noche
            val currentNightMode = resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
            // Dark rendering is forced only when the system is in night mode and the WebView
            // reports FORCE_DARK support.
            when (currentNightMode) {
                Configuration.UI_MODE_NIGHT_YES -> {
                    if (WebViewFeature.isFeatureSupported("FORCE_DARK")) {
                        WebSettingsCompat.setForceDark(
                            webView.settings,
                            2
                        )
                    }
                }
            }
            resetCookiesAndLoad(url!!, webView)
        } else {
            if (!isFinishing) {
                Toast.makeText(
                    this,
                    R.string.error_cargar_pagina,
                    Toast.LENGTH_LONG
                ).show()
            }
            finish()
        }

        // pub / ads
        SpainFeatureLoader.getInstance().loadFeature(this, CMP.getInstance(this).getCmpUserSelectionForAds(), "forecast")
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val menuInflater = menuInflater
        menuInflater.inflate(R.menu.menu_web, menu)
        menuItem = menu.findItem(R.id.acabar_con_las_barras)
        // The action starts hidden and onPageFinished reveals it, so it appears only after a page
        // has loaded.
        menuItem!!.isVisible = false
        menuItem!!.setIcon(R.drawable.ic_action_external)
        menuItem!!.title = resources.getString(R.string.abrir_web_externa)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.acabar_con_las_barras) {
            // Opens the URL from the launch intent, not the page shown after any navigation inside
            // the WebView.
            Util.openInBrowser(this, url)
        }
        return true
    }

    override fun onResume() {
        super.onResume()
        analytics!!.trackScreenView("web-web","web")
    }

    companion object {
        @JvmStatic
        fun onNavigationClick(activity: WebActivity, v: View) {
            activity.onBackPressedDispatcher.onBackPressed()
        }
    }
}
