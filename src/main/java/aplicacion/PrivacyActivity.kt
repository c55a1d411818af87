/*
 * Shows the privacy page in a WebView, loading a URL built from the current country's domain and
 * the stored language. The WebView does not follow tapped links itself: mailto links go out as a
 * view intent and all other links open in an external browser. Current connectivity decides
 * whether cached content may be served before the page loads. The progress bar is hidden once a
 * page finishes.
 */
package aplicacion

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar

import com.bumptech.glide.request.Kuq.quRZGRSGRb
import com.obvavia.cmp.CMP

import config.SpainFeatureLoader
import config.LocaleManager2
import config.PaisesControlador
import config.PreferenciasStore

import eventos.AnalyticsTracker

import temas.ThemeManager

import utiles.Util

class PrivacyActivity : AppCompatActivity() {

    /**
     * Hidden when the WebView reports a finished page, and null-checked there because the layout
     * lookup uses a nullable cast.
     */
    var progressBar: ProgressBar? = null
        private set
    /**
     * Kept so the anonymous WebViewClient can hand this activity to Util.openInBrowser.
     */
    var activity: Activity? = null
        private set

    /**
     * Wraps the base context with the locale held in preferences before the activity's resources
     * exist, then installs split support on this activity.
     */
    override fun attachBaseContext(newBase: Context) {
        LocaleManager2.getInstance().let { localeManager ->
            super.attachBaseContext(localeManager.wrapContext(newBase, PreferenciasStore.getInstance(newBase)))
            localeManager.installSplitCompatFor(this)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {

        // The theme must be applied before super.onCreate and setContentView so that the inflated
        // layout uses it; only the level-0 entry of the current theme is read.
        val ti = ThemeManager.getInstance(this)
        val theme = ti?.currentTheme!!.getEntryForLevel(0).theme
        setTheme(theme)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_privacy)

        val dataStore = PreferenciasStore.getInstance(this)
        progressBar = findViewById<View>(R.id.progress_privacy) as ProgressBar?
        activity = this@PrivacyActivity
        val toolbar = findViewById<View>(R.id.toolbar) as Toolbar?
        toolbar?.setTitle(R.string.texto_4941)
        toolbar?.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp_2)
        setSupportActionBar(toolbar)
        toolbar?.setNavigationOnClickListener { finish() }
        val mPaisesControlador = PaisesControlador.getInstance(this)

        val domain =
            (mPaisesControlador.paisActual?.domainUrl?.let { it } ?: (null))
        // Appends the stored language as the lang query parameter to the request path, followed by
        // a constant suffix.
        val URL = domain + "/peticiones/privacy_app.php?lang=" + dataStore.getLanguage(
        ) + quRZGRSGRb.woirXtwVySbah
        val webview = findViewById<View>(R.id.webview) as WebView

        webview.settings.javaScriptEnabled = true
        webview.webChromeClient = WebChromeClient()
        webview.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                if (progressBar != null)
                    progressBar!!.visibility = View.GONE
            }

            // Both branches return true, so the WebView never navigates away from the privacy
            // page.
            override fun shouldOverrideUrlLoading(
                view: WebView?,
                request: String
            ): Boolean {

                // Any URL containing mailto: is sent to the system as an ACTION_VIEW intent; the
                // context for the launch is taken from the view.
                if (request.contains("mailto:")) {
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(request))
                    view!!.context.startActivity(intent)
                    return true
                }

                Util.openInBrowser(activity!!, request)
                return true
            }
        }
        // Counts as connected only when the active network reports internet capability; with no
        // active network the capabilities are null, which counts as offline.
        val cm = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetwork = cm.activeNetwork
        val nc = cm.getNetworkCapabilities(activeNetwork)
        val isConnected =
            nc != null && nc.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        if (isConnected) {
            webview.settings.cacheMode = WebSettings.LOAD_DEFAULT
        } else {
            // When offline, cached content is used even if it is stale, and the network is tried
            // only when nothing is cached.
            webview.settings.cacheMode = WebSettings.LOAD_CACHE_ELSE_NETWORK
        }
        webview.settings.domStorageEnabled = true
        webview.settings.builtInZoomControls = true
        webview.settings.displayZoomControls = false
        webview.loadUrl(URL)
        // Passes the ad-consent selection stored by CMP, together with the fixed key forecast.
        SpainFeatureLoader.getInstance().loadFeature(
            this,
            CMP.getInstance(this).getCmpUserSelectionForAds(),
            "forecast"
        )
    }

    override fun onResume() {
        super.onResume()
        // Only obtains the tracker instance; no screen view is recorded here.
        AnalyticsTracker.getInstance(this)
    }
}
