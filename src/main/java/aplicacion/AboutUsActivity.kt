/*
 * Shows a company information screen with a toolbar, five tabs and a WebView that loads one
 * country-specific page per tab. onCreate builds the five page URLs from the current country's
 * domain and paths, creates the tabs and attaches a listener that sends each selection through
 * loadTab to clearCookiesAndLoad. It then picks the first page from an optional deep link in the
 * intent extras. Each load clears the WebView's cookies, sets consent cookies from CMP and loads
 * the URL with one extra header; once a page becomes visible, consent values are also written into
 * its localStorage. Links tapped inside the page are never loaded in place: they switch tabs, open
 * another app, or start another activity.
 */
package aplicacion

import valdevio.tiempo.R
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.view.View
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.webkit.CookieManager
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity
import androidx.webkit.WebSettingsCompat
import androidx.webkit.WebViewFeature
import com.google.android.material.behavior.Cxn.CvCegtcVOvsHh
import com.google.android.material.tabs.TabLayout
import com.obvavia.cmp.CMP
import com.obvavia.datoskit.retrofit.RetrofitTags
import config.ConsentSettings
import config.LocaleManager2
import config.PaisesControlador
import config.PreferenciasStore
import config.SpainFeatureLoader
import app.ui.binding.ToolbarTabsBinding
import deepLink.ResultDeepLink
import deepLink.TypeDeepLink
import eventos.AnalyticsTracker
import localidad.CatalogoLocalidades
import app.news.LoadListener
import app.news.NewsItem
import com.obvavia.datoskit.news.api.NewsCategory
import temas.ThemeManager
import app.urls.DeepLinkResolver
import app.urls.ExternalUrlChecker
import utiles.Util
import java.net.MalformedURLException
import java.net.URL
import java.util.regex.Pattern

class AboutUsActivity : AppCompatActivity(), LoadListener {

    private lateinit var eventTracker: AnalyticsTracker
    private lateinit var binding: ToolbarTabsBinding
    private lateinit var preferences: PreferenciasStore
    /**
     * Supplies the four consent keys used below: index 0 and 1 name the cookies set in
     * clearCookiesAndLoad, and index 2 and 3 name the localStorage entries written in
     * onPageCommitVisible.
     */
    private val cookieConfig = ConsentSettings()
    private lateinit var dominio: String
    /**
     * url1 to url5 match tab indexes 0 to 4 in loadTab, so url4 (domain plus teamUrl) is the page
     * shown for tab 3.
     */
    private lateinit var url1: String
    private lateinit var url2: String
    private lateinit var url3: String
    private lateinit var url4: String
    private lateinit var url5: String

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme is set before super.onCreate and before the layout is inflated, so the
        // inflated views pick it up.
        setTheme(
            ThemeManager.getInstance(this).currentTheme.getEntryForLevel(0).theme
        )
        preferences = PreferenciasStore.getInstance(this)

        val paisesControlador = PaisesControlador.getInstance(this)
        // Each URL is the domain joined directly to a path from the current country. If domainUrl
        // is null, the fixed fallback domain is used instead.
        dominio = paisesControlador.getPaisActual().domainUrl ?: "https://www.sample-forecast.example"
        url1 = dominio + paisesControlador.getPaisActual().aboutUsUrl
        url2 = dominio + paisesControlador.getPaisActual().productsUrl
        url3 = dominio + paisesControlador.getPaisActual().companyUrl
        url4 = dominio + paisesControlador.getPaisActual().teamUrl
        url5 = dominio + paisesControlador.getPaisActual().mediaUrl

        super.onCreate(savedInstanceState)
        binding = ToolbarTabsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        eventTracker = AnalyticsTracker.getInstance(this)

        // Force dark WebView rendering when the app is in night mode
        if ((resources.configuration.uiMode and android.content.res.Configuration.UI_MODE_NIGHT_MASK) ==
            android.content.res.Configuration.UI_MODE_NIGHT_YES &&
            WebViewFeature.isFeatureSupported("FORCE_DARK")
        ) {
            WebSettingsCompat.setForceDark(binding.webView.settings, WebSettingsCompat.FORCE_DARK_ON)
        }

        // Toolbar navigation closes the screen
        binding.toolbar.setNavigationOnClickListener(AboutUsClickListener(this))

        // Build the 5 tabs
        binding.tabs.newTab().let {
            it.setText(getString(R.string.about_us_tab_technology))
            it.setTag(0)
            binding.tabs.addTab(it)
        }
        binding.tabs.newTab().let {
            it.setText(getString(R.string.about_us_tab_product))
            it.setTag(1)
            binding.tabs.addTab(it)
        }
        binding.tabs.newTab().let {
            it.setText(getString(R.string.about_us_tab_company))
            it.setTag(2)
            binding.tabs.addTab(it)
        }
        binding.tabs.newTab().let {
            it.setText(getString(R.string.about_us_tab_team))
            it.setTag(3)
            binding.tabs.addTab(it)
        }
        binding.tabs.newTab().let {
            it.setText(getString(R.string.about_us_tab_media))
            it.setTag(4)
            binding.tabs.addTab(it)
        }

