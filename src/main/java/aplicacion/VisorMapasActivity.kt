/*
 * Hosts a WebView map viewer and connects it to the app's stored preferences, analytics and
 * navigation drawer. In onCreate the activity picks a locality, configures the WebView, registers
 * JsBridge as the page's ExternalInterface and loads the viewer with an extra request header. The
 * page then calls loadSettings to pull units, coordinates and saved viewer params as JSON, and
 * calls setParam to push changes back. Overlay changes go through applyMap, which records
 * per-product params in PreferenciasStore and then posts a runnable to the UI thread. The two
 * FAB-hidden flags decide whether the back key goes to the page's window.onBackPressed or closes
 * the activity, and the companion functions expose private state and actions as static entry
 * points that take the activity as an argument.
 */
package aplicacion

import android.Manifest
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.text.format.DateFormat
import android.view.View
import android.webkit.ConsoleMessage
import android.webkit.JavascriptInterface
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.net.toUri
import androidx.core.view.GravityCompat

import com.google.android.material.snackbar.Snackbar
import com.obvavia.cmp.CMP

import config.LocaleManager2
import config.PaisesControlador
import config.PreferenciasStore
import config.SpainFeatureLoader

import app.ui.binding.ActivityMainBinding


import app.strings.KMDpcBwWJyeXB

import app.urls.ExternalUrlChecker

import eventos.AnalyticsTracker
import eventos.EventConfig

import androidx.webkit.WebViewCompat

import J3.rboz.YvOpZN

import localidad.CatalogoLocalidades
import localidad.Locality
import localidad.MeteoID

import mapas.TipoMapa

import org.json.JSONObject

import p5.edjQ.meuUVWFQHDH

import profile.Profile

import temas.CatalogoLogros
import temas.EnumLogro
import temas.ThemeManager

import utiles.LocationPermissionHelper
import utiles.Util

import app.preferences.PreferenceJsonUtils

import java.util.HashMap
import java.util.Locale

class VisorMapasActivity : AppCompatActivity() {
    /**
     * Assigned in onCreate before any other member reads it; the nullable views it holds (toolbar,
     * fab, drawer) exist only in some layout variants, so every access to them is null-checked.
     */
    lateinit var binding: ActivityMainBinding
    lateinit var dataStore: PreferenciasStore

    /**
     * The fragment found under R.id.wall, kept only if it is a MenuNavegador; it stays null
     * otherwise, and every use goes through a safe call.
     */
    private var menuNavegador: MenuNavegador? = null
    /**
     * Set in onCreate only on the isTablet branch and only when the locality catalog is not empty;
     * loadSettings reads it to build the marker coordinates.
     */
    private var locality: Locality? = null
    private var startTime: Long = 0
    private lateinit var eventsController: AnalyticsTracker
    private lateinit var remote: EventConfig
    /**
     * Set from the page by setFabVisibilityN and setFabVisibilityM; while either flag is true,
     * handleBackPress passes the back key to the page instead of finishing.
     */
    private var fabHiddenByWeb = false
    private var fabHiddenByPage = false
    /**
     * Starts true so that below API 29, where background location is not a separate permission, it
     * stays granted; on API 29 and above onCreate replaces it with the real grant state.
     */
    private var backgroundLocationGranted = true
    /**
     * Sent to the page as "performanceTest"; onCreate may lower it to "undefined".
     */
    private var performanceTest = "high"
    private var hurricanes = false
    /**
     * 1000.0 is the "no coordinates in the intent" value, since no real latitude or longitude can
     * reach it; loadSettings checks both fields against it before using them as the map centre.
     */
    private var latitude = 1000.0
    private var longitude = 1000.0
    private var landscape: Boolean = false
    private var profile: Profile? = null
    private var banner: Boolean = false

