/*
 * Shows an author page in a WebView inside an activity that is themed and wrapped for locale.
 * onCreate takes the page key from the launching intent, either the 'autorkey' string or the url
 * of a serialized RedactorRObject. It configures the WebView and passes the key to
 * initConsentAndLoad. That method initialises the consent platform and clears cookies, then, once
 * the session cookies are removed, calls loadPageWithCookies, which writes consent cookies for the
 * url and loads it with an extra request header. The inner WebViewClient sends internal links back
 * through that same path, opens other links in an external app and, after each page commits,
 * copies consent values into the page's localStorage.
 */
package aplicacion

import M5.ph.rvFlofJuRCqDlJ
import valdevio.tiempo.R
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
import androidx.appcompat.widget.Toolbar
import com.obvavia.cmp.CMP
import config.ConsentSettings
import config.CountryConfig
import config.LocaleManager2
import config.PaisesControlador
import config.PreferenciasStore
import config.SpainFeatureLoader
import app.ui.binding.WebToolbarBinding
import deepLink.QhS.moFKnxHaG
import eventos.AnalyticsTracker
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.news.NewsLoader
import welraRen.RedactorRObject
import temas.ThemeManager
import app.urls.ExternalUrlChecker
import utiles.Share
import utiles.Util

@Suppress("DEPRECATION")
class RedactorActivity : AppCompatActivity() {

    /**
     * Key of the page to show, taken from the 'autorkey' extra or the redactor's url. While it is
     * null nothing is loaded and the share item does nothing.
     */
    private var authorKey: String? = null
    /**
     * Last url seen by the request-based shouldOverrideUrlLoading; while it is empty, sharing
     * falls back to authorKey.
     */
    private var currentUrl: String = ""
    private var analytics: AnalyticsTracker? = null
    private var pageAnalyticsHelper: NewsLoader? = null
    private var redactor: RedactorRObject? = null
    private lateinit var shareItem: MenuItem
    private lateinit var refreshItem: MenuItem
    private lateinit var preferences: PreferenciasStore
    private lateinit var countryConfig: CountryConfig
    private lateinit var binding: WebToolbarBinding
    /**
     * Supplies the consent key names. Indices 0 and 1 name the cookies written in
     * loadPageWithCookies, and indices 2 and 3 name the localStorage entries written in
     * onPageCommitVisible.
     */
    private var cookieConfig: ConsentSettings = ConsentSettings()

    /**
     * Shows a long toast asking the user to reconnect unless the activity is already finishing,
     * then finishes the activity in both cases.
     */
    private fun finishWithError() {
        if (!this.isFinishing) {
            val msgError = this.resources.getString(R.string.ocurrio_error_reconectar_internet)
            val toast = Toast.makeText(this, msgError, Toast.LENGTH_LONG)
            toast.show()
        }
        finish()
    }

