/*
 * Shows the FAQ page in a WebView, building its address from the current country's domain plus the
 * language and unit preferences stored in PreferenciasStore. onCreate applies the theme and
 * night-mode settings, reads the intent extras that decide whether the feedback menu item and the
 * settings shortcut appear, and then loads the page. Links that ExternalUrlChecker accepts as
 * internal stay in the WebView, and every other link is handed to an external app. The feedback
 * menu item starts FeedbackActivity with extras that mark it as opened from this screen, and the
 * companion methods expose the private handlers to code that holds only the activity.
 */
package aplicacion

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar
import androidx.appcompat.app.AppCompatActivity
import B3.aJfL.CczNMb
import com.obvavia.cmp.CMP
import config.LocaleManager2
import config.PaisesControlador
import config.PreferenciasStore
import config.SpainFeatureLoader
import app.ui.binding.WebViewScreenBinding
import androidx.core.graphics.drawable.DrawableCompat
import eventos.AnalyticsTracker
import q2.kmS.QSExdG
import temas.ThemeManager
import app.urls.ExternalUrlChecker
import utiles.Util
import androidx.webkit.WebSettingsCompat
import androidx.webkit.WebViewFeature

/** Pantalla de preguntas frecuentes cargada en un WebView. */
class FAQActivity : AppCompatActivity() {
    private lateinit var binding: WebViewScreenBinding
    /**
     * Assigned in onCreateOptionsMenu; setupFeedbackMenuItem must not run before that, or the
     * lateinit access throws.
     */
    private lateinit var feedbackItem: MenuItem
    /**
     * Set from the info_feedback extra; it controls both the menu item's visibility and the extra
     * &clicked parameter in the FAQ URL.
     */
    private var feedbackInfo = false
    /**
     * Hidden by FAQWebViewClient.onPageFinished, and nothing in this class shows it again.
     */
    private var progressBar: ProgressBar? = null
    /**
     * The same object as this, set in onCreate; it serves as the Intent context in openOptions and
     * as the source of resources.
     */
    private var hostActivity: Activity? = null
    private lateinit var analytics: AnalyticsTracker
    /**
     * Decides for each link whether the WebView loads it itself or hands it to another app.
     */
    private val urlRouter = ExternalUrlChecker.getInstance()

    private fun createOptionsClickListener(): View.OnClickListener {
        return FaqClickListener(this)
    }

    /** Asigna al item de menu la apertura del formulario de feedback. */
    fun setupFeedbackMenuItem() {
        // This relies on feedbackItem being assigned, so it is called from onCreateOptionsMenu
        // only after findItem.
        feedbackItem.setOnMenuItemClickListener(FAQMenuItemClickListener(this))
    }

