/*
 * Shows a web-hosted consent screen in a WebView and carries the user's choices back into native
 * preferences and app callbacks. Construction computes the page URL; onCreate applies an optional
 * theme, configures the WebView, registers two JavaScript bridges, clears cookies, and only once
 * session cookies are gone seeds the consent cookies and loads the page with custom headers, or
 * closes if offline. Page callbacks run in order: local storage is cleared at start, seeded when
 * content becomes visible, and listeners are registered through __tcfapiprivate when loading ends.
 * Those listeners call the "Android" bridge, whose methods run off the UI thread and hop to it
 * where views or activities are touched.
 */
package com.obvavia.cmp.webview

import kotlinx.coroutines.Dispatchers

import androidx.webkit.WebViewCompat

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.webkit.ConsoleMessage
import android.webkit.CookieManager
import android.webkit.JavascriptInterface
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity

import com.google.android.material.bottomappbar.Zk.LQpwC
import com.obvavia.cmp.CMP
import com.obvavia.cmp.CMPConfig
import com.obvavia.cmp.R
import com.obvavia.cmp.ui.CMPDialogCallback
import com.obvavia.cmp.util.CMPEventsController
import com.obvavia.cmp.util.CMPPreferences
import com.obvavia.cmp.util.CMPUtil

import shared.strings.ErrorMessages

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import org.json.JSONException
import org.json.JSONObject

open class CMPAaSActivity : AppCompatActivity() {
    /**
     * Set once during construction, before onCreate runs.
     */
    val cmpConfig: CMPConfig?
    private var cmpSubscribeCallback: CMPSubscribeCallback? = null
    private var aas_webview: WebView? = null
    private var aas_loading: ProgressBar? = null
    /**
     * Computed once in init; the same value is the cookie domain and the address loaded in
     * onCreate.
     */
    val url: String

    /**
     * Bridge exposed as "AnalyticsCMPInterface"; every JSON value is stored as its string form, so
     * {"event_name":"x","n":5} yields a Bundle with event_name="x" and n="5". A missing
     * event_name, or a secondary_view event without name_view, throws JSONException, which drops
     * the event.
     */
    class AnalyticsWebAppInterface(private val mContext: Context) {
        @JavascriptInterface
        fun sendEvent(jsonString: String) {
            try {
                val params = Bundle()
                val jsonObject = JSONObject(jsonString)
                val iter = jsonObject.keys()
                while (iter.hasNext()) {
                    val key = iter.next()
                    val value = jsonObject[key]
                    params.putString(key, value.toString())
                }
                val eventName = jsonObject.getString("event_name")
                val nameView = if (eventName == "secondary_view") jsonObject.getString("name_view") else ""
                // Bridge methods run on a WebView background thread, so the events controller is
                // called on the main dispatcher.
                GlobalScope.launch(Dispatchers.Main) {
                    if (eventName == "secondary_view") {
                        CMPEventsController.getInstancia(
                            mContext
                        ).setCurrentScreenSecondary(
                            ErrorMessages.secondaryScreenCategory,
                            nameView
                        )
                    } else {
                        CMPEventsController.getInstancia(
                            mContext
                        ).registerEvent(eventName, params)
                    }
                }
            } catch (ex: JSONException) {
            }
        }
    }

