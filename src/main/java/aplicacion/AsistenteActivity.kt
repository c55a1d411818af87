/*
 * Hosts a help-assistant web page inside a WebView, surrounded by a toolbar, an optional
 * navigation drawer and a feedback menu entry. The base context is first wrapped with the stored
 * locale. `onCreate` then applies the saved theme, reads the preferences and builds the page
 * address from the profile country, the language and the uid of the last viewed location. When
 * online, it configures the WebView and hands the first load to `loadWebContent`, which attaches
 * an identifying header. `AsistenteWebViewClient` sends internal links back through that same
 * method and opens external links in other apps. When offline, a logo and a snackbar are shown
 * instead.
 */
package aplicacion

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.webkit.ConsoleMessage
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.TextView

import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.GravityCompat
import androidx.webkit.WebSettingsCompat
import androidx.webkit.WebViewCompat
import androidx.webkit.WebViewFeature

import app.ui.binding.MainScreenBinding

import com.google.android.material.snackbar.Snackbar
import com.obvavia.cmp.CMP

import config.LocaleManager2
import config.PreferenciasStore
import config.SpainFeatureLoader

import eventos.AnalyticsTracker

import localidad.CatalogoLocalidades
import localidad.MeteoID

import temas.ThemeManager

import app.urls.ExternalUrlChecker

import utiles.LocationPermissionHelper
import utiles.Util

class AsistenteActivity : AppCompatActivity() {

    private lateinit var localidades: CatalogoLocalidades
    private lateinit var dataStore: PreferenciasStore
    /**
     * True only when the resource flag read by `Util.readBooleanResource` is set and the screen is
     * in landscape; in that case the navigation icon behaves as back instead of opening the
     * drawer.
     */
    private var tabletLandscape = false
    /**
     * Assigned once in `onCreate` and kept as the start page; `loadWebContent` receives it or any
     * internal link the page follows.
     */
    private lateinit var url: String
    /**
     * Only initialised in `onCreateOptionsMenu`, so calling `setupFeedbackItem` before the menu
     * exists throws `UninitializedPropertyAccessException`.
     */
    private lateinit var feedbackItem: MenuItem
    private lateinit var tracker: AnalyticsTracker
    /**
     * Starts as true, so on API levels below Q it is never rechecked. From Q on, `onCreate`
     * replaces it with the real grant state.
     */
    private var backgroundLocationGranted = true

    private lateinit var binding: MainScreenBinding

    /**
     * Supplies the uid in the page address; it is read from preferences once per creation, so a
     * later change takes effect only when the activity is recreated.
     */
    private lateinit var ultimaVista: MeteoID


    /**
     * Rechecks the permission only while the flag is false, so once granted the flag never returns
     * to false within this instance.
     */
    private fun updateBackgroundLocationFlag() {
        if (!backgroundLocationGranted) {
            backgroundLocationGranted = LocationPermissionHelper.isPermissionGranted(this, android.Manifest.permission.ACCESS_BACKGROUND_LOCATION)
        }
    }


