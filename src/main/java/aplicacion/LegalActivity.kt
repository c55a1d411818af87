/*
 * Shows the terms of use in a WebView under a toolbar whose back icon finishes the activity. The
 * page address is built from the current country's domain, a path constant, the stored language
 * and a fixed platform parameter. Every in-page navigation is sent to an external browser through
 * Util.openInBrowser, so the WebView stays on the first page it loads. The loading bar is hidden
 * as soon as a page finishes.
 */
package aplicacion

import J3.rboz.YvOpZN
import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.obvavia.cmp.CMP
import config.LocaleManager2
import config.PaisesControlador
import config.PreferenciasStore
import config.SpainFeatureLoader
import eventos.AnalyticsTracker
import temas.ThemeManager
import utiles.Util

class LegalActivity : AppCompatActivity() {
    private var loadingBar: ProgressBar? = null
    private lateinit var hostActivity: Activity

    override fun attachBaseContext(newBase: Context) {
        val manager = LocaleManager2.getInstance()
        super.attachBaseContext(manager.wrapContext(newBase, PreferenciasStore.getInstance(newBase)))
        manager.installSplitCompatFor(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme must be set before super.onCreate so that it applies to the views inflated
        // afterward.
        setTheme(ThemeManager.getInstance(this).currentTheme.getEntryForLevel(0).theme)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.legal_layout)

        val preferencesStore = PreferenciasStore.getInstance(this)
        loadingBar = findViewById<ProgressBar>(R.id.loading_bar)
        // Keeps a reference to this activity for the inner LegalWebViewClient, which passes it to
        // Util.openInBrowser.
        hostActivity = this
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        toolbar.setTitle(R.string.terms_of_use)
        toolbar.setNavigationIcon(R.drawable.menu_back)
        setSupportActionBar(toolbar)
        toolbar.setNavigationOnClickListener { closeOnNavigate(this, it) }

        val domain = PaisesControlador.getInstance(this).getPaisActual().domainUrl

        val language = preferencesStore.getLanguage()
        // The stored language is appended directly after the path constant, without URL encoding,
        // and is followed by the fixed "&plat=and" parameter.
        val url = "$domain${YvOpZN.HyQlUyZcuj}$language&plat=and"
        val web = findViewById<WebView>(R.id.web)
        // JavaScript and DOM storage are enabled for the page. Pinch zoom is allowed, but the
        // on-screen zoom buttons are hidden.
        web.settings.javaScriptEnabled = true
        web.webChromeClient = WebChromeClient()
        web.webViewClient = LegalWebViewClient()
        web.settings.domStorageEnabled = true
        web.settings.builtInZoomControls = true
        web.settings.displayZoomControls = false
        web.loadUrl(url)

        // Uses the "forecast" screen tag, together with the stored ads consent selection.
        SpainFeatureLoader.getInstance().loadFeature(this, CMP.getInstance(this).getCmpUserSelectionForAds(), "forecast")
    }

    override fun onResume() {
        super.onResume()
        AnalyticsTracker.getInstance(this)
    }

    private inner class LegalWebViewClient : WebViewClient() {
        override fun onPageFinished(view: WebView, url: String) {
            // The bar is nullable, so it is hidden only if the layout provided it.
            loadingBar?.let {
                it.visibility = View.GONE
            }
        }

        /**
         * Returning true cancels the WebView's own load, so every link opens outside the app. The
         * initial loadUrl does not pass through this method.
         */
        override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
            val linkAux = request.url.toString()
            Util.openInBrowser(hostActivity, linkAux)
            return true
        }

        /**
         * This is the older String overload, which the WebView calls on API levels below 24. It
         * behaves the same as the request-based version.
         */
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            Util.openInBrowser(hostActivity, url)
            return true
        }
    }

    companion object {
        private fun closeOnNavigate(activity: LegalActivity, view: View) {
            activity.finish()
        }
    }
}