    class LocalWebAppInterface(private val mContext: Context) {
        // Event types reported by the CMP web UI
        @JavascriptInterface
        fun ui(event: String, subEvent: String) {
            // event must be numeric text; anything else throws NumberFormatException here.
            val evt = event.toInt()
            // 1 or 2 hide the spinner; 3 and 10 store ad selection 1 and 0; 12 closes only when
            // the stored selection is already 1; 13 notifies the subscribe callback and closes; 14
            // ends the terms flow and closes.
            when (evt) {
                1, 2 -> {
                    // The bridge is built with the activity itself in onCreate, so this cast
                    // reaches its private spinner field.
                    if (mContext is CMPAaSActivity) {
                        mContext.runOnUiThread(object : Runnable {
                            override fun run() {
                                mContext.aas_loading?.visibility = View.GONE
                            }
                        })
                    }
                }
                3 -> {
                    CMPPreferences.getInstance(mContext)
                        .setOBVAVIA_CmpUserSelectionForAds(1)
                }
                10 -> {
                    CMPPreferences.getInstance(mContext)
                        .setOBVAVIA_CmpUserSelectionForAds(0)
                }
                12 -> {
                    if (CMP.getInstance(mContext).getCmpUserSelectionForAds() == 1) {
                        if (mContext is AppCompatActivity) {
                            mContext.finish()
                        }
                    }
                }

                13 -> {
                    if (mContext is CMPAaSActivity) {
                        if (mContext.cmpSubscribeCallback != null) {
                            mContext.cmpSubscribeCallback!!.cmpSubscribePressed()
                        }
                    }

                    if (mContext is AppCompatActivity) {
                        mContext.finish()
                    }
                }

                14 -> {
                    val appContext = CMP.getAppContext()
                    if (appContext is CMPDialogCallback) {
                        appContext.finalizarTerminos()
                    }

                    if (mContext is AppCompatActivity) {
                        mContext.finish()
                    }
                }

                else -> if (subEvent != "undefined") {
                    when (subEvent.toInt()) {
                        1 -> {
                            CMPPreferences.getInstance(mContext)
                                .setOBVAVIA_CmpUserSelectionForAds(1)
                        }
                        2 -> {
                            CMPPreferences.getInstance(mContext)
                                .setOBVAVIA_CmpUserSelectionForAds(0)
                        }
                        3 -> {
                            CMPPreferences.getInstance(mContext)
                                .setOBVAVIA_CmpUserSelectionForAds(2)
                        }
                    }
                }
            }
        }

        /**
         * The preference write is posted to the UI thread; with a context that is not an
         * AppCompatActivity the value is dropped.
         */
        @JavascriptInterface
        fun cmpInfo(eea: Boolean) {
            if (mContext is AppCompatActivity) {
                mContext.runOnUiThread(object : Runnable {
                    override fun run() {
                        CMPPreferences.getInstance(mContext)
                            .setOBVAVIA_CmpEEA(eea)
                    }
                })
            }
        }

        /**
         * Notifies the app context of the acceptance level first, then hands all five consent
         * strings to CMPSaveConfig for storage.
         */
        @JavascriptInterface
        fun changedConfiguration(tcString: String, addtlConsentEncoded: String, addtlConsentDecoded: String, customConsentEncoded: String, customConsentDecoded: String, acceptanceLevel: Int) {
            val appContext = CMP.getAppContext()
            if (appContext is CMPPropertyCallback) {
                appContext.cmpSetProperty(acceptanceLevel)
            }

            val cmpSaveConfig = CMPSaveConfig(mContext, tcString, addtlConsentEncoded, addtlConsentDecoded, customConsentEncoded, customConsentDecoded)
            cmpSaveConfig.saveConfigurationSimple()
        }
    }