    /**
     * The locale-wrapped context must be passed to `super`, because a base context can be attached
     * only once. Split-install resources are hooked up only after that attachment.
     */
    override fun attachBaseContext(newBase: Context) {
        val localeManager = LocaleManager2.getInstance()
        super.attachBaseContext(
            localeManager.wrapContext(
                newBase,
                PreferenciasStore.getInstance(newBase)
            )
        )
        localeManager.installSplitCompatFor(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme is set before `super.onCreate` and before inflation, so views created
        // afterwards pick up the level-0 entry of the current theme.
        setTheme(ThemeManager.getInstance(this@AsistenteActivity)
                .currentTheme
                .getEntryForLevel(0)
                .theme
        )

        super.onCreate(savedInstanceState)

        localidades = CatalogoLocalidades.getInstance(this)
        dataStore = PreferenciasStore.getInstance(this)

        // Records that the assistant has been opened.
        dataStore.visitaAsistente = true
        ultimaVista = dataStore.ultimoIdVisto

        this.binding = MainScreenBinding.inflate(layoutInflater)

        val idPais = dataStore.idPaisPerfil
        val idioma = dataStore.language

        url = "https://services.forecast-provider.example/asistente/?country=${idPais}&language=${idioma}&uid=${ultimaVista.uid}"

        this.tracker = AnalyticsTracker.getInstance(this)

        setContentView(binding.contentLayout)

        //Set the toolbar
        val toolbar = binding.toolbar
        setSupportActionBar(toolbar)

        // Evaluated once per creation; a rotation recreates the activity by default, so it is
        // recomputed then.
        this.tabletLandscape = utiles.Util.readBooleanResource(this) && resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE

        toolbar.setNavigationOnClickListener(AsistenteClickListener(this))

        onBackPressedDispatcher.addCallback(this, backCallback)

        // The value 1 selects uniform auto-sizing, so the toolbar's text views, such as the title,
        // shrink to fit instead of being cut off.
        for (i in 0 until toolbar.childCount) {
            val view = toolbar.getChildAt(i)
            if (view is TextView) {
                androidx.core.widget.TextViewCompat.setAutoSizeTextTypeWithDefaults(view, 1)
            }
        }

        // The connectivity check decides whether the WebView is configured at all;
        // `loadWebContent` repeats it, along with a check that a WebView package exists.
        if (utiles.Util.isOnline(this)) {
            binding.webView.settings.javaScriptEnabled = true

            binding.webView.webChromeClient = WebChromeClient()

            // Set a custom WebViewClient to handle navigation and WebView errors
            binding.webView.webViewClient = AsistenteWebViewClient()

            // Enable force dark for WebView if necessary
            if ((resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES) {
                // Force dark is applied only when the system is in night mode and the installed
                // WebView supports the feature; otherwise the page keeps its own colours.
                if (WebViewFeature.isFeatureSupported(WebViewFeature.FORCE_DARK)) {
                    WebSettingsCompat.setForceDark(binding.webView.settings, WebSettingsCompat.FORCE_DARK_ON)
                }
            }
            // Set WebView cache mode, enable DOM storage and disable zoom controls
            binding.webView.settings.cacheMode = WebSettings.LOAD_DEFAULT
            // DOM storage lets the page keep state in localStorage between loads in the same
            // WebView.
            binding.webView.settings.domStorageEnabled = true
            binding.webView.settings.builtInZoomControls = false
            binding.webView.settings.displayZoomControls = false

            // Set a custom WebChromeClient for console messages
            binding.webView.webChromeClient = ConsoleChromeClient()

            loadWebContent(url, binding.webView)
        } else {
            binding.logoImage.visibility = View.VISIBLE
            Snackbar.make(binding.contentLayout, R.string.sin_conexion, Snackbar.LENGTH_LONG).show()
        }

        // The background-location permission exists only from Android Q, so the flag is refreshed
        // there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            backgroundLocationGranted = LocationPermissionHelper.isPermissionGranted(this, android.Manifest.permission.ACCESS_BACKGROUND_LOCATION)
        }

        val spainFeatureLoader = SpainFeatureLoader.getInstance()
        // The user's ad-consent choice is passed on so the "forecast" feature is loaded according
        // to that selection.
        val cmpSelection = CMP.getInstance(this).getCmpUserSelectionForAds()
        spainFeatureLoader.loadFeature(this, cmpSelection, "forecast")
    }

    /**
     * Registered with `this` as lifecycle owner, so it stays active only while the activity is at
     * least started.
     */
    private val backCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            handleBackPressed()
        }
    }

    /**
     * Back first closes an open start-side drawer and only finishes the activity when no drawer is
     * open. The drawer view may be absent in some layouts, hence the null check.
     */
    private fun handleBackPressed() {
        val nav = binding.drawerLayout
        if (nav != null && nav.isDrawerOpen(GravityCompat.START)) {
            nav.closeDrawer(GravityCompat.START)
        } else {
            finish()
        }
    }

    companion object {
        @JvmStatic
        fun onNavigationIconClick(activity: AsistenteActivity, view: View) {
            openDrawerAndTrack(activity, view)
        }

        /**
         * On a tablet in landscape it reuses the back logic, so the icon closes an open drawer or
         * leaves the screen. Elsewhere it opens the drawer and records a menu screen view.
         */
        private fun openDrawerAndTrack(activity: AsistenteActivity, v: View) {
            if (activity.tabletLandscape) {
                activity.backCallback.handleOnBackPressed()
            } else {
                val nav = activity.binding.drawerLayout
                if (nav != null) {
                    nav.openDrawer(GravityCompat.START)
                    activity.tracker.trackScreenView("klara_klara", "menu")
                }
            }
        }

        /**
         * Starts `FeedbackActivity` with extras naming this screen as origin and caller. Returning
         * true marks the click as consumed.
         */
        private fun onFeedbackMenuItemClick(activity: AsistenteActivity, it: MenuItem): Boolean {
            val intent = Intent(activity, FeedbackActivity::class.java)
            val bundle = Bundle()
            bundle.putBoolean("toOthers", true)
            bundle.putString("origin", "asistente")
            bundle.putString("caller", "klara_klara")
            intent.putExtras(bundle)
            activity.startActivity(intent)
            return true
        }
    }

    fun setupFeedbackItem() {
        feedbackItem.setOnMenuItemClickListener { onFeedbackMenuItemClick(this, it) }
    }


    /**
     * Inflates the options menu, forces the feedback item visible, wires its click handler and
     * tints the overflow icon with the accent colour.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.options, menu)

        this.feedbackItem = menu.findItem(R.id.send_feedback)
        feedbackItem.setVisible(true)
        setupFeedbackItem()

        if (binding.toolbar.overflowIcon != null) {
            binding.toolbar.overflowIcon?.setTint(utiles.Util.getAccentColor(this))
        }

        return true
    }

    /**
     * Inner class to handle WebViewClient callbacks and navigation events.
     */
    private inner class AsistenteWebViewClient : WebViewClient() {

        /**
         * Returning true stops the WebView from navigating by itself. Internal links go through
         * loadWebContent so they carry the extra header.
         */
        override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
            // External URLs go to the string overload, which launches an outside app. Internal
            // ones are reloaded through `loadWebContent` so the extra header is attached again.
            val url = request.url.toString()
            if (!ExternalUrlChecker.getInstance().isInternalUrl(url)) {
                return shouldOverrideUrlLoading(view, url)
            }
            loadWebContent(url, view)
            return true
        }

        /**
         * Always returns true, so the WebView itself never navigates here. An external URL opens
         * only if some app can resolve the VIEW intent; otherwise nothing happens.
         */
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            if (!ExternalUrlChecker.getInstance().isInternalUrl(url)) {
                // Open it in an external app
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                // `NEW_TASK` lets the external app run in its own task rather than on top of this
                // activity's stack.
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                if (intent.resolveActivity(packageManager) != null) {
                    startActivity(intent)
                }
            }
            return true
        }

        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            onPageLoaded(view)
        }

        private fun onPageLoaded(view: WebView?) {
            // This is called on page load success.
        }

        override fun onReceivedError(
            view: WebView?,
            request: WebResourceRequest?,
            error: WebResourceError?
        ) {
            // Errors are acted on only when the device is offline. The WebView is then hidden and
            // the logo and title shown, while errors that occur while online leave the page as it
            // is.
            if (!utiles.Util.isOnline(this@AsistenteActivity)) {
                super.onReceivedError(view, request, error)
                binding.logoImage.visibility = View.VISIBLE
                binding.titleText.visibility = View.VISIBLE
                view?.visibility = View.GONE
            }
        }
    }

    /**
     * Every load made through here carries one extra header identifying the app. Underscores in
     * the build string become slashes, and the current SDK level is prefixed. Without connectivity
     * or an installed WebView, the logo and a no-connection snackbar appear instead.
     */
    fun loadWebContent(url: String, webView: WebView) {
        val webViewAvailable: Boolean = WebViewCompat.getCurrentWebViewPackage(this) != null

        if (utiles.Util.isOnline(this) && webViewAvailable) {
            // Identifies the app to the assistant service
            val userAgent: String =
                "Android " + Build.VERSION.SDK_INT + ";751/" + "8.8.2_pro".replace("_", "/") + "/valdevio.tiempo(adoff)"
            val extraHeaders: MutableMap<String, String> = HashMap<String, String>(1)
            extraHeaders.put("obvavia", userAgent)
            webView.loadUrl(url, extraHeaders)
        } else {
            binding.logoImage.visibility = View.VISIBLE
            Snackbar.make(binding.contentLayout, R.string.sin_conexion, Snackbar.LENGTH_LONG).show()
        }
    }

    override fun onPause() {
        super.onPause()
        // Passing true also deletes disk cache files, so each return to the screen fetches the
        // page content again.
        this.binding.webView.clearCache(true)
    }

    override fun onResume() {
        super.onResume()
        this.tracker.trackScreenView("klara_klara", "klara")
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // The result is forwarded to the drawer menu fragment when it is present, then the
        // background-location flag is refreshed in case that permission was just granted.
        val frag = supportFragmentManager.findFragmentById(R.id.main_menu) as? MenuNavegador
        if (frag != null) {
            frag.onRequestPermissionsResult(requestCode, grantResults)
        }
        this.updateBackgroundLocationFlag()
    }

    /**
     * Inner class [WebChromeClient] that reads console message levels and keeps the default handling.
     */
    inner class ConsoleChromeClient : WebChromeClient() {

        private var enabled: Boolean = true

        /**
         * Reads the message level and then defers to the default handling, so the return value is
         * whatever the base class decides.
         */
        override fun onConsoleMessage(consoleMessage: ConsoleMessage?): Boolean {
            consoleMessage?.messageLevel()
            return super.onConsoleMessage(consoleMessage)
        }
    }

}