        // The listener is registered only after all five tabs exist, so adding them does not load
        // a page. The first page is chosen by the extras handling further down.
        setupTabListener(binding.tabs)

        binding.webView.settings.javaScriptEnabled = true
        binding.webView.webChromeClient = WebChromeClient()

        // Intercepts every link in the page. All branches return true, so the WebView never
        // follows a link itself, and the first matching check decides where the link goes.
        binding.webView.webViewClient = object : WebViewClient() {
            override fun onPageCommitVisible(view: WebView?, url: String?) {
                super.onPageCommitVisible(view, url)
                // These keys and values are written each time a page becomes visible, so every tab
                // and every page navigated to gets them.
                val keyAc = cookieConfig.consentKeys[2]
                val keySuscrito = cookieConfig.consentKeys[3]

                val visitaRegistrada = PreferenciasStore.getInstance(this@AboutUsActivity).isVisitaRegistrada
                val ultimaSuscripcion = PreferenciasStore.getInstance(this@AboutUsActivity).ultimaSuscripcion
                val acScript =
                    "window.localStorage.setItem('$keyAc', '${CMP.getInstance(this@AboutUsActivity).getACStringEncoded(visitaRegistrada, ultimaSuscripcion.isNotEmpty())}');"
                view?.evaluateJavascript(acScript, null)
                // A null isSuscrito is treated like false and writes '0'.
                val suscritoValue: Char = if (CMP.getInstance(this@AboutUsActivity).isSuscrito == true) '1' else '0'
                view?.evaluateJavascript(
                    "window.localStorage.setItem('$keySuscrito', '$suscritoValue');",
                    null
                )
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                // Writes the cookies set before this load to persistent storage.
                CookieManager.getInstance().flush()
                CookieManager.getInstance().hasCookies()
            }

            override fun shouldOverrideUrlLoading(view: WebView?, request: String): Boolean {
                // mailto links and any URL containing ".pdf" are handed to another app through
                // openExternalUrl.
                if (request.startsWith("mailto:")) {
                    return openExternalUrl(request, view)
                }
                if (request.contains(".pdf")) {
                    return openExternalUrl(request, view)
                }

                val tabsView = binding.tabs
                // These are substring tests against the country's section paths, checked in this
                // order: products, company, team, then media. There is no check for the first
                // tab's path here, so a link to it goes on to the checks below. A match selects
                // the tab, and the tab listener then reloads that section.
                if (request.contains(paisesControlador.getPaisActual().productsUrl)) {
                    tabsView.selectTab(tabsView.getTabAt(1))
                    return true
                }
                if (request.contains(paisesControlador.getPaisActual().companyUrl)) {
                    tabsView.selectTab(tabsView.getTabAt(2))
                    return true
                }
                if (request.contains(paisesControlador.getPaisActual().teamUrl)) {
                    tabsView.selectTab(tabsView.getTabAt(3))
                    return true
                }
                if (request.contains(paisesControlador.getPaisActual().mediaUrl)) {
                    tabsView.selectTab(tabsView.getTabAt(4))
                    return true
                }

                val urlChecker = ExternalUrlChecker.getInstance()
                if (urlChecker.isDeepLink(request)) {
                    val catalogo = CatalogoLocalidades.getInstance(this@AboutUsActivity)
                    // Without a location catalog or a supported language, deep links are not
                    // resolved and the URL is simply opened in WebActivity.
                    if (catalogo.isEmpty || !Util.isLanguageSupported(this@AboutUsActivity)) {
                        val intent = Intent(this@AboutUsActivity, WebActivity::class.java)
                        intent.putExtra("url", request)
                        if (intent.resolveActivity(packageManager) != null) {
                            startActivity(intent)
                        }
                        return true
                    }

                    // Author links are found first by this activity's own patterns. The full URL
                    // is passed as "autorkey", not the captured group.
                    val deepLink = resolveDeepLink(request)
                    if (deepLink != null && deepLink.type == TypeDeepLink.AUTOR) {
                        val authorIntent = Intent(this@AboutUsActivity, RedactorActivity::class.java)
                        authorIntent.putExtra("autorkey", request)
                        if (authorIntent.resolveActivity(packageManager) != null) {
                            startActivity(authorIntent)
                        }
                        return true
                    }

                    // If the resolver returns null, nothing is started, but true is still
                    // returned.
                    val resultDeepLink = DeepLinkResolver.parseUrl(request, this@AboutUsActivity)
                    if (resultDeepLink != null) {
                        // The map viewer is started without any data from the link.
                        if (resultDeepLink.type == TypeDeepLink.MAPAS) {
                            val mapIntent = Intent(this@AboutUsActivity, VisorMapasActivity::class.java)
                            if (mapIntent.resolveActivity(packageManager) != null) {
                                startActivity(mapIntent)
                            }
                        } else {
                            val webIntent = Intent(this@AboutUsActivity, WebActivity::class.java)
                            webIntent.putExtra("url", request)
                            if (webIntent.resolveActivity(packageManager) != null) {
                                startActivity(webIntent)
                            }
                        }
                    }
                    return true
                }

                // Any other URL is shown in WebActivity with the URL under "url".
                val defaultIntent = Intent(this@AboutUsActivity, WebActivity::class.java)
                defaultIntent.putExtra("url", request)
                if (defaultIntent.resolveActivity(packageManager) != null) {
                    startActivity(defaultIntent)
                }
                return true
            }
        }

