/*
 * Shows a full-screen dialog that hosts a WebView, loads the CMP consent page into it and carries
 * the page's consent and analytics events back into native code. The init block calls
 * showConsentDialog during construction. The flow ends through the activity's
 * CMPDialogCallback.finalizarTerminos, if the activity implements it, on any of these: a throw
 * during setup, no network or WebView provider, the loading timeout, the first console error,
 * saved consent, or a stored cmp-aaw value. The page calls back through two JavaScript bridges,
 * "Android" and "AnalyticsCMPInterface"; LocalContentWebViewClient registers the page-side
 * listeners that call "Android" once the first content is visible. The dialog and the timeout
 * Handler are kept in fields so that hideConsentDialog and cancelAll can stop them from outside.
 */
package com.obvavia.cmp.webview

import androidx.webkit.WebViewCompat

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Base64
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.webkit.ConsoleMessage
import android.webkit.CookieManager
import android.webkit.JavascriptInterface
import android.webkit.MimeTypeMap
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar

import androidx.appcompat.app.AppCompatActivity

import com.google.android.material.behavior.Cxn.CvCegtcVOvsHh
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.obvavia.cmp.CMP
import com.obvavia.cmp.CMPConfig
import com.obvavia.cmp.R
import com.obvavia.cmp.ui.CMPDialogCallback
import com.obvavia.cmp.util.CMPEventsController
import com.obvavia.cmp.util.CMPPreferences
import com.obvavia.cmp.util.CMPUtil

import app.constants.MaALoCmpJnqL

import g.yXpd.krbUGUdMpsKOER

import java.io.ByteArrayInputStream
import java.io.IOException
import java.util.concurrent.TimeUnit

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import l0.LF.goitmATbGzouq

import okhttp3.OkHttpClient
import okhttp3.Request

import org.json.JSONException
import org.json.JSONObject

/**
 * The constructor parameters theme, obvaviaHeaders, tagValue and numLocalidades are used only by
 * init's call to showConsentDialog: theme is the dialog style, obvaviaHeaders becomes the
 * "obvavia" request header, tagValue goes into the timeout event's tag, and numLocalidades picks
 * the analytics screen tag.
 */
