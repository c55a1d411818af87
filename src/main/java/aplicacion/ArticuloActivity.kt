/*
 * Shows a news article in a WebView under a toolbar, taking the article URL from the launching
 * intent's extras. Every page load goes through loadWithConsent. It initialises the consent
 * platform and clears the cookie store. Once session cookies are removed, setArticleCookiesAndLoad
 * sets the consent cookies and loads the URL with a custom header. The inner ArticleWebViewClient
 * keeps all navigation under the activity's control: internal links go back through
 * loadWithConsent, external ones go to other apps. When a page becomes visible, the client writes
 * further consent values into its localStorage. The share item sends either the last navigated URL
 * or the article URL without its query string.
 */
package aplicacion

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.drawable.AnimatedVectorDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.webkit.CookieManager
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.webkit.WebSettingsCompat
import androidx.webkit.WebViewFeature
import com.obvavia.cmp.CMP
import config.ConsentSettings
import config.CountryConfig
import config.LocaleManager2
import config.PaisesControlador
import config.PreferenciasStore
import config.SpainFeatureLoader
import app.ui.binding.WebToolbarBinding
import app.strings.KMDpcBwWJyeXB
import eventos.AnalyticsTracker
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.news.NewsLoader
import org.json.JSONException
import temas.ThemeManager
import app.urls.ExternalUrlChecker
import utiles.Share
import utiles.Util

@SuppressLint("UseCompatLoadingForDrawables")
class ArticuloActivity @Throws(JSONException::class) constructor() : AppCompatActivity() {
    //Variables y constantes referentes a la actividad
    private lateinit var countryConfig: CountryConfig
    /**
     * Empty until the WebView client records a navigation; while empty, sharing falls back to
     * articleUrl.
     */
    private var lastUrl = ""
    /**
     * Taken from the "ID" extra, defaulting to 0 when absent.
     */
    private var articleId = 0
    private var articleUrl: String? = null
    /**
     * Both menu items are lateinit and only assigned in onCreateOptionsMenu, so they must not be
     * touched before the menu is created.
     */
    private lateinit var refreshItem: MenuItem
    private lateinit var shareItem: MenuItem

    // ViewBinding for WebToolbarBinding layout
    private lateinit var binding: WebToolbarBinding
    /**
     * Nullable but dereferenced with !! in onResume and on share, so it relies on onCreate having
     * assigned it first.
     */
    private var analytics: AnalyticsTracker? = null

    //Otras variables
    private var preferences: PreferenciasStore? = null
    private var webSession: NewsLoader? = null
    /**
     * Supplies the key names for consent storage: indexes 0 and 1 are used as cookie names, 2 and
     * 3 as localStorage keys.
     */
    private var consentData: ConsentSettings = ConsentSettings()

    /**
     * Wraps the base context with the stored locale preferences before the activity context is
     * built, so resources resolve in the chosen language.
     */
    override fun attachBaseContext(newBase: Context) {
        val manager = LocaleManager2.getInstance()
        super.attachBaseContext(manager.wrapContext(newBase, PreferenciasStore.getInstance(newBase)))
        // Runs after super.attachBaseContext, since split install support needs the wrapped
        // context to be attached.
        manager.installSplitCompatFor(this)
    }

    //Carga el Activity y controla las vistas y textos necesarios
    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme has to be set before super.onCreate so that views inflated afterwards pick it
        // up.
        setTheme(ThemeManager.getInstance(this).currentTheme.getEntryForLevel(0).theme)
        super.onCreate(savedInstanceState)

        analytics = AnalyticsTracker.getInstance(this)
        preferences = PreferenciasStore.getInstance(this)

        countryConfig = PaisesControlador.getInstance(this).getPaisActual()

        binding = WebToolbarBinding.inflate(layoutInflater)
        setContentView(binding.container)
        binding.toolbar.setNavigationIcon(R.drawable.ic_back_icon)
        setSupportActionBar(binding.toolbar)
        binding.toolbar.setNavigationOnClickListener { onBackPressedDispatcher.onBackPressed() }

        val intent = getIntent()
        val extras = intent.extras