    /**
     * The base context is wrapped with the locale stored in preferences before super receives it,
     * so resources loaded from then on use the app language; split-compat install runs after the
     * base context is attached.
     */
    override fun attachBaseContext(newBase: Context) {
        LocaleManager2.getInstance().also { lm ->
            super.attachBaseContext(
                lm.wrapContext(newBase, PreferenciasStore.getInstance(newBase))
            )
            lm.installSplitCompatFor(this)
        }
    }

    /**
     * Enabled from creation and registered in onCreate; handleBackPress removes it right before
     * finishing, and onDestroy removes it as well.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            handleBackPress()
        }
    }

    /**
     * Only turns false into true, so a permission revoked while the activity is running is not
     * reflected here.
     */
    private fun updateBackgroundLocationPermission() {
        if (!backgroundLocationGranted && LocationPermissionHelper.isPermissionGranted(
                this,
                Manifest.permission.ACCESS_BACKGROUND_LOCATION
            )
        ) {
            backgroundLocationGranted = true
        }
    }

    fun getLocality(): Locality? {
        return locality
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        dataStore = PreferenciasStore.getInstance(this)
        // A boolean resource that differs between layout configurations; when false the activity
        // is locked to portrait, and the same value later decides performanceTest and the
        // landscape flag.
        val showMenuOnLandscape: Boolean = Util.readBooleanResource(this)
        if (!showMenuOnLandscape) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        profile = Profile.getInstance(this)
        val extras = intent.extras

        hurricanes = intent.getBooleanExtra("huracanes", false)
        latitude = intent.getDoubleExtra("latitud", 1000.0)
        longitude = intent.getDoubleExtra("longitud", 1000.0)
        val themeManager: ThemeManager = ThemeManager.getInstance(this)
        setTheme(
            themeManager.currentTheme
                .getEntryForLevel(0)
                .theme
        )
        eventsController = AnalyticsTracker.getInstance(this)
        remote = EventConfig.getInstance()
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val fm = getSupportFragmentManager()
        val fragment = fm.findFragmentById(R.id.wall)
        if (fragment is MenuNavegador) {
            menuNavegador = fragment
        }
        // True only when the resource allows the landscape menu and the current orientation really
        // is landscape; landscape gets toolbar navigation, while portrait wires the FAB.
        landscape = Util.readBooleanResource(this)
                && resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE

        if (landscape) {
            if (binding.toolbar != null) {
                setSupportActionBar(binding.toolbar)
                binding.toolbar?.setNavigationOnClickListener(VisorMapasClickListener(this))
            }
        } else {
            binding.fab?.setOnClickListener(VisorMapasSecondClickListener(this))
        }
        menuNavegador?.updateMenuSection()
        val device = Util
        if (device.isTablet(this)) {
            binding.menuIcon.visibility = View.GONE

            var meteoID: MeteoID? = null

            // Obtenemos de los datos de entrada, el meteoId de la localidad seleccionada
            if (extras != null) {
                meteoID = extras.getSerializable("meteo_id") as MeteoID?
            }
            // Reduces to "resource is true, or the SDK is at most API 26". For example, SDK 26
            // with the resource false gives "undefined", and SDK 30 with it false keeps "high".
            if (showMenuOnLandscape || (!showMenuOnLandscape && Build.VERSION.SDK_INT <= Build.VERSION_CODES.O)) {
                performanceTest = "undefined"
            }

            val catalogoLocalidades = CatalogoLocalidades.getInstance(this)

            // With a meteo_id extra that is still in the catalog, that locality is used; otherwise
            // the first entry of the ordered list is used. The isEmpty check keeps index 0 from
            // failing on an empty catalog.
            if (!catalogoLocalidades.isEmpty) {
                if (meteoID != null && catalogoLocalidades.getLocalidad(meteoID) != null) {
                    locality = catalogoLocalidades.getLocalidad(meteoID)
                } else {
                    locality = catalogoLocalidades.getLocalidadesOrdered()[0]
                }
            }
            val paisesControlador = PaisesControlador.getInstance(this)
            val countryConfig = paisesControlador.getPaisActual()

            if (binding.fab == null) {
                if (binding.fab != null) {
                    binding.fab?.visibility = View.GONE
                }
            }

            val logros = CatalogoLogros.getInstance(this)

            val statsMethod = logros?.getByEnum(EnumLogro.EXPERT)
            // Runs only while EXPERT has 0 points and the logro02Mapas flag is unset; setting that
            // flag afterwards makes this block award progress once. Countries with radar add 3 to
            // progress (and also mark logro02Radares), others add 2.
            if (statsMethod != null && statsMethod.points == 0L) {
                if (!dataStore.logro02Mapas) {
                    if (countryConfig.radar) {
                        dataStore.logro02Radares = true
                        logros?.updateProgress(
                            this,
                            EnumLogro.EXPERT,
                            statsMethod.progress + 3
                        )
                    } else {
                        logros?.updateProgress(
                            this,
                            EnumLogro.EXPERT,
                            statsMethod.progress + 2
                        )
                    }

                    dataStore.logro02Mapas = true
                    dataStore.logro02Satelites = true
                }
            }

            startTime = System.currentTimeMillis()

            // The renderer priority is bound and waived when the view is not visible; caching is
            // disabled here, and the cache is also cleared in onPause and after each page load.
            binding.navHeader.webView2.settings.setRenderPriority(WebSettings.RenderPriority.HIGH)
            binding.navHeader.webView2.setRendererPriorityPolicy(WebView.RENDERER_PRIORITY_BOUND, true)
            binding.navHeader.webView2.settings.javaScriptEnabled = true
            binding.navHeader.webView2.settings.setEnableSmoothTransition(true)
            binding.navHeader.webView2.setLayerType(View.LAYER_TYPE_HARDWARE, null)
            binding.navHeader.webView2.settings.cacheMode = WebSettings.LOAD_NO_CACHE
            binding.navHeader.webView2.settings.domStorageEnabled = true
            binding.navHeader.webView2.settings.useWideViewPort = true
            binding.navHeader.webView2.settings.loadWithOverviewMode = true
            binding.navHeader.webView2.webChromeClient = WebChromeLogClient()
            binding.navHeader.webView2.webViewClient = MapWebViewClient()
            // The page reaches JsBridge as window.ExternalInterface; its methods are called on a
            // WebView thread, not the UI thread, which is why setParam posts UI work through
            // runOnUiThread.
            binding.navHeader.webView2.addJavascriptInterface(JsBridge(), "ExternalInterface")

            // The provider check only runs when remote.isHuaweiWear() returns true. The matching
            // update dialog appears only when isMajorVersionAbove90 is false, and the
            // "com.huawei.webview" branch does nothing. versionName!! throws if the package
            // reports no version name.
            val webViewPackage = WebViewCompat.getCurrentWebViewPackage(this)
            if (webViewPackage != null) {
                if (remote.isHuaweiWear()) {
                    when (webViewPackage.packageName) {
                        YvOpZN.hJOKwKQrbRIt -> showWebViewUpdateDialog(
                            device.isMajorVersionAbove90(
                                webViewPackage.versionName!!
                            )
                        )
                        "com.android.chrome" -> showChromeUpdateDialog(
                            device.isMajorVersionAbove90(
                                webViewPackage.versionName!!
                            )
                        )
                        "com.huawei.webview" -> {
                        }
                    }
                }
            }
        } else {
            binding.menuIcon.visibility = View.VISIBLE
            val message = R.string.error_mapas
            Snackbar.make(binding.root, message, Snackbar.LENGTH_LONG).show()
        }

        // The viewer is loaded only on the same isTablet branch that configured the WebView; on
        // the other branch the error snackbar is shown instead.
        if (device.isTablet(this)) {
            val headers = HashMap<String, String>(1)
            // For example, on API 34 this sends "Android
            // 34;751/8.8.2/pro/valdevio.tiempo(adoff)".
            headers["obvavia"] =
                "Android " + Build.VERSION.SDK_INT.toString() + ";751/" +
                        "8.8.2_pro".replace("_", "/") + "/valdevio.tiempo(adoff)"
            binding.navHeader.webView2.loadUrl("https://viewer.example/app/viewer/", headers)
        }

        // Registered with this activity as lifecycle owner, so the dispatcher only calls it while
        // the activity is at least started.
        onBackPressedDispatcher.addCallback(this, backPressedCallback)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            backgroundLocationGranted = LocationPermissionHelper.isPermissionGranted(
                this,
                Manifest.permission.ACCESS_BACKGROUND_LOCATION
            )
        }