        // DOM storage must be on for the localStorage writes in onPageCommitVisible.
        binding.webView.settings.domStorageEnabled = true
        binding.webView.settings.builtInZoomControls = true
        binding.webView.settings.displayZoomControls = false
        binding.webView.settings.javaScriptEnabled = true

        val extras = intent.extras
        if (extras != null) {
            val resultDeepLink = extras.getSerializable("result_dl") as ResultDeepLink?
            if (resultDeepLink != null) {
                if (resultDeepLink.type == TypeDeepLink.NOSOTROS) {
                    when (resultDeepLink.title) {
                        "product" -> binding.tabs.selectTab(binding.tabs.getTabAt(1))
                        "media" -> binding.tabs.selectTab(binding.tabs.getTabAt(4))
                        "company" -> binding.tabs.selectTab(binding.tabs.getTabAt(2))
                        "team" -> binding.tabs.selectTab(binding.tabs.getTabAt(3))
                        else -> loadTab(0)
                    }
                } else if (resultDeepLink.type == TypeDeepLink.AUTOR) {
                    val authorIntent = Intent(this@AboutUsActivity, RedactorActivity::class.java)
                    // An author link opens RedactorActivity on top of this screen, and the first
                    // tab is still loaded underneath it.
                    authorIntent.putExtra("autorkey", resultDeepLink.url)
                    if (authorIntent.resolveActivity(packageManager) != null) {
                        startActivity(authorIntent)
                    }
                    loadTab(0)
                } else {
                    loadTab(0)
                }
                // The extra is removed so the same deep link is not handled again.
                intent.removeExtra("result_dl")
            } else {
                loadTab(0)
            }
            extras.clear()
        } else {
            loadTab(0)
        }