        // Without extras the activity shows an error and finishes, but the consent feature loading
        // at the end of onCreate still runs.
        if (extras != null) {
            val metaprountID = extras.getInt("ID", 0)
            val metapround = extras.getString("URL", null)

            articleId = metaprountID
            articleUrl = metapround

            webSession = NewsLoader(this,true)
            val settings = binding.webView.getSettings()
            settings.javaScriptEnabled = true
            binding.webView.webChromeClient = WebChromeClient()

            // Create and set an object of class to be used for WebViewClient
            binding.webView.webViewClient = ArticleWebViewClient()

            // Night mode is read from the configuration's uiMode bits; the value 2 passed to
            // setForceDark is WebSettingsCompat.FORCE_DARK_ON.
            if (getResources().configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES) {
                // Check if device support dark mode
                if (WebViewFeature.isFeatureSupported(WebViewFeature.FORCE_DARK)) {
                    // if enabled dark theme, force dark mode for WebView
                    WebSettingsCompat.setForceDark(binding.webView.getSettings(), 2)
                }
            }

            binding.webView.settings.cacheMode = WebSettings.LOAD_DEFAULT
            binding.webView.getSettings().setDomStorageEnabled(true)
            binding.webView.getSettings().setBuiltInZoomControls(false)
            binding.webView.getSettings().setDisplayZoomControls(false)

            val url = articleUrl
            // If extras exist but carry no "URL", nothing is loaded and the WebView stays blank
            // without an error.
            if (url != null) {
                loadWithConsent(url.toString(), binding.webView)
            }
        } else {
            showErrorAndFinish()
        }