    /**
     * Inner class so it can reach the activity's packageManager, preferences and startActivity.
     */
    inner class LocalContentWebViewClient : WebViewClient() {
        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            // Removes 'cmp-aaw' from local storage at every page start.
            view?.evaluateJavascript("window.localStorage.removeItem('cmp-aaw');", null)
        }

        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)

            // Subscribes to consent changes; absent addtlConsent, customConsent or acceptanceLevel
            // arrive as undefined, and the Android names must match the interface registered in
            // onCreate.
            view?.evaluateJavascript("" +
                    "(function() { " +
                    "window.__tcfapiprivate('addEventListener', 'changedConfiguration', (consentData) => { " +
                    "if (consentData) Android.changedConfiguration(" +
                    "consentData.tcString, " +
                    "consentData.addtlConsent ? consentData.addtlConsent.encoded : undefined, " +
                    "consentData.addtlConsent ? consentData.addtlConsent.decoded : undefined, " +
                    "consentData.customConsent ? consentData.customConsent.encoded : undefined, " +
                    "consentData.customConsent ? consentData.customConsent.decoded : undefined, " +
                    "consentData.acceptanceLevel ? consentData.acceptanceLevel : undefined" +
                    "); }) " +
                    "})();", null)
            // Asks the web UI to display itself; the ui listener next forwards event codes to
            // Android.ui, and getCMPInfo forwards eea only when it is not null.
            view?.evaluateJavascript("(function() { window.__tcfapiprivate('showCMP', null, function() {}) })();", null)
            view?.evaluateJavascript("(function() { window.__tcfapiprivate('addEventListener', 'ui', (event) => { if (event) Android.ui(event.type, event.subtype); }) })();", null)
            view?.evaluateJavascript("(function() { window.__tcfapiprivate('getCMPInfo', 'cmpInfo', (data) => { if (data.eea != null) Android.cmpInfo(data.eea) }) })();", null)
        }

        override fun onPageCommitVisible(view: WebView?, url: String?) {
            super.onPageCommitVisible(view, url)
            // Falls back to "2~" when no additional-consent string is stored.
            val addtlString = CMPPreferences.getInstance(this@CMPAaSActivity).getOBVAVIA_AddtlConsent() ?: "2~"
            val js = "window.localStorage.setItem('addtl_consent', '$addtlString');"
            view?.evaluateJavascript(js, null)
            val jsUserPremium = "window.localStorage.setItem('mr-user-premium',"+" '1');"
            view?.evaluateJavascript(jsUserPremium, null)
        }

        /**
         * Always returns true, so the WebView itself never follows a link: URLs containing
         * #gdpr_settings open CMPGdprPolicy with the URL as "url_privacy", and every other URL
         * goes to an external app.
         */
        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
            val urlRedirect = request?.url.toString()
            if (urlRedirect.contains ("#gdpr_settings")) {
                val intent = Intent (this@CMPAaSActivity, CMPGdprPolicy::class.java)
                intent.putExtra("url_privacy", urlRedirect)
                if (intent.resolveActivity(packageManager) != null) {
                    startActivity(intent)
                }
            } else {
                redirectURL(urlRedirect)
            }
            return true
        }

        /**
         * Collects every activity that can view the URL except this app's own package, then
         * prefers Chrome, then the stock browser, else the first one found; handlers [this app,
         * com.foo.browser] pick com.foo.browser. With no outside handler nothing happens.
         */
        private fun redirectURL(url: String?) {
            val pm = packageManager
            if (url != null) {
                var intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                // Required when the target activity should run in its own task.
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                val resolvedActivitiesList = pm.queryIntentActivities(intent, PackageManager.MATCH_ALL)
                val resolvedPackageNames: MutableList<String> = ArrayList()
                for (resolvedActivity in resolvedActivitiesList) {
                    val packageName = resolvedActivity.activityInfo.packageName
                    if (packageName != getPackageName()) {
                        resolvedPackageNames.add(packageName)
                    }
                }
                if (!resolvedPackageNames.isEmpty()) {
                    if (resolvedPackageNames.contains("com.android.chrome")) {
                        intent.setPackage("com.android.chrome")
                    } else if (resolvedPackageNames.contains("com.android.browser")) {
                        intent.setPackage("com.android.browser")
                    } else {
                        intent.setPackage(resolvedPackageNames[0])
                    }
                    if (intent.resolveActivity(packageManager) != null) {
                        startActivity(intent)
                    }
                }
            }
        }
    }

    inner class LocalContentWebChromeClient : WebChromeClient() {
        /**
         * Ensures the first console error finishes the activity once; later errors are only passed
         * on.
         */
        var sendError = true

        override fun onConsoleMessage(message: ConsoleMessage?): Boolean {
            if (message?.messageLevel() == ConsoleMessage.MessageLevel.ERROR) {
                if (sendError) {
                    sendError = false
                    this@CMPAaSActivity.finish()
                }
            }
            return super.onConsoleMessage(message)
        }
    }

    /**
     * After default back handling, tells a CMPDialogCallback app context that the terms flow
     * ended, matching ui event 14.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        val appContext = CMP.getAppContext()
        if (appContext is CMPDialogCallback) {
            appContext.finalizarTerminos()
        }
    }

    /**
     * The theme must be set before super.onCreate and setContentView to take effect; it is skipped
     * only when there are no extras, and extras without "cmp_theme" make getInt return 0.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        val intent = this.intent
        val theme: Int?
        val extras = intent.extras
        theme = extras?.getInt("cmp_theme")
        if (theme != null) {
            setTheme(theme)
        }

        super.onCreate(savedInstanceState)

        setContentView(R.layout.cmp_aas_webview)

        // Read under the key LQpwC.jorYUjyc; without it obvaviaHeaders keeps its initial value.
        val headersExtra = extras?.getString(LQpwC.jorYUjyc)
        if (headersExtra != null) {
            // This value is sent as the "obvavia" request header when the page loads.
            obvaviaHeaders = headersExtra
        }

        val appContext = CMP.getAppContext()
        // Captured once here and used by ui event 13.
        cmpSubscribeCallback = if (appContext is CMPSubscribeCallback) {
            appContext
        } else {
            null
        }

        aas_webview = findViewById(R.id.webview)
        aas_loading = findViewById(R.id.loading)

        aas_webview?.let {
            it.settings.javaScriptEnabled = true
            // Each load goes to the network instead of the HTTP cache.
            it.settings.cacheMode = WebSettings.LOAD_NO_CACHE
            it.settings.domStorageEnabled = true
            it.settings.useWideViewPort = true
            it.settings.loadWithOverviewMode = true

            it.webViewClient = LocalContentWebViewClient()
            it.webChromeClient = LocalContentWebChromeClient()

            it.addJavascriptInterface(LocalWebAppInterface(this), "Android")
            it.addJavascriptInterface(AnalyticsWebAppInterface(this), "AnalyticsCMPInterface")

            val cookieManager = CookieManager.getInstance()
            // Page loading waits for this callback, so the consent cookies below are set only
            // after every cookie has been cleared.
            cookieManager.removeAllCookie()
            cookieManager.removeSessionCookies { value ->
                var consentValue: String? = CMPPreferences.getInstance(this@CMPAaSActivity).getIABTCF_TCString()

                if (consentValue == null) {
                    consentValue = ""
                }

                var consentValueCus: String? = CMPPreferences.getInstance(this@CMPAaSActivity).getOBVAVIA_CustomConsent()

                if (consentValueCus == null) {
                    consentValueCus = "%20"
                }


                cookieManager.setAcceptCookie(true)
                cookieManager.setCookie(url, "euconsent-v2=" + consentValue)
                cookieManager.setCookie(url, "euconsent-v2-cus=" + consentValueCus)
                cookieManager.flush()

                // Sent with the page request.
                val headers: MutableMap<String, String> = HashMap(2)
                headers["obvavia"] = obvaviaHeaders
                headers["x-mr-cmp-web-vk"] = "CMP_WEB_KEY_PLACEHOLDER"

                // Loads only with a network connection and an installed WebView package; otherwise
                // the activity closes and shows the connection message.
                if (CMPUtil.isOnline(this@CMPAaSActivity) && WebViewCompat.getCurrentWebViewPackage(this@CMPAaSActivity)  != null) {
                    aas_webview?.loadUrl(url, headers)
                } else {
                    finish()
                    Toast.makeText(
                        this@CMPAaSActivity,
                        resources.getString(R.string.cmp_conexion),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        }
    }

    /**
     * Initialized during construction, before onCreate can replace it from the extras.
     */
    var obvaviaHeaders = ""

    /**
     * Runs during construction, before onCreate, so url and cmpConfig are ready when the WebView
     * is set up.
     */
    init {
        cmpConfig = CMPConfig.init(this)
        val cmpUrl = CMPUrl(this)
        url = cmpUrl.url
    }
}