    /**
     * The locale wrapper is applied before super, so every resource lookup of this activity uses
     * the stored language; split-compat installation follows once the base context is attached.
     */
    protected override fun attachBaseContext(newBase: Context) {
        val localeManager = LocaleManager2.getInstance()
        super.attachBaseContext(localeManager.wrapContext(newBase, PreferenciasStore.getInstance(newBase)))
        localeManager.installSplitCompatFor(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        val themeManager = ThemeManager.getInstance(this)
        // The theme is set before super.onCreate so that the inflated layout and toolbar pick it
        // up.
        setTheme(themeManager.currentTheme.getEntryForLevel(0).theme)
        analytics = AnalyticsTracker.getInstance(this)
        resources.getColor(themeManager.currentTheme.getEntryForLevel(0).colorRes)
        super.onCreate(savedInstanceState)
        binding = WebViewScreenBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Force dark is requested only when the system UI is in night mode and the installed
        // WebView supports FORCE_DARK; otherwise the page keeps its own colours.
        val nightModeFlags = resources.getConfiguration().uiMode and Configuration.UI_MODE_NIGHT_MASK
        if (nightModeFlags == Configuration.UI_MODE_NIGHT_YES) {
            if (WebViewFeature.isFeatureSupported("FORCE_DARK")) {
                WebSettingsCompat.setForceDark(binding.webView.getSettings(), 2)
            }
        }
        val pref = PreferenciasStore.getInstance(this)

        progressBar = binding.progressBar

        hostActivity = this
        binding.toolbar.apply {
            setTitle(R.string.faq)
            setNavigationIcon(R.drawable.ic_back)
            setSupportActionBar(this)
            setNavigationOnClickListener(FAQClickListener(this@FAQActivity))
        }

        val extras = getIntent().getExtras()
        if (extras != null) {
            // feedbackInfo is only ever switched on here; a missing or false extra leaves it
            // false.
            if (extras.getBoolean("info_feedback")) feedbackInfo =
                extras.getBoolean("info_feedback")

            // configoption turns the title text into a tappable shortcut with a tinted settings
            // icon; if loadDrawable returns null, the text is shown without an icon.
            if (extras.getBoolean("configoption")) {
                binding.titleText.setVisibility(View.VISIBLE)
                binding.titleText.setOnClickListener(createOptionsClickListener())
                val img =
                    Util.loadDrawable(this, R.drawable.ic_configuracion_5dp, null)
                if (img != null) {
                    DrawableCompat.setTint(img, resources.getColor(R.color.iconSwitchOff))
                }
                binding.titleText.setCompoundDrawablesWithIntrinsicBounds(img, null, null, null)
                binding.titleText.setCompoundDrawablePadding(5)
            }
        }

        val countryController = PaisesControlador.getInstance(this)
        val pais = countryController.getPaisActual()
        var lang = pref.getLanguage()
        // Only the first two characters of the stored language are sent, so a stored value of
        // es_ES becomes lang=es.
        lang = lang.substring(0, 2)

        // Each unit preference maps to a one-letter code, and any value without a branch keeps the
        // default set just before its when block; a temperature value of 1 gives temp=f, while 0
        // or 5 give temp=c.
        val tempVal = pref.getUnidadTemperatura()
        var temp = "c"
        when (tempVal) {
            1 -> temp = "f"
            2 -> temp = "k"
        }

        val precVal = pref.getUnidadPrecipitacion()
        var rain = "m"
        when (precVal) {
            1 -> rain = "i"
            2 -> rain = "l"
        }

        // Wind codes: 1 gives s, 2 gives m, 4 gives b, 3 uses QSExdG.zwnLwJUPHRV, and anything
        // else gives k.
        val vientoVal = pref.getUnidadViento()
        var wind = "k"
        when (vientoVal) {
            2 -> wind = "m"
            1 -> wind = "s"
            4 -> wind = "b"
            3 -> wind = QSExdG.zwnLwJUPHRV
        }

        // Pressure codes: 1 uses CczNMb.hyqFoQiE, 2 gives i, 3 gives k, 4 gives h, and anything
        // else gives m.
        var pres = "m"
        when (pref.getUnidadPresion()) {
            1 -> pres = CczNMb.hyqFoQiE
            2 -> pres = "i"
            3 -> pres = "k"
            4 -> pres = "h"
        }

        // The snow-level unit only tells 1 (f) apart from every other value (m).
        var nieve = "m"
        when (pref.getUnidadCotaNieve()) {
            1 -> nieve = "f"
        }

        var url = pais.domainUrl
        // With every preference at an unmapped value and lang es, the country domain gets
        // /peticiones/faq_app.php?lang=es&plat=and&temp=c&rain=m&wind=k&snow=m&press=m;
        // feedbackInfo appends &clicked and changes nothing else.
        url += if (feedbackInfo) {
            "/peticiones/faq_app.php?lang=" + lang + "&plat=and&temp=" + temp + "&rain=" + rain + "&wind=" + wind + "&snow=" + nieve + "&press=" + pres + "&clicked"
        } else {
            "/peticiones/faq_app.php?lang=" + lang + "&plat=and&temp=" + temp + "&rain=" + rain + "&wind=" + wind + "&snow=" + nieve + "&press=" + pres
        }

        // JavaScript and DOM storage are enabled for the FAQ page, and pinch zoom works while the
        // on-screen zoom buttons stay hidden.
        binding.webView.getSettings().setJavaScriptEnabled(true)
        binding.webView.setWebChromeClient(WebChromeClient())
        // The custom client routes link taps and hides the progress bar when a page finishes.
        binding.webView.setWebViewClient(FAQWebViewClient())
        binding.webView.getSettings().setDomStorageEnabled(true)
        binding.webView.getSettings().setBuiltInZoomControls(true)
        binding.webView.getSettings().setDisplayZoomControls(false)
        binding.webView.setBackgroundColor((hostActivity as FAQActivity).getResources().getColor(R.color.webViewBackground))

        binding.webView.loadUrl(url)

        val spainFeatureLoader = SpainFeatureLoader.getInstance()
        // This is the same loadFeature call that FeedbackActivity makes, with CMP's ad selection
        // and the fixed key forecast.
        spainFeatureLoader.loadFeature(this, CMP.getInstance(this).getCmpUserSelectionForAds(), "forecast")
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        getMenuInflater().inflate(R.menu.menu_feedback, menu)
        // Visibility follows feedbackInfo, which onCreate has already set from the extras; the
        // click handler is attached only after feedbackItem is assigned.
        feedbackItem = menu.findItem(R.id.action_enviar_peticion)
        if (feedbackInfo) feedbackItem.setVisible(true)
        else feedbackItem.setVisible(false)
        setupFeedbackMenuItem()
        return true
    }

    /** Registra la visita a la pantalla en analitica. */
    override fun onResume() {
        super.onResume()
        AnalyticsTracker.getInstance(this).trackScreenView("other_faq", "faq")
    }

    private fun openOptions(view: View) {
        val intent = Intent(hostActivity, OpcionesActivity::class.java)
        // The options screen starts only if something resolves the intent; otherwise the tap does
        // nothing.
        if (intent.resolveActivity(this.getPackageManager()) != null) {
            this.startActivity(intent)
        }
    }

    private fun closeActivity(view: View) {
        finish()
    }

    private fun openFeedback(item: MenuItem): Boolean {
        val intent = Intent(this, FeedbackActivity::class.java)
        val bundle = Bundle()
        // FeedbackActivity.readIntentExtras reads these: toOthers sends its back press straight to
        // the dispatcher, and caller other_faq becomes both the tracked screen name and an
        // argument for FeedbackFragment.
        bundle.putBoolean("toOthers", true)
        bundle.putString("origin", "faq")
        bundle.putString("caller", "other_faq")
        intent.putExtras(bundle)
        startActivity(intent)
        return true
    }

    /**
     * Internal links return false so that the WebView loads them. Any other link returns true, so
     * the WebView never loads it; it is offered to an external app in a new task, or dropped if no
     * app resolves it.
     */
    private inner class FAQWebViewClient : WebViewClient() {
        override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
            val urlString = request.getUrl().toString()
            if (urlRouter.isInternalUrl(urlString)) {
                return false
            }
            val intent = Intent(Intent.ACTION_VIEW, request.getUrl())
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            if (intent.resolveActivity(this@FAQActivity.getPackageManager()) != null) {
                this@FAQActivity.startActivity(intent)
            }
            return true
        }

        /**
         * The same routing applies to the String-based callback, which older WebView versions call
         * instead of the WebResourceRequest one.
         */
        override fun shouldOverrideUrlLoading(view: WebView, urlString: String): Boolean {
            if (urlRouter.isInternalUrl(urlString)) {
                return false
            }
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(urlString))
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            if (intent.resolveActivity(this@FAQActivity.getPackageManager()) != null) {
                this@FAQActivity.startActivity(intent)
            }
            return true
        }

        override fun onPageFinished(view: WebView, url: String) {
            // This runs after every finished page, but only the first call has a visible effect.
            progressBar?.setVisibility(View.GONE)
        }
    }

    /**
     * Static entry points that take the activity, so code holding only an FAQActivity can reach
     * its private close, feedback and options handlers.
     */
    companion object {
        @JvmStatic
        fun onCloseClicked(activity: FAQActivity, view: View) {
            activity.closeActivity(view)
        }

        @JvmStatic
        fun onFeedbackMenuClicked(activity: FAQActivity, menuItem: MenuItem): Boolean {
            return activity.openFeedback(menuItem)
        }

        @JvmStatic
        fun onOptionsClicked(activity: FAQActivity, view: View) {
            activity.openOptions(view)
        }
    }
}