        // Runs on both branches, after the article load has been started.
        val cmpUserSelectionsInformation = CMP.getInstance(this).getCmpUserSelectionForAds()
        SpainFeatureLoader.getInstance().loadFeature(this, cmpUserSelectionsInformation, "noticias")
    }

    private fun showErrorAndFinish() {
        val message: String
        // The toast is skipped when the activity is already finishing, but finish() is still
        // called.
        if (!isFinishing) {
            message = resources.getString(R.string.loading_data_error)
            Toast.makeText(this, message, Toast.LENGTH_LONG).show()
        }
        finish()
    }

    // Inicializa el CMP, sustituye las cookies de consentimiento y carga la URL en el WebView
    fun loadWithConsent(url: String, webView: WebView) {
        // The consent platform is initialised with GDPR off on every load, using the stored
        // language and the current country's ISO code and domain.
        val useGdpr = false
        val preferencias = PreferenciasStore.getInstance(this)
        val paisesControlador = PaisesControlador.getInstance(this)
        CMP.init(this, useGdpr, preferencias.getLanguage() , paisesControlador.getPaisActual().isoCode, paisesControlador.getPaisActual().domainUrl)
        val codigoUsuarioSuscrito = PreferenciasStore.getInstance(this).getUltimaSuscripcion()
        // A user counts as subscribed when the stored last subscription code is non-empty.
        val isUsuarioSuscrito: Boolean = codigoUsuarioSuscrito.isNotEmpty()
        val newConsentString = CMP.getInstance(this).getTCStringEncoded(preferencias.isVisitaRegistrada(), isUsuarioSuscrito)
        val newGDPRstring = CMP.getInstance(this).getGDPRSetting(preferencias.isVisitaRegistrada(), isUsuarioSuscrito)
        val cookieManager = CookieManager.getInstance()
        // Clears all cookies at once, then waits for session cookie removal. The consent cookies
        // are set and the URL is loaded only inside that callback, so the new cookies are not
        // wiped by the removal. The fixed "%20" is passed as the additional-consent value.
        cookieManager.removeAllCookie()
        cookieManager.removeSessionCookies { removed ->
            setArticleCookiesAndLoad(this, cookieManager, url, newConsentString, newGDPRstring, "%20", webView, removed)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val inflater = menuInflater
        inflater.inflate(R.menu.menu_articulo, menu)
        shareItem = menu.findItem(R.id.compartir)
        refreshItem = menu.findItem(R.id.refrescar)
        // Share stays visible and refresh stays hidden; nothing in the activity changes them
        // later.
        shareItem.isVisible = true
        refreshItem.isVisible = false
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Returns true for every item, so all menu selections are consumed here.
        if (item.itemId == R.id.compartir && articleUrl != null) {
            (item.icon as? AnimatedVectorDrawable)?.let { icon ->
                icon.start()
            }
            val compartir = Share(this)
            if (lastUrl == "") {
                if (articleUrl!!.indexOf("?") > -1) {
                    compartir.shareNews(articleUrl!!.substring(0, articleUrl!!.indexOf("?")))
                } else {
                    compartir.shareNews(articleUrl!!)
                }
            } else {
                compartir.shareNews(lastUrl)
            }
            val parameters = mapOf(
                "name_view" to "article",
            )
            // Logs a "share_content" event with name_view set to "article" after the share is
            // started.
            this@ArticuloActivity.analytics!!.logEvent("share_content", parameters)
        }
        return true
    }

    private inner class ArticleWebViewClient : WebViewClient() {
        /**
         * Always returns true, so the WebView never navigates by itself. Internal links are
         * reloaded through loadWithConsent, which resets the consent cookies on each navigation.
         */
        override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
            val url = request.url.toString()
            // Only this overload records lastUrl; the String-based overload below does not update
            // it.
            lastUrl = url
            // Interceptar la URL y cargar en el WebView
            if (ExternalUrlChecker.getInstance().isInternalUrl(url)) {
                loadWithConsent(url, view)
            } else {
                //Si no, abre la URL pulsada en una aplicación externa.
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                // External links open only when some app can handle them; otherwise the tap does
                // nothing.
                if (intent.resolveActivity(packageManager) != null) {
                    startActivity(intent)
                }
            }
            return true
        }

        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
        }

        /**
         * Legacy overload used by older WebView versions; it routes URLs the same way as the
         * request-based one.
         */
        @Suppress("DEPRECATION")
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            // Interceptar la URL y cargar en el WebView
            if (ExternalUrlChecker.getInstance().isInternalUrl(url)) {
                loadWithConsent(url, view)
            } else {
                //Si no, abre la URL pulsada en una aplicación externa.
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                if (intent.resolveActivity(packageManager) != null) {
                    startActivity(intent)
                }
            }
            return true
        }

        override fun onPageCommitVisible(view: WebView?, url: String?) {
            super.onPageCommitVisible(view, url)
            // Runs once page content first becomes visible. It stores the encoded AC string under
            // key 2, and "1" or "0" under key 3 depending on whether the platform reports a
            // subscription (null counts as "0").
            val consentKeys = consentData.getConsentKeys()
            val tcfKey = consentKeys[2]
            val ccpaKey = consentKeys[3]

            val isVisitaRegistrada = PreferenciasStore.getInstance(this@ArticuloActivity).isVisitaRegistrada()
            val isUsuarioSuscrito = PreferenciasStore.getInstance(this@ArticuloActivity).getUltimaSuscripcion().isNotEmpty()

            val tcfSetting = CMP.getInstance(this@ArticuloActivity).getACStringEncoded(isVisitaRegistrada, isUsuarioSuscrito)
            val tcf = "window.localStorage.setItem('$tcfKey', '$tcfSetting');"
            view?.evaluateJavascript(tcf, null)
            val ccpaSetting = if(CMP.getInstance(this@ArticuloActivity).isSuscrito == true){"1"}else{"0"}
            val pll = "window.localStorage.setItem('$ccpaKey', '$ccpaSetting');"
            view?.evaluateJavascript(pll, null)
        }

        @Suppress("DEPRECATION", "OVERRIDE_DEPRECATION")
        override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {

            // Errors are handled only when the device is offline, by showing the icon and title
            // and hiding the WebView. Online errors leave the page as the WebView shows it.
            if (!Util.isOnline(this@ArticuloActivity)) {
                super.onReceivedError(view, request, error)
                binding.iconView.visibility = View.VISIBLE
                binding.titleView.visibility = View.VISIBLE
                view?.visibility = View.GONE
            }

        }
    }

    override fun onPause() {
        super.onPause()
        // Passing true also clears disk-cached files, so each resume reloads resources from the
        // network.
        binding.webView.clearCache(true)
    }

    override fun onResume() {
        super.onResume()
        analytics!!.trackScreenView("news_article", "article")
        analytics!!.logDaysSinceInstall(this)

        // Refresca las preferencias en segundo plano al reanudar
        CoroutineScope(kotlinx.coroutines.Dispatchers.IO).launch {
            preferences!!.refresh()
        }
    }

    companion object {
        @JvmStatic
        private fun setArticleCookiesAndLoad(
            activity: ArticuloActivity,
            cookieManager: CookieManager,
            url: String,
            tcfSetting: String,
            ccpaSetting: Int,
            acString: String,
            webView: WebView,
            s: Boolean?
        ) {
            // Builds the single extra request header sent with the load, from the SDK level and
            // fixed text.
            val mHeader: MutableMap<String, String> = HashMap(1)
            mHeader.put("obvavia", "Android " + Build.VERSION.SDK_INT + ";751/" + "8.8.2_pro".replace("_", "/") + "/valdevio.tiempo(" + KMDpcBwWJyeXB.LbWkVsyxihYTSX + ")")
            cookieManager.setAcceptCookie(true)
            // Consent keys 0 and 1 name the TCF and CCPA cookies, set against the target URL.
            val tcfKey = activity.consentData.getConsentKeys()[0]
            val ccpaKey = activity.consentData.getConsentKeys()[1]

            cookieManager.setCookie(url, "${tcfKey}=${tcfSetting}")
            cookieManager.setCookie(url, "${ccpaKey}=${ccpaSetting}")

            // The additional-consent cookie is only written when consent is not enabled in
            // consentData.
            if(!activity.consentData.getConsentEnabled()) {
                cookieManager.setCookie(url, "obvavia_addtl_consent=${acString}")
            }

            // Flushes the cookie store before loading, so the cookies are persisted when the
            // request is made.
            cookieManager.flush()
            webView.loadUrl(url, mHeader)

        }
    }
}