open class CMPAaSWebView(private val context: Activity, private var cmpSubscribeCallback: CMPSubscribeCallback?, theme: Int,
    obvaviaHeaders: String, tagValue: Int, numLocalidades: Int) {
    private var dialog: Dialog? = null
    private var aas_loading: ProgressBar? = null
    private var aas_webview: WebView? = null
    /**
     * Read only for appCountry in the timeout tag; when this is null, Kotlin string concatenation
     * puts "null" at the start of that tag.
     */
    val cmpConfig: CMPConfig? = CMPConfig.init(context)
    /**
     * Computed once at construction, but loaded only after the cookie clearing below has
     * completed.
     */
    val url: String = CMPUrl(context).url
    /**
     * Stays null until showConsentDialog schedules the loading timeout; cancelAll sets it back to
     * null.
     */
    private var handler: Handler? = null

    private fun showConsentDialog(theme: Int, obvaviaHeaders: String, tagValue: Int, numLocalidades: Int) {
        // Nothing is built for an activity that is finishing or destroyed, because a dialog window
        // attached to it could not be shown.
        if (!context.isFinishing && !context.isDestroyed) {
            val webviewLayout =
                LayoutInflater.from(context).inflate(R.layout.cmp_aas_webview, null)
            dialog = Dialog(context, theme)
            dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog?.setContentView(webviewLayout)
            aas_webview = webviewLayout.findViewById(R.id.webview)
            aas_loading = webviewLayout.findViewById(R.id.loading)
            aas_webview?.let { webView ->
                with(webView) {
                    // JavaScript and DOM storage must stay on, because the injected
                    // __tcfapiprivate listeners and the localStorage reads and writes in the
                    // client depend on them. LOAD_NO_CACHE makes each showing fetch the page
                    // again.
                    settings.javaScriptEnabled = true
                    settings.cacheMode = WebSettings.LOAD_NO_CACHE
                    settings.domStorageEnabled = true
                    settings.useWideViewPort = true
                    settings.loadWithOverviewMode = true
                    webViewClient = LocalContentWebViewClient()
                    webChromeClient = LocalContentWebChromeClient()
                    // The bridge name "Android" must match the object that the scripts injected in
                    // onPageCommitVisible call, for example Android.isLoaded().
                    addJavascriptInterface(
                        LocalWebAppInterface(this@CMPAaSWebView.context, aas_loading, cmpSubscribeCallback),
                        "Android"
                    )
                    // The page reaches sendEvent under the name "AnalyticsCMPInterface".
                    addJavascriptInterface(AnalyticsWebAppInterface(this@CMPAaSWebView.context, numLocalidades),
                        "AnalyticsCMPInterface")

                    // Cookies are cleared first, and the page load runs only inside the completion
                    // callback of removeSessionCookies. As a result, the euconsent-v2 cookie read
                    // in onPageFinished is one the page wrote during this load.
                    val cookieManager = CookieManager.getInstance()
                    cookieManager.removeAllCookie()
                    cookieManager.removeSessionCookies {
                        cookieManager.setAcceptCookie(true)
                        cookieManager.flush()
                        val headers = HashMap<String, String>(2)
                        headers["obvavia"] = obvaviaHeaders
                        headers[krbUGUdMpsKOER.AMNlBiACjIBm] = "YOUR_CMP_WEB_VK_KEY"

                        // The page loads only when the device is online and a WebView provider
                        // package is reported. Otherwise the consent flow ends at once.
                        val isOnline = CMPUtil.isOnline(this@CMPAaSWebView.context)
                        val activeNetwork = WebViewCompat.getCurrentWebViewPackage(this@CMPAaSWebView.context)
                        val conectado = activeNetwork != null
                        if (isOnline && conectado) {
                            loadUrl(this@CMPAaSWebView.url, headers)
                        } else {
                            val dialogCallback = this@CMPAaSWebView.context as? CMPDialogCallback
                            dialogCallback?.finalizarTerminos()
                        }
                    }
                }
            }

            // The ProgressBar is copied to a local value so that the delayed lambda holds a
            // non-null reference.
            val loading = aas_loading
            if (loading != null) {
                handler = Handler(Looper.getMainLooper())
                // After TIMEOUT_CMP seconds, a spinner that is still visible means isLoaded never
                // arrived. In that case a "timeout" event is logged with tag appCountry_tagValue
                // (for example "ES_3" when appCountry is "ES" and tagValue is 3), the spinner is
                // hidden and the flow ends. If isLoaded already hid the spinner, the lambda does
                // nothing.
                handler?.postDelayed({
                    if (loading.visibility == View.VISIBLE) {
                        val analyticsEvent = Bundle()
                        analyticsEvent.putString("actionName", "timeout")
                        analyticsEvent.putString("tagName", cmpConfig?.appCountry + "_" + tagValue)

                        CMPEventsController.getInstancia(context).registerEvent("cmp", analyticsEvent)

                        loading.visibility = View.GONE

                        val dialogCallback = context as? CMPDialogCallback
                        dialogCallback?.finalizarTerminos()
                    }
                }, TimeUnit.SECONDS.toMillis(CMPEventsController.getInstancia(context).TIMEOUT_CMP))
            }

            if (!context.isFinishing && !context.isDestroyed) {
                dialog?.show()
            }

            dialog?.setOnDismissListener {
            }

            dialog?.setOnCancelListener {
            }

            // Returning true consumes every key, so the dialog cannot be dismissed with Back; the
            // Back key finishes the host activity instead.
            dialog?.setOnKeyListener(DialogInterface.OnKeyListener { arg0, keyCode, event ->
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    context.finish()
                }
                true
            })
        }
    }

    /**
     * Removes the pending timeout so that it cannot end the flow later. The null token clears
     * every callback and message on the handler, and calling this again while handler is null does
     * nothing.
     */
    fun cancelAll() {
        handler?.let {
            handler?.removeCallbacksAndMessages(null)
            handler = null
        }
    }

    /**
     * Dismisses the dialog only while it is showing and its activity is still alive.
     */
    fun hideConsentDialog() {
        dialog?.let {
            if (it.isShowing && !context.isFinishing && !context.isDestroyed) {
                it.dismiss()
            }
        }
    }

    /**
     * Handles page lifecycle events: it wires page events to the "Android" bridge, keeps all
     * navigation out of the WebView and reads the stored consent once the page has finished.
     */
    inner class LocalContentWebViewClient : WebViewClient() {
        /**
         * Once the first content is visible, the WebView is passed to sendTokenID and listeners
         * are attached to the page's __tcfapiprivate. changedConfiguration forwards the consent
         * strings and acceptance level, passing undefined for missing parts; ui forwards the event
         * type and subtype; isLoaded forwards the load signal; getCMPInfo calls cmpInfo only when
         * eea is not null.
         */
        override fun onPageCommitVisible(view: WebView?, url: String?) {
            super.onPageCommitVisible(view, url)

            val dialogCallback = context as? CMPDialogCallback
            dialogCallback?.sendTokenID(view)

            view?.evaluateJavascript("(function() { window.__tcfapiprivate('addEventListener', 'changedConfiguration', (consentData) => { if (consentData) Android.changedConfiguration(consentData.tcString, consentData.addtlConsent ? consentData.addtlConsent.encoded : undefined, consentData.addtlConsent ? consentData.addtlConsent.decoded : undefined, consentData.customConsent ? consentData.customConsent.encoded : undefined, consentData.customConsent ? consentData.customConsent.decoded : undefined, consentData.acceptanceLevel ? consentData.acceptanceLevel : undefined); }) })();", null)
            view?.evaluateJavascript("(function() { window.__tcfapiprivate('addEventListener', 'ui', (event) => { if (event) Android.ui(event.type, event.subtype); }) })();", null)
            view?.evaluateJavascript("(function() { window.__tcfapiprivate('addEventListener', 'isLoaded', () => { Android.isLoaded() }) })();", null)
            view?.evaluateJavascript("(function() { window.__tcfapiprivate('getCMPInfo', 'cmpInfo', (data) => { if (data.eea != null) Android.cmpInfo(data.eea) }) })();", null)
            // Writes localStorage key "mr-user-premium" with the value '1', quoted in single
            // quotes inside the script.
            val isCmpAaS = "1"
            val newSetLocalSotrage =
                "window.localStorage.setItem(" + '\'' + "mr-user-premium" + '\'' + ", " + '\'' + isCmpAaS + '\'' + ");"
            view?.evaluateJavascript(newSetLocalSotrage, null)
        }

        private fun doInject(url: String): WebResourceResponse? {
            var result: WebResourceResponse? = null
            try {
                val client = OkHttpClient()
                val request: Request = Request.Builder()
                    .url(url)
                    .header("obvavia", "pepe")
                    .header("x-mr-cmp-web-vk", "YOUR_CMP_WEB_VK_KEY")
                    .build()
                val response = FirebasePerfOkHttpClient.execute(client.newCall(request))
                val doc = response.body?.string().toString()

                val extension = MimeTypeMap.getFileExtensionFromUrl(url)
                val mimetype = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension)
                val input = ByteArrayInputStream(doc.toByteArray(Charsets.UTF_8))
                result = WebResourceResponse(mimetype, "UTF-8", input)
            } catch (e: IOException) {
                e.printStackTrace()
            }
            return result
        }

        private fun loadLocalCMP(view: WebView?) {
            try {
                val input = context.assets.open("inline.js")
                val buffer = ByteArray(input.available())
                input.read(buffer)
                input.close()
                val encoded = Base64.encodeToString(buffer, Base64.NO_WRAP)
                view?.loadUrl(
                    "javascript:(function() {" +
                            "var parent = document.getElementsByTagName('head').item(0);" +
                            "var script = document.createElement('script');" +
                            "script.type = 'text/javascript';" +
                            "script.innerHTML = window.atob('$encoded');" +
                            "parent.appendChild(script)" +
                            "})()"
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        /**
         * Always returns true, so the WebView itself never navigates. URLs containing
         * "#gdpr_settings" open CMPGdprPolicy with the URL in "url_privacy"; every other URL goes
         * to an outside app through redirectURL. The intent is started only when resolveActivity
         * finds a handler.
         */
        override fun shouldOverrideUrlLoading(
            view: WebView?,
            request: WebResourceRequest?
        ): Boolean {
            val url = request?.url.toString()

            if (url.contains("#gdpr_settings")) {
                val intent = Intent(context, CMPGdprPolicy::class.java)
                intent.putExtra("url_privacy", url)

                if (intent.resolveActivity(context.packageManager) != null) {
                    context.startActivity(intent)
                }
            } else {
                redirectURL(url)
            }
            return true
        }

        override fun onPageStarted(
            view: WebView?,
            url: String?,
            favicon: Bitmap?
        ) {
            super.onPageStarted(view, url, favicon)
        }


        /**
         * Chooses an app other than this one for an ACTION_VIEW intent: it lists every matching
         * activity with MATCH_ALL and drops this app's own package. From the rest it prefers
         * com.android.chrome, then com.android.browser, and otherwise takes the first. For
         * example, [this app, some.browser, com.android.chrome] picks Chrome. With no other
         * handler, nothing is launched.
         */
        private fun redirectURL(url: String?) {
            val packageManager = context.packageManager

            if (url != null) {
                val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                browserIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK

                val resolvedActivityList = packageManager.queryIntentActivities(
                    browserIntent,
                    PackageManager.MATCH_ALL
                )
                val packageNames = ArrayList<String>()

                for (resolvedActivityInfo in resolvedActivityList) {
                    val packageName = resolvedActivityInfo.activityInfo.packageName

                    if (packageName != context.packageName) {
                        packageNames.add(packageName)
                    }
                }

                if (packageNames.isNotEmpty()) {
                    if (packageNames.contains("com.android.chrome")) {
                        browserIntent.setPackage("com.android.chrome")
                    } else if (packageNames.contains("com.android.browser")) {
                        browserIntent.setPackage("com.android.browser")
                    } else {
                        browserIntent.setPackage(packageNames[0])
                    }

                    if (browserIntent.resolveActivity(context.packageManager) != null) {
                        context.startActivity(browserIntent)
                    }
                }
            }
        }

        /**
         * After each load, the stored consent is read from two places: the euconsent-v2 cookie and
         * localStorage.
         */
        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)

            var addtlConsent: String? = null
            var cmpAaw: Int? = null

            // The cookie header is turned into a map. For example, "a=1; euconsent-v2=XYZ" loses
            // its spaces, splits on ";" and then on "=", giving {a=1, euconsent-v2=XYZ}; each key
            // is paired with the last piece of its split.
            val cookie = CookieManager.getInstance().getCookie(url)
            val map: Map<String, String>? = cookie
                ?.replace(" ", "")
                ?.split(";")
                ?.map { it.split("=") }
                ?.map { it.first() to it.last() }
                ?.toMap()
            val euConsent = map?.get("euconsent-v2")

            // evaluateJavascript returns the JSON-encoded result to this callback on the UI
            // thread. addtlConsent keeps the value only when it differs from the shared constant.
            view?.evaluateJavascript("window.localStorage.getItem('addtl_consent')") { value ->
                if (value != CvCegtcVOvsHh.gPchaHlYIASwJ) {
                    addtlConsent = value
                }
            }
            // A missing key returns the text "null", and nothing more happens. Otherwise the
            // characters given by the shared constant are removed and the rest is parsed as an
            // Int. A value of 1 saves the configuration through CMPSaveConfigAuto, using the
            // cookie consent and addtlConsent in two argument positions; any other value rewrites
            // the key as '0'. In both cases the flow then ends.
            view?.evaluateJavascript("window.localStorage.getItem('cmp-aaw')") { value ->
                if (value != "null") {
                    cmpAaw = value.replace(goitmATbGzouq.JTKScVIaF, "").toInt()

                    if (cmpAaw == 1) {
                        val cmpSaveConfig =
                            CMPSaveConfigAuto(
                                context,
                                euConsent,
                                addtlConsent,
                                addtlConsent,
                                cmpAaw
                            )
                        cmpSaveConfig.saveConfigurationSimple()
                    } else {
                        view?.evaluateJavascript("window.localStorage.setItem('cmp-aaw', '0');", null)
                    }

                    val dialogCallback = context as? CMPDialogCallback
                    dialogCallback?.finalizarTerminos()
                }
            }
        }
    }

    /**
     * Ends the flow on the first console message at ERROR level. sendError limits this to once per
     * client instance; later errors are only passed to super.
     */
    inner class LocalContentWebChromeClient : WebChromeClient() {
        var sendError = true

        override fun onConsoleMessage(consoleMessage: ConsoleMessage?): Boolean {
            consoleMessage?.messageLevel()?.let {
                if (it == ConsoleMessage.MessageLevel.ERROR && sendError) {
                    sendError = false

                    val dialogCallback = context as? CMPDialogCallback
                    dialogCallback?.finalizarTerminos()
                }
            }

            return super.onConsoleMessage(consoleMessage)
        }
    }

    class LocalWebAppInterface(
        private val mContext: Context, private val aas_loading: ProgressBar?,
        private val cmpSubscribeCallback: CMPSubscribeCallback?
    ) {
        val loadTimeStart = System.currentTimeMillis()
        var loadTimeEnd: Long = 0

        /**
         * Hiding the spinner also turns the pending timeout into a no-op, because that check looks
         * for VISIBLE. This happens only when mContext is an AppCompatActivity.
         */
        @JavascriptInterface
        fun isLoaded() {
            if (mContext is AppCompatActivity) {
                mContext.runOnUiThread {
                    aas_loading?.visibility = View.GONE
                }
            }
        }

        /**
         * The acceptance level goes to the application context if that context implements
         * CMPPropertyCallback. The five consent strings are then saved through CMPSaveConfig, and
         * the flow ends.
         */
        @JavascriptInterface
        fun changedConfiguration(
            tcString: String, addtlConsentEncoded: String, addtlConsentDecoded: String,
            customConsentEncoded: String, customConsentDecoded: String, acceptanceLevel: Int
        ) {
            (CMP.getAppContext() as? CMPPropertyCallback)?.cmpSetProperty(acceptanceLevel)

            val cmpSaveConfiguration = CMPSaveConfig(
                mContext,
                tcString,
                addtlConsentEncoded,
                addtlConsentDecoded,
                customConsentEncoded,
                customConsentDecoded
            )
            cmpSaveConfiguration.saveConfigurationSimple()

            val dialogCallback = mContext as? CMPDialogCallback
            dialogCallback?.finalizarTerminos()
        }

        /**
         * Maps page UI events to the stored ad-selection value: type 3 stores 1, type 10 stores 0,
         * and type 13 reports a subscribe press. Any other type uses the subtype: 1 stores 1, 2
         * stores 0, 3 stores 2, and others store nothing. For example, ui("5", "3") stores 2. A
         * subtype of "undefined", which is what a JS undefined arrives as, is skipped.
         */
        @JavascriptInterface
        fun ui(event: String, subEvent: String) {
            when (event.toInt()) {
                3 -> CMPPreferences.getInstance(mContext)!!
                    .setOBVAVIA_CmpUserSelectionForAds(1)

                10 -> CMPPreferences.getInstance(mContext)!!
                    .setOBVAVIA_CmpUserSelectionForAds(0)

                13 -> {
                    cmpSubscribeCallback?.cmpSubscribePressed()
                }
                else -> {
                    if (subEvent != "undefined") {
                        when (subEvent.toInt()) {
                            1 -> CMPPreferences.getInstance(mContext)!!
                                .setOBVAVIA_CmpUserSelectionForAds(1)
                            2 -> CMPPreferences.getInstance(mContext)!!
                                .setOBVAVIA_CmpUserSelectionForAds(0)
                            3 -> CMPPreferences.getInstance(mContext)!!
                                .setOBVAVIA_CmpUserSelectionForAds(2)
                        }
                    }
                }
            }
        }

        /**
         * Stores whether the user is in the EEA, on the UI thread, and only when mContext is an
         * AppCompatActivity.
         */
        @JavascriptInterface
        fun cmpInfo(cmpInfoEEA: Boolean) {
            if (mContext is AppCompatActivity) {
                val activity = mContext as AppCompatActivity
                activity.runOnUiThread {
                    CMPPreferences.getInstance(mContext)!!.setOBVAVIA_CmpEEA(cmpInfoEEA)
                }
            }
        }
    }

    class AnalyticsWebAppInterface(private val mContext: Context, private val numLocalidades: Int) {
        @JavascriptInterface
        fun sendEvent(jsonString: String) {
            try {
                val analyticsEvent = Bundle()
                val jsonObj = JSONObject(jsonString)

                for (key in jsonObj.keys()) {
                    analyticsEvent.putString(key, jsonObj[key].toString())
                }

                val eventName = jsonObj.getString("event_name")

                GlobalScope.launch(Dispatchers.Main) {
                    when(eventName) {
                        "secondary_view" -> try {
                            val group = jsonObj.getString("content_group")
                            val nameView = jsonObj.getString("name_view")

                            val tag = if (numLocalidades > 0) "localidad_localidad" else "initial"

                            CMPEventsController.getInstancia(mContext).setCurrentScreenSecondary(tag, nameView)
                        } catch (ignored: JSONException) {}
                        "cmp_aparece" -> {
                            val tag = if (numLocalidades > 0) "localidad_localidad" else "initial"

                            CMPEventsController.getInstancia(mContext).setCurrentScreenSecondary(tag, MaALoCmpJnqL.gLjZNln)

                            CMPEventsController.getInstancia(mContext).registerEvent(eventName, analyticsEvent)
                        }
                        else -> {
                            CMPEventsController.getInstancia(mContext).registerEvent(eventName, analyticsEvent)
                        }
                    }
                }
            } catch (ignored: JSONException) {}
        }
    }

    /**
     * Property initializers and init blocks run in the order they are declared. Keeping this block
     * last means cmpConfig, url and handler are already set when showConsentDialog runs. Any
     * Throwable thrown during setup ends the flow instead of crashing the caller.
     */
    init {
        try {
            showConsentDialog(theme, obvaviaHeaders, tagValue, numLocalidades)
        } catch (e: Throwable) {
            val dialogCallback = context as? CMPDialogCallback
            dialogCallback?.finalizarTerminos()
        }
    }
}