        // Called last, after the first tab's load has been requested.
        SpainFeatureLoader.getInstance().loadFeature(this, CMP.getInstance(this).getCmpUserSelectionForAds(), "forecast")
    }

    /**
     * The base context is wrapped with the locale taken from the stored preferences before it is
     * attached, so this activity resolves its resources in that locale. installSplitCompatFor runs
     * after super, once the wrapped context is in place.
     */
    override fun attachBaseContext(newBase: Context) {
        val localeManager = LocaleManager2.getInstance()
        val wrapped = localeManager.wrapContext(newBase, PreferenciasStore.getInstance(newBase))
        super.attachBaseContext(wrapped)
        localeManager.installSplitCompatFor(this)
    }

    /**
     * Required by LoadListener. This screen ignores news results.
     */
    override fun onResult(type: RetrofitTags?, news: ArrayList<NewsItem>?, categories: ArrayList<NewsCategory>?, error: Boolean) {
    }

    /**
     * CMP is initialised first with the stored language and the current country's ISO code and
     * domain. Then the TC string, the GDPR setting and the AC string are read, each from the
     * registered-visit flag and whether a last subscription is stored. All three values are
     * computed before any cookie is touched.
     */
    fun clearCookiesAndLoad(url: String) {
        val preferenciasStore = PreferenciasStore.getInstance(this)
        val paisesController = PaisesControlador.getInstance(this)
        CMP.init(
            this,
            false,
            preferenciasStore.language,
            paisesController.getPaisActual().isoCode,
            paisesController.getPaisActual().domainUrl
        )

        val ultimaSuscripcion = PreferenciasStore.getInstance(this).ultimaSuscripcion
        val tc = CMP.getInstance(this).getTCStringEncoded(
            preferenciasStore.isVisitaRegistrada,
            ultimaSuscripcion.isNotEmpty()
        )

        val gdprApplies = CMP.getInstance(this).getGDPRSetting(
            preferenciasStore.isVisitaRegistrada,
            ultimaSuscripcion.isNotEmpty()
        )

        val ac = CMP.getInstance(this).getACStringEncoded(
            preferenciasStore.isVisitaRegistrada,
            ultimaSuscripcion.isNotEmpty()
        )

        val cookieManager = CookieManager.getInstance()
        // Removes every cookie, then session cookies. The page is loaded only inside the
        // session-cookie callback, so it never sees cookies from an earlier load.
        cookieManager.removeAllCookie()

        // Once session cookies are gone, set the consent cookies and load the page
        cookieManager.removeSessionCookies {
            // The header map holds one entry: the app identification string, stored under the key
            // CvCegtcVOvsHh.zYF.
            val headers = HashMap<String, String>(1)
            // With "8.8.2_pro" the version part becomes "8.8.2/pro", e.g. "Android
            // 34;751/8.8.2/pro/valdevio.tiempo(adoff)" on SDK 34.
            val userAgent =
                "Android ${Build.VERSION.SDK_INT};751/${"8.8.2_pro".replace("_", "/")}/valdevio.tiempo(adoff)"
            headers[CvCegtcVOvsHh.zYF] = userAgent
            cookieManager.setAcceptCookie(true)
            val tcKey = cookieConfig.consentKeys[0]
            val gdprKey = cookieConfig.consentKeys[1]
            // Consent cookies are set for the exact URL about to load, after cookies have been
            // accepted again. The AC cookie is added only when consent is enabled.
            cookieManager.setCookie(url, "$tcKey=$tc")
            cookieManager.setCookie(url, "$gdprKey=$gdprApplies")
            if (cookieConfig.consentEnabled) {
                cookieManager.setCookie(url, "obvavia_addtl_consent=$ac")
            }
            cookieManager.flush()
            // The extra headers apply only to this top-level load.
            binding.webView.loadUrl(url, headers)
        }
    }

    // Loads the page that belongs to the tab at the given index
    private fun loadTab(index: Int) {
        // An index outside 0 to 4 loads nothing.
        when (index) {
            0 -> clearCookiesAndLoad(url1)
            1 -> clearCookiesAndLoad(url2)
            2 -> clearCookiesAndLoad(url3)
            3 -> clearCookiesAndLoad(url4)
            4 -> clearCookiesAndLoad(url5)
        }
    }

    private fun setupTabListener(tabs: TabLayout) {
        tabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab) {}
            override fun onTabSelected(tab: TabLayout.Tab) {
                // The tag set when each tab was created, 0 to 4, decides which URL loads.
                // Reselecting the current tab does not reload it.
                when (tab.tag) {
                    0 -> loadTab(0)
                    1 -> loadTab(1)
                    2 -> loadTab(2)
                    3 -> loadTab(3)
                    4 -> loadTab(4)
                }
            }
            override fun onTabUnselected(tab: TabLayout.Tab) {}
        })
    }

    /**
     * Opens the URL with ACTION_VIEW through the WebView's context. It returns true whether or not
     * an app was found.
     */
    private fun openExternalUrl(url: String, view: WebView?): Boolean {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        try {
            view!!.context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            // No installed app handles this link; the WebView stays on its current page.
        }
        return true
    }

    /**
     * Returns an AUTOR result when the URL path matches an author pattern, OTROS when the path
     * does not start with '/', and null for a malformed URL or a path with no match.
     */
    private fun resolveDeepLink(url: String): ResultDeepLink? {
        try {
            val path = URL(url).file
            if (path.isNotEmpty() && path[0] == '/') {
                val stripped = path.substring(1)

                // The first pattern that finds a match wins. authorPatterns take capture group 2
                // and ramAuthorPatterns take group 1. Each pattern is compiled again on every
                // call.
                for (regex in DeepLinkResolver.authorPatterns) {
                    val pattern = Pattern.compile(regex)
                    val matcher = pattern.matcher(stripped)
                    if (matcher.find()) {
                        return ResultDeepLink(TypeDeepLink.AUTOR, null, null, url, null, matcher.group(2), null)
                    }
                }
                for (regex in DeepLinkResolver.ramAuthorPatterns) {
                    val pattern = Pattern.compile(regex)
                    val matcher = pattern.matcher(stripped)
                    if (matcher.find()) {
                        return ResultDeepLink(TypeDeepLink.AUTOR, null, null, url, null, matcher.group(1), null)
                    }
                }
            } else {
                return ResultDeepLink(TypeDeepLink.OTROS, null, null, url, null, null, null)
            }
        } catch (e: MalformedURLException) {
            return null
        }
        return null
    }

    companion object {
        /** Toolbar navigation closes the screen. */
        @JvmStatic
        fun onNavigationClick(activity: AboutUsActivity, v: View) {
            activity.finish()
        }
    }
}