    /**
     * Wraps the base context with the locale held in the stored preferences, then calls
     * installSplitCompatFor on this activity after the wrapped context is attached.
     */
    override fun attachBaseContext(newBase: Context) {
        val mgr = LocaleManager2.getInstance()
        val prefs = PreferenciasStore.getInstance(newBase)
        val wrapped = mgr.wrapContext(newBase, prefs)
        super.attachBaseContext(wrapped)
        mgr.installSplitCompatFor(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {

        val tm = ThemeManager.getInstance(this)
        // The theme must be set before super.onCreate so the inflated views use it.
        setTheme(tm.currentTheme.getEntryForLevel(0).theme)

        super.onCreate(savedInstanceState)

        analytics = AnalyticsTracker.getInstance(this)
        preferences = PreferenciasStore.getInstance(this)
        countryConfig = PaisesControlador.getInstance(this).getPaisActual()

        binding = WebToolbarBinding.inflate(layoutInflater)
        setContentView(binding.container)
        val myToolbar = findViewById<View?>(R.id.toolbar) as Toolbar
        myToolbar.setNavigationIcon(R.drawable.ic_close)
        this.setSupportActionBar(myToolbar)
        analytics = AnalyticsTracker.getInstance(this)
        myToolbar.setNavigationOnClickListener(View.OnClickListener { onNavigationClicked(this, it) })

        val extras = intent.extras

        if (extras != null) {
            // 'autorkey' takes precedence. The 'redactor' extra is read only when 'autorkey' is
            // absent, so a missing redactor, or one without a url, leaves authorKey null.
            val idAutor = extras.getString("autorkey")
            if (idAutor != null) {
                extras.remove("autorkey")
                authorKey = idAutor
            } else {
                redactor = extras.getSerializable("redactor") as RedactorRObject?
                extras.remove("redactor")
                authorKey = redactor?.url
            }

            pageAnalyticsHelper = NewsLoader(this, true)

            binding.webView.settings.javaScriptEnabled = true
            // A plain WebChromeClient together with RedactorWebViewClient, which intercepts every
            // link, makes all navigation go through this activity.
            binding.webView.webChromeClient = WebChromeClient()
            binding.webView.webViewClient = RedactorWebViewClient()

            // Force dark is applied only when the system is in night mode and
            // androidx.webkit.WebViewFeature.isFeatureSupported("FORCE_DARK") returns true.
            val currentNightMode = resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
            if (currentNightMode == Configuration.UI_MODE_NIGHT_YES) {
                if (androidx.webkit.WebViewFeature.isFeatureSupported("FORCE_DARK")) {
                    androidx.webkit.WebSettingsCompat.setForceDark(binding.webView.settings, 2)
                }
            }

            binding.webView.settings.cacheMode = WebSettings.LOAD_DEFAULT
            binding.webView.settings.domStorageEnabled = true
            binding.webView.settings.builtInZoomControls = false
            binding.webView.settings.setDisplayZoomControls(false)

            // With no key nothing is loaded, but the activity stays open.
            authorKey?.let {
                initConsentAndLoad(it, binding.webView)
            }

        } else {
            // Without extras the activity finishes with an error toast; the feature loading below
            // still runs in this call.
            finishWithError()
        }

        SpainFeatureLoader.getInstance().loadFeature(this, CMP.getInstance(this).getCmpUserSelectionForAds(), "noticias")
    }

    override fun onPause() {
        super.onPause()
        // clearCache(true) also deletes cached files on disk, so cached resources do not outlive a
        // pause.
        binding.webView.clearCache(true)
    }

    override fun onResume() {
        super.onResume()
        // analytics is set in onCreate, which always runs before onResume, so the !! does not
        // throw here.
        analytics!!.trackScreenView("news_news", "author")
        analytics!!.logDaysSinceInstall(this)

        // The refresh is launched on the Dispatchers.IO context, so onResume does not wait for it.
        CoroutineScope(kotlinx.coroutines.Dispatchers.IO).launch {
            preferences.refresh()
        }

    }

    /**
     * Called for the first load and again for every internal link, so each navigation rebuilds the
     * consent values. CMP is initialised with the stored language and the current country. The TC
     * string and the GDPR setting then depend on whether a visit is registered and whether
     * ultimaSuscripcion is non-empty.
     */
    fun initConsentAndLoad(url: String, webView: WebView) {
        val prefs = PreferenciasStore.getInstance(this)
        val consentLang = prefs.language
        val countrySettings = PaisesControlador.getInstance(this).getPaisActual()
        CMP.init(this, false, consentLang, countrySettings.isoCode, countrySettings.domainUrl)
        val autoRenewToken = PreferenciasStore.getInstance(this).ultimaSuscripcion
        val tcString = CMP.getInstance(this).getTCStringEncoded(prefs.isVisitaRegistrada, autoRenewToken.isNotEmpty())
        val addConsent = CMP.getInstance(this).getGDPRSetting(prefs.isVisitaRegistrada, autoRenewToken.isNotEmpty())
        val cookieManager = CookieManager.getInstance()
        // removeAllCookie clears every stored cookie, not only this site's, so the consent cookies
        // are always rewritten from the current values.
        cookieManager.removeAllCookie()
        // The page is loaded only once the old session cookies are gone and the consent cookies are set
        cookieManager.removeSessionCookies { removed ->
            loadPageWithCookies(this, cookieManager, url, tcString, addConsent, appendKey, webView, removed)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val inflater = this.menuInflater
        // Share starts visible and refresh starts hidden; nothing else in this class changes
        // either of them.
        inflater.inflate(R.menu.redactor, menu)
        shareItem = menu.findItem(R.id.action_share)
        refreshItem = menu.findItem(R.id.action_refresh)
        shareItem.setVisible(true)
        refreshItem.setVisible(false)
        return true
    }


	override fun onOptionsItemSelected(item: MenuItem): Boolean {

		// Every item, including unhandled ones, returns true; sharing needs a non-null authorKey.
		if (item.itemId == R.id.action_share && authorKey != null) {
			if (item.icon is AnimatedVectorDrawable) {
				(item.icon as AnimatedVectorDrawable).start()
			}

            var share = Share(this)

			// Prefers the last intercepted link, so after following an internal link the new url
			// is shared instead of the author key.
			if (currentUrl.isEmpty()) {
				share.shareNews(authorKey!!)
			} else {
                share.shareNews(currentUrl)
            }

            analytics!!.logEvent("share_content", mapOf(
                "content_group" to "author"
            ))
		}

		return true
	}

    /**
     * Both shouldOverrideUrlLoading overloads return true, so the WebView never navigates on its
     * own. Internal urls reload through initConsentAndLoad with fresh cookies, and other urls go
     * to an external app.
     */
    private inner class RedactorWebViewClient : WebViewClient() {

        override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
            val url = request.url.toString()

            // Only this overload records currentUrl.
            currentUrl = url

            if (ExternalUrlChecker.getInstance().isInternalUrl(url)) {
                initConsentAndLoad(url, view)
            } else {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                // NEW_TASK opens the viewer in its own task. If no app resolves the intent, the
                // link is dropped without any message.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

                if (intent.resolveActivity(packageManager) != null) {
                    startActivity(intent)
                }
            }

            return true
        }

        /**
         * String-based callback with the same routing, but it does not update currentUrl.
         */
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            if (ExternalUrlChecker.getInstance().isInternalUrl(url)) {
                initConsentAndLoad(url, view)
            } else {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

                if (intent.resolveActivity(packageManager) != null) {
                    startActivity(intent)
                }
            }

            return true
        }


        override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
            // Errors are handled only when the device is offline: the web view is hidden and the
            // icon and title placeholders are shown. Errors while online are ignored, and super is
            // not called for them.
            if (!Util.isOnline(this@RedactorActivity)) {
                super.onReceivedError(view, request, error)
                binding.iconView?.visibility = View.VISIBLE
                binding.titleView?.visibility = View.VISIBLE
                view?.visibility = View.GONE
            }
        }


        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            onPageLoaded(view)
        }