        // Loads the "forecast" feature with the user's current ad-consent selection from CMP.
        SpainFeatureLoader.getInstance().loadFeature(
            this,
            CMP.getInstance(this).getCmpUserSelectionForAds(),
            "forecast",
        )
    }

    private fun ignoreWebViewDialog(dialogI: DialogInterface) {

    }

    /**
     * The flag is the result of isMajorVersionAbove90; nothing is shown when it is true. The
     * negative button is given a VisorMapasCheckListener, and cancelling calls
     * ignoreWebViewDialog.
     */
    private fun showWebViewUpdateDialog(isGMSMinor: Boolean) {
        if (!isGMSMinor) { // No está actualizado.
            val mensaje = String.format(
                resources.getString(R.string.sd_webview),
                "WebView"
            )
            val links = String.format(resources.getString(R.string.updateWebview), "WebView")
            val botón = resources.getString(R.string.update_webview) + " WebView"

            val alertDialogBuilder: AlertDialog.Builder = AlertDialog.Builder(this)
            alertDialogBuilder.setTitle(mensaje)
            alertDialogBuilder.setMessage(links)
            alertDialogBuilder.setOnCancelListener { dialogI -> ignoreWebViewDialog(dialogI) }
            alertDialogBuilder.setNegativeButton(botón, VisorMapasCheckListener(this))
            alertDialogBuilder.show()
        }
    }

    private fun ignoreChromeDialog(dialogI: DialogInterface) {

    }

    /**
     * Same as the WebView dialog but worded for Chrome; the button is given a
     * VisorMapasDialogClickListener, and cancelling calls ignoreChromeDialog.
     */
    private fun showChromeUpdateDialog(isGMSMinor: Boolean) {
        if (!isGMSMinor) { // No está actualizado.
            val mensaje = String.format(
                resources.getString(R.string.sd_webview),
                "Chrome"
            )
            val links = String.format(resources.getString(R.string.updateWebview), "Chrome")
            val botón = resources.getString(R.string.update_webview) + " Chrome"

            val alertDialogBuilder = AlertDialog.Builder(this)
            alertDialogBuilder.setTitle(mensaje)
            alertDialogBuilder.setMessage(links)
            alertDialogBuilder.setOnCancelListener { dialogI -> ignoreChromeDialog(dialogI) }
            alertDialogBuilder.setNegativeButton(botón, VisorMapasDialogClickListener(this))
            alertDialogBuilder.show()
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        // The WebView is destroyed after super.onDestroy; the JavaScript bridge and any pending
        // page work go away with it.
        binding.navHeader.webView2.destroy()
        backPressedCallback.remove()
    }

    override fun onPause() {
        super.onPause()
        binding.navHeader.webView2.clearCache(true)
    }

    /**
     * The fragment is looked up again instead of using the cached field, so whatever fragment is
     * in R.id.wall right now receives the result; the background-location flag is refreshed
     * afterwards.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>, grantResults: IntArray,
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        val fm = supportFragmentManager
        val fragment = fm.findFragmentById(R.id.wall)
        val menuNavegador = if (fragment is MenuNavegador) fragment else null
        menuNavegador?.onRequestPermissionsResult(requestCode, grantResults)
        updateBackgroundLocationPermission()
    }

    override fun onResume() {
        super.onResume()
        eventsController.logDaysSinceInstall(this)
    }

    /**
     * Back handling goes in a fixed order: an open drawer is closed first, then an open web panel
     * gets the key, and only then does the activity finish.
     */
    private fun handleBackPress() {
        if (binding.drawer != null && binding.drawer!!.isDrawerOpen(GravityCompat.START)) {
            binding.drawer!!.closeDrawer(GravityCompat.START)
            return
        }
        if (fabHiddenByWeb || fabHiddenByPage) {
            // La web gestiona el botón atrás mientras tiene un panel abierto
            binding.navHeader.webView2?.evaluateJavascript(
                "(function() { window.onBackPressed()}) ()",
                null
            )
        } else {
            // Removing the callback before finish stops any later back event from being routed
            // back into this handler.
            backPressedCallback.remove()
            finish()
        }
    }

    /**
     * Opening the drawer also logs a secondary view named after the active product.
     */
    private fun onMenuButtonClicked() {
        if (binding.drawer != null) {
            binding.drawer!!.openDrawer(GravityCompat.START)

            val steps = dataStore.visorParams

            // visorParams is searched as a raw string, and "warnings" is checked before "radar"
            // and "satellite". For example, params that contain both "radar" and "warnings" log
            // "maps_alerts". loadSettings checks in a different order: radar, then satellite, then
            // warnings.
            val key: String = when {
                steps.contains("warnings") -> "alerts"
                steps.contains("radar") -> "radar"
                steps.contains("satellite") -> "satellite"
                else -> "maps"
            }

            val event = "maps_$key"

            eventsController.trackSecondaryView(event, "menu")
        }
    }

    /**
     * Only delegates to the default handler, so console messages are not treated as consumed.
     */
    inner class WebChromeLogClient : WebChromeClient() {
        override fun onConsoleMessage(consoleMessage: ConsoleMessage?): Boolean {
            return super.onConsoleMessage(consoleMessage)
        }
    }

    /**
     * Clears the cache after every finished page load and keeps all navigation out of the WebView.
     */
    inner class MapWebViewClient : WebViewClient() {
        private fun clearWebCache(view: WebView?) {
            binding.navHeader.webView2.clearCache(true)
        }

        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            this.clearWebCache(view)
        }

        /**
         * URLs that ExternalUrlChecker treats as internal are ignored; other URLs open in a new
         * task, and only when some app can handle them, so an unresolvable link does nothing.
         */
        private fun openExternalUrl(s: String) {
            if (!ExternalUrlChecker.getInstance().isInternalUrl(s)) {
                val intent = Intent(
                    Intent.ACTION_VIEW,
                    s.toUri()
                )
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                if (intent.resolveActivity(packageManager) != null) {
                    startActivity(intent)
                }
            }
        }

        /**
         * Returning true for every request means the WebView never navigates away from the viewer
         * by itself. The String overload below covers platforms that still call the older
         * callback.
         */
        override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest?): Boolean {
            if (request != null) {
                openExternalUrl(request.url.toString())
            }
            return true
        }

        override fun shouldOverrideUrlLoading(view: WebView, url: String?): Boolean {
            if (url != null) {
                openExternalUrl(url)
            }
            return true
        }
    }

    inner class JsBridge {
        @JavascriptInterface
        fun loadSettings(): String {
            // Each stored unit preference is an index into the matching enum's entries; an index
            // outside the range throws here and aborts the call from the page.
            val precipitacion = PaisesControlador.Precipitacion.entries[dataStore.unidadPrecipitacion]
            val temperatura = PaisesControlador.Temperatura.entries[dataStore.unidadTemperatura]
            val viento = PaisesControlador.Viento.entries[dataStore.unidadViento]
            val presion = PaisesControlador.Presion.entries[dataStore.unidadPresion]
            val distancia = PaisesControlador.AlturaDistancia.entries[dataStore.unidadDistancia]
            val language = dataStore.languageCode
            // The page's "firstTime" is the inverse of isVisitaMapa, and the stored flag is set on
            // the first call. So the first call sends true and later calls send false.
            val firstTime = dataStore.isVisitaMapa
            val invFistTime = !firstTime
            val pais = PaisesControlador.getInstance(this@VisorMapasActivity)
            val paisActual = pais.getPaisActual()
            val countryCode = paisActual.isoCode
            if (!firstTime) {
                dataStore.isVisitaMapa = true
            }
            val longitude: Double
            val latitude: Double
            // With no locality, -1.0 is used for both values, and the coords block below is
            // skipped.
            if (locality != null) {
                longitude = locality!!.longitud
                latitude = locality!!.latitud
            } else {
                longitude = -1.0
                latitude = -1.0
            }
            val longitudeOption: Float
            val latitudeOption: Float
            // Centre coordinates from the intent win only when both differ from 1000.0; otherwise
            // the centre is the locality. For example, an intent with latitud 40.4 and longitud
            // -3.7 centres there while the marker stays on the locality.
            if (this@VisorMapasActivity.longitude != 1000.0 && this@VisorMapasActivity.latitude != 1000.0) {
                longitudeOption = this@VisorMapasActivity.longitude.toFloat()
                latitudeOption = this@VisorMapasActivity.latitude.toFloat()
            } else {
                longitudeOption = longitude.toFloat()
                latitudeOption = latitude.toFloat()
            }

            val Is12HourFormat = !DateFormat.is24HourFormat(this@VisorMapasActivity)

            dataStore.isVisitaRegistrada

            // Creamos el paquete JSON con los datos de configuracion
            val settings = JSONObject()
            settings.put("windUnit", viento)
            settings.put("tempUnit", temperatura)
            settings.put("rainUnit", precipitacion)
            settings.put("pressureUnit", presion)
            settings.put("lenghtUnit", distancia)
            settings.put("hideHeader", false)
            // The marker, the centre at zoom 6 and locationMarker are sent only when neither
            // locality coordinate equals -1.0.
            if (longitude != -1.0 && latitude != -1.0) {
                settings.put("coords", JSONObject().put("lon", longitude).put("lat", latitude))
                settings.put(
                    "centercoords",
                    JSONObject().put("lon", longitudeOption).put("lat", latitudeOption)
                        .put("zoom", 6)
                )
                settings.put("locationMarker", true)
            }
            settings.put("lang", language)
            // Locale.ROOT keeps the uppercasing independent of the device language.
            settings.put("country", countryCode.uppercase(Locale.ROOT))
            settings.put("firstTime", invFistTime)
            settings.put("banner", isBannerEnabled())
            settings.put("performanceTest", performanceTest)
            settings.put("is12hFormat", Is12HourFormat)
            settings.put("hurricanes", hurricanes)
            settings.put("premium", true)

            // The saved viewer params are parsed back into a JSON object, so a stored string that
            // is not valid JSON makes JSONObject throw.
            settings.put("params", JSONObject(dataStore.visorParams))

            // Logs one screen view per settings load; "radar" is checked first, then "satellite",
            // then "warnings", with "maps_maps" as the fallback.
            if (dataStore.visorParams.contains("radar")) {
                eventsController.trackScreenView("maps_radar", "radar")
            } else if (dataStore.visorParams.contains("satellite")) {
                eventsController.trackScreenView("maps_satellite", "satellite")
            } else if (dataStore.visorParams.contains("warnings")) {
                eventsController.trackScreenView(KMDpcBwWJyeXB.VDulZJOz, "alerts")
            } else {
                eventsController.trackScreenView("maps_maps", "maps")
            }

            return settings.toString()
        }

        /**
         * The "map" and default branches force paramId and paramValue non-null, so a null from the
         * page throws there. The openLegend, openMenus and premiumOverlay branches post runnables
         * to the UI thread because bridge calls arrive on a background thread.
         */
        @JavascriptInterface
        fun setParam(paramId: String?, paramValue: String?) {
            when (paramId) {
                "overlay" -> applyMap(paramValue)
                "map" -> PreferenceJsonUtils.putMapParam(dataStore, paramId!!, paramValue!!)
                "openLegend" -> runOnUiThread(VisorMapasRunnable2(paramValue, this@VisorMapasActivity))
                "openMenus" -> runOnUiThread(VisorMapasTitleRunnable(paramValue, this@VisorMapasActivity))
                "premiumOverlay" -> runOnUiThread(VisorMapasSecondRunnable(this@VisorMapasActivity))
                else -> PreferenceJsonUtils.putEventParam(eventsController, dataStore, paramId!!, paramValue!!)
            }
        }
    }

    /**
     * Runs on the bridge thread. The chosen type's value is saved as tipoMapa before anything
     * else, and the UI runnable is posted only after the preference updates.
     */
    private fun applyMap(paramValue: String?) {
        val type = TipoMapa.fromType(paramValue).also {
            dataStore.tipoMapa = it.value
        }
        // Branches are tried in order: exactly 1000 is radar, 2000 and above is satellite, exactly
        // 777 is warnings, and every other value counts as maps. For example, 2003 takes the
        // satellite branch and 5 takes the maps branch.
        when (type.value) {
            1000 -> { // radar
                PreferenceJsonUtils.putEventParam(eventsController, dataStore, "product", "radar")
                PreferenceJsonUtils.putEventParam(eventsController, dataStore, "overlay", "radar")
                // Each branch follows the same pattern: it restores the "map" value last saved for
                // this product ("" if there was none) into the event params, then saves the
                // current visorParams as this product's latest state.
                val ficha1 = JSONObject(dataStore.visorParamsUltimoRadar)
                val ficha2 = ficha1.optString("map", "")
                PreferenceJsonUtils.putEventParam(eventsController, dataStore, "map", ficha2)
                dataStore.visorParamsUltimoRadar = JSONObject(dataStore.visorParams).toString()
            }
            in 2000..Int.MAX_VALUE -> { // satélites
                PreferenceJsonUtils.putEventParam(eventsController, dataStore, "product", "satellite")
                PreferenceJsonUtils.putEventParam(eventsController, dataStore, "overlay", type.type)
                val ficha1 = JSONObject(dataStore.visorParamsUltimoSatelite)
                val ficha2 = ficha1.optString("map", "")
                PreferenceJsonUtils.putEventParam(eventsController, dataStore, "map", ficha2)
                dataStore.visorParamsUltimoSatelite = JSONObject(dataStore.visorParams).toString()
            }
            777 -> { // avisos
                PreferenceJsonUtils.putEventParam(eventsController, dataStore, "product", meuUVWFQHDH.AHJhVNgdrBh)
                PreferenceJsonUtils.putEventParam(eventsController, dataStore, "overlay", "warnings")
                val ficha1 = JSONObject(dataStore.visorParamsUltimoWarnings)
                val ficha2 = ficha1.optString("map", "")
                PreferenceJsonUtils.putEventParam(eventsController, dataStore, "map", ficha2)
                dataStore.visorParamsUltimoWarnings = JSONObject(dataStore.visorParams).toString()
            }
            else -> { // mapas
                PreferenceJsonUtils.putEventParam(eventsController, dataStore, "product", "mapa")
                PreferenceJsonUtils.putEventParam(eventsController, dataStore, "overlay", type.type)
                var ficha1 = JSONObject(dataStore.visorParamsUltimoMapa)
                var ficha2 = ficha1.optString(
                    "map",
                    ""
                )
                PreferenceJsonUtils.putEventParam(eventsController, dataStore, "map", ficha2)
                dataStore.visorParamsUltimoMapa = JSONObject(dataStore.visorParams).toString()
            }
        }
        runOnUiThread(VisorMapasRunnable(this))
    }

    /** Realiza el refresco del mapa
     * */
    fun reloadMap() {
        binding.navHeader.webView2.reload()
    }

    /**
     * Returns the banner field, which starts false; loadSettings sends this value as "banner".
     */
    fun isBannerEnabled(): Boolean {
        return banner
    }

    /** Opens the store page of [pkg] and closes the update dialog. */
    private fun openStoreAndDismiss(pkg: String, dialogI: DialogInterface) {
        val uri = "https://play.google.com/store/apps/details?id=$pkg".toUri()
        val intent = Intent(Intent.ACTION_VIEW, uri)
        if (intent.resolveActivity(packageManager) != null) {
            startActivity(intent)
        }
        // The dialog is dismissed whether or not a store app could handle the link.
        dialogI.dismiss()
    }

    companion object {
        @JvmStatic
        fun onBackClicked(activity: VisorMapasActivity, view: View) {
            // Calls the callback's handler directly, so the same drawer, web-panel and finish
            // order applies as for the system back key.
            activity.backPressedCallback.handleOnBackPressed()
        }

        @JvmStatic
        fun onWebViewUpdateClicked(activity: VisorMapasActivity, di: DialogInterface, i: Int) {
            activity.openStoreAndDismiss("com.google.android.webview", di)
        }

        @JvmStatic
        fun onChromeUpdateClicked(activity: VisorMapasActivity, di: DialogInterface, i: Int) {
            activity.openStoreAndDismiss("com.android.chrome", di)
        }

        @JvmStatic
        fun refreshMenu(activity: VisorMapasActivity) {
            activity.menuNavegador?.updateMenuSection()
        }

        @JvmStatic
        fun setFabVisibilityN(isInvisible: String?, activity: VisorMapasActivity) {
            // isInvisible = viene true o false del javascript como String
            if (isInvisible == "true") {
                activity.fabHiddenByWeb = true
                if (activity.binding.fab != null) {
                    activity.binding.fab?.visibility = View.GONE
                }
            } else {
                activity.fabHiddenByWeb = false
                if (activity.binding.fab != null) {
                    activity.binding.fab?.visibility = View.VISIBLE
                }
            }
        }

        @JvmStatic
        fun setFabVisibilityM(isInvisible: String?, activity: VisorMapasActivity) {
            // isInvisible = viene true o false del javascript como String
            if (isInvisible == "true") {
                activity.fabHiddenByPage = true
                if (activity.binding.fab != null) {
                    activity.binding.fab?.visibility = View.GONE
                }
            } else {
                activity.fabHiddenByPage = false
                if (activity.binding.fab != null) {
                    activity.binding.fab?.visibility = View.VISIBLE
                }
            }
        }

        @JvmStatic
        fun onPremiumClicked(activity: VisorMapasActivity) {
            val context = activity as Context

            val builder = AlertDialog.Builder(context).setTitle(R.string.premium_functionality)
                .setMessage(R.string.premium_dialog_body)
                .setPositiveButton(R.string.aceptar, VisorMapasDialogClickListener2(activity))
            builder.show()
        }

        @JvmStatic
        fun onPremiumConfirmed(activity: VisorMapasActivity, dialogInterface: DialogInterface, i: Int) {
            activity.intent = Intent(activity.baseContext, PremiumActivity::class.java)
            val intent = activity.intent
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            activity.startActivity(activity.intent)
        }

        @JvmStatic
        fun onMenuButtonClicked(activity: VisorMapasActivity, view: View) {
            activity.onMenuButtonClicked()
        }
    }
}
