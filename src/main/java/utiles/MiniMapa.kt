/*
 * Shows a map page from a remote viewer in a WebView with rounded corners, set up for one place.
 * Callers store coordinates, the target binding and the centring mode with setMapParams, and
 * optionally a zoom with setZoom, then call loadEmbeddedMap. The page later calls back through the
 * ExternalInterface bridge, where loadSettings builds its JSON from those fields plus language,
 * country and viewer preferences. The client clears form data, history and the in-memory cache
 * after each page, and an offline load failure replaces the map with a no-network message in
 * whichever binding was stored.
 */
package utiles

import app.ui.binding.MapTabsBinding
import app.ui.binding.MapViewBinding

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.os.Build
import android.util.AttributeSet
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

import aplicacion.R

import config.PaisesControlador
import config.PreferenciasStore

import java.util.Locale

class MiniMapa(context: Context, attrs: AttributeSet?) : WebView(context, attrs) {
    /**
     * Held as Any so it can be either a MapViewBinding or a MapTabsBinding. onReceivedError picks
     * its layout by checking which one it is, and null or any other type gets no UI change.
     */
    private var binding: Any? = null
    /**
     * Used as both the x and y radius of the rounded clip in onDraw.
     */
    private var cornerRadius = Util.dpToPixels(6, context)
    /**
     * -1 means no zoom was set, and loadSettings then leaves the zoom key out of coords.
     */
    private var zoom = -1
    /**
     * Selects which of the two JSON variants loadSettings returns.
     */
    private var centerCountry = false
    private var longitude = 0.0
    private var latitude = 0.0

    /**
     * The cache mode is chosen once, when the view is built. A view created offline keeps loading
     * from cache only, even after the network returns.
     */
    init {
        settings.javaScriptEnabled = true
        settings.setSupportZoom(false)
        setLayerType(LAYER_TYPE_HARDWARE, null)
        if (Util.isOnline(context)) {
            settings.cacheMode = WebSettings.LOAD_DEFAULT
        } else {
            settings.cacheMode = WebSettings.LOAD_CACHE_ONLY
        }
        settings.domStorageEnabled = true
        settings.useWideViewPort = true
        settings.setLoadWithOverviewMode(true)
        setWebViewClient(MapWebViewClient())
        // Page scripts reach MapJsBridge under this name, and only its @JavascriptInterface
        // methods are callable.
        addJavascriptInterface(MapJsBridge(), "ExternalInterface")
    }

    /**
     * CLEAR mode sets every pixel the paint covers to fully transparent, which onDraw uses to cut
     * the corners out of the drawn page.
     */
    private fun createClearPaint(): Paint {
        val clearPaint = Paint()
        clearPaint.color = Color.TRANSPARENT
        clearPaint.style = Paint.Style.FILL
        clearPaint.isAntiAlias = true
        clearPaint.xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
        return clearPaint
    }

    /**
     * Sends one extra request header built from the SDK level and fixed text, with the underscore
     * turned into a slash.
     */
    fun loadEmbeddedMap() {
        val map: MutableMap<String?, String?> = HashMap(1)
        map.put(
            "obvavia",
            "Android " + Build.VERSION.SDK_INT + ";" + "751" + "/" + "8.8.2_pro".replace(
                "_",
                "/"
            ) + "/" + "valdevio.tiempo(adoff)"
        )
        loadUrl("https://services.weather-app.example/app/viewer/embed/", map)
    }

    /**
     * Only stores the values and reloads nothing. The page sees them when it next calls
     * loadSettings, so they should be set before loading.
     */
    fun setMapParams(
        latitude: Double,
        longitude: Double,
        binding: Any,
        centerCountry: Boolean
    ) {
        this.latitude = latitude
        this.longitude = longitude
        this.binding = binding
        this.centerCountry = centerCountry
    }

    inner class MapWebViewClient : WebViewClient() {
        private fun clearWebData(view: WebView?) {
            clearFormData()
            clearHistory()
            // Passing false clears only the RAM cache, so disk files remain for later
            // LOAD_CACHE_ONLY loads.
            clearCache(false)
        }

        /**
         * Runs after every finished load, so form data and back history do not build up across
         * loads.
         */
        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            clearWebData(view)
        }