        private fun onPageLoaded(view: WebView?) {
        }

        override fun onPageCommitVisible(view: WebView?, url: String?) {
            super.onPageCommitVisible(view, url)

            // Runs once the new page is visible, so the localStorage writes apply to that page's
            // origin.
            val acName = cookieConfig.consentKeys[2];
            val consentName = cookieConfig.consentKeys[3];

            val prefs = PreferenciasStore.getInstance(this@RedactorActivity)
            val autoRenewToken = PreferenciasStore.getInstance(this@RedactorActivity).ultimaSuscripcion
            val addConsentJS =  "window.localStorage.setItem('"+acName+"', '"+CMP.getInstance(this@RedactorActivity).getACStringEncoded(prefs.isVisitaRegistrada, autoRenewToken.isNotEmpty())+"');"
            // isSuscrito is compared with true, so a null value writes '0', the same as an
            // unsubscribed user.
            val consentJS = if(CMP.getInstance(this@RedactorActivity).isSuscrito == true) {
                "window.localStorage.setItem('$consentName', '1');"
            } else {
                "window.localStorage.setItem('$consentName', '0');"
            }

                view?.evaluateJavascript(addConsentJS, null);
                view?.evaluateJavascript(consentJS, null);

        }
    }

    companion object {

        /**
         * initConsentAndLoad passes this as the acString argument, so it becomes the value of the
         * obvavia_addtl_consent cookie when consent is not enabled.
         */
        const val appendKey = "%20"

        /**
         * Closes through onBackPressed, so the toolbar close icon behaves like the system back
         * button.
         */
        @JvmStatic fun onNavigationClicked(activity: RedactorActivity, v: View?) {
            activity.onBackPressed()
        }
        /**
         * Invoked from the removeSessionCookies callback, so the cookies are set only after the
         * old session cookies are gone.
         */
        @JvmStatic fun loadPageWithCookies(activity: RedactorActivity, cookieManager: CookieManager, url: String, tcString: String, gdprSetting: Int, acString: String, webView: WebView, pdmCompliant: Boolean?) {

            val additionalHeaders: MutableMap<String, String> = HashMap(1)
            // The header is built on every load. With SDK_INT 34 it reads 'Android
            // 34;751/8.8.2/pro/valdevio.tiempo(' followed by moFKnxHaG.tGkcHuMdu and ')', because
            // the '_' in '8.8.2_pro' becomes '/'.
            additionalHeaders["obvavia"] = "Android " + Build.VERSION.SDK_INT + ";751/" + "8.8.2_pro".replace("_", "/") + "/" + "valdevio." + "tiempo("+moFKnxHaG.tGkcHuMdu+")"

            cookieManager.setAcceptCookie(true)

            val acName = activity.cookieConfig.consentKeys[1];
            val consentName = activity.cookieConfig.consentKeys[0];

            // Each cookie is the key name, then the separator rvFlofJuRCqDlJ.uACsbsUzc, then the
            // value, and it is scoped to the url being loaded. The key at index 0 carries the TC
            // string and the key at index 1 carries the GDPR setting.
            cookieManager.setCookie(url, consentName.toString() + rvFlofJuRCqDlJ.uACsbsUzc + tcString)
            cookieManager.setCookie(url, acName.toString() + rvFlofJuRCqDlJ.uACsbsUzc + gdprSetting)

            if(!activity.cookieConfig.consentEnabled) {
                cookieManager.setCookie(url, "obvavia_addtl_consent="+acString)
            }

            // flush writes the cookies to storage before loadUrl, so the first request carries
            // them.
            cookieManager.flush()

            webView.loadUrl(url, additionalHeaders)
        }

    }
}