        override fun onReceivedError(
            view: WebView?,
            request: WebResourceRequest?,
            error: WebResourceError?
        ) {
            // A failure while online is ignored and the page is left as it is; only an offline
            // failure changes the UI.
            if (!Util.isOnline(context)) {
                super.onReceivedError(view, request, error)
                // Copied to a local val so the is checks can smart-cast it, which the mutable
                // property itself does not allow.
                val binding = this@MiniMapa.binding
                if (binding is MapViewBinding) {
                    binding.imageMarker.visibility = View.VISIBLE
                    binding.titleText.visibility = View.VISIBLE
                    binding.titleText.text = resources.getString(R.string.no_network)
                    binding.headerLayout.visibility = View.VISIBLE
                    if (view != null) {
                        view.setVisibility(View.GONE)
                    }
                    binding.progressBar.visibility = View.GONE
                } else if (binding is MapTabsBinding) {
                    binding.imageIcon.visibility = View.VISIBLE
                    binding.subtitleText.visibility = View.VISIBLE
                    binding.subtitleText.text = resources.getString(R.string.no_network)
                    binding.contentLayout.visibility = View.VISIBLE
                    binding.chipTag.visibility = View.GONE
                    binding.tabs.visibility = View.GONE
                    if (view != null) {
                        view.setVisibility(View.GONE)
                    }
                }
                clearWebData(view)
            }
        }
    }

    /**
     * The page calls these methods on a WebView background thread, not on the UI thread.
     */
    inner class MapJsBridge {
        @JavascriptInterface
        fun setParam() {
        }

        @JavascriptInterface
        fun loadSettings(): String {
            val pref = PreferenciasStore.getInstance(getContext())
            val language = pref.getLanguageCode()

            val countryCode = PaisesControlador.getInstance(getContext())
                .paisActual.isoCode
            val localesJsonSrc = pref.getVisorSettings()
            // The leading comma belongs to the fragment so that it follows lat; with zoom -1 the
            // fragment is empty.
            val z = if (zoom == -1) "" else ", \"zoom\": " + zoom
            // The variants differ only in two flags. A located view shows a marker and does not
            // centre on the country, while country mode centres and shows no marker. Locale.ROOT
            // keeps the country code's upper-casing the same in every locale.
            if (!centerCountry) {
                return "{\"coords\": { \"lon\": " + longitude + ", \"lat\": " + latitude + z + "}," +
                        "\"lang\": \"" + language + "\"," +
                        "\"country\": \"" + countryCode.uppercase(Locale.ROOT) + "\"," +
                        "\"disableEvents\": true," +
                        "\"locationMarker\": true," +
                        "\"centercountry\": false," +
                        "\"params\" : " + localesJsonSrc + "}"
            } else {
                return "{\"coords\": { \"lon\": " + longitude + ", \"lat\": " + latitude + z + "}," +
                        "\"lang\": \"" + language + "\"," +
                        "\"country\": \"" + countryCode.uppercase(Locale.ROOT) + "\"," +
                        "\"locationMarker\": false," +
                        "\"centercountry\": true," +
                        "\"disableEvents\": true," +
                        "\"params\" : " + localesJsonSrc + "}"
            }
        }
    }

    protected override fun onDraw(canvas: Canvas) {
        // The rectangle follows scrollY, so the rounded corners stay on the visible viewport
        // instead of the top of the scrolled content.
        val rect = RectF(0f, scrollY.toFloat(), width.toFloat(), (scrollY + height).toFloat())

        super.onDraw(canvas)

        val path = Path()
        // INVERSE_WINDING fills everything outside the rounded rectangle. The clear paint
        // therefore erases only the four corners, after the page has drawn, in the hardware layer
        // set in init.
        path.setFillType(Path.FillType.INVERSE_WINDING)
        path.addRoundRect(rect, cornerRadius, cornerRadius, Path.Direction.CW)

        val paint = createClearPaint()
        if (paint != null) {
            canvas.drawPath(path, paint)
        }
    }

    override fun onSizeChanged(w: Int, h: Int, ow: Int, oh: Int) {
        super.onSizeChanged(w, h, ow, oh)
    }

    /**
     * Only stored, and sent on the next loadSettings. Any value other than -1 is sent, including
     * 0.
     */
    fun setZoom(zoom: Int) {
        this.zoom = zoom
    }
}
