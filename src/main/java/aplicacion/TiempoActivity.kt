/*
 * Hosts the app's main screen and drives its startup. onCreate applies the saved theme, inflates a
 * single frame container and either shows the forecast fragment at once or runs inicializa.
 * inicializa starts the license check, and licenciado continues from there: it either shows the
 * consent dialog, whose callbacks end in finalizarTerminos, or goes straight to compruebaInicio.
 * compruebaInicio picks the welcome screen, the locality search or lanzaApp. lanzaApp reads the
 * launching intent into pending flags, a deep link and a news id, opens at most one target screen
 * through navegacion with a request code, and then shows the forecast. Each screen returns into
 * onResult, which resumes ads, applies unit or theme changes and refreshes data; most of the state
 * is shared between these steps through the activity's fields and the PreferenciasStore singleton.
 */
package aplicacion

import B3.aJfL.CczNMb
import ads.AdsInitializer
import alertas.AlertLocalityLists
import alertas.AlertPopup
import alertas.AlertasViewModel
import android.Manifest
import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.drawable.Animatable
import android.location.Location
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.webkit.WebView
import android.widget.ImageView
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResult
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.GravityCompat
import valdevio.tiempo.R
import app.license.LicenseChecker
import com.bumptech.glide.request.Kuq.quRZGRSGRb
import com.dailymotion.player.android.sdk.consent.ConsentManager
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.firebase.installations.FirebaseInstallations
import com.obvavia.cmp.CMP
import com.obvavia.cmp.ui.CMPActivityCallback
import com.obvavia.cmp.ui.CMPDialogCallback
import com.obvavia.cmp.ui.CMPProCallback
import com.obvavia.cmp.ui.webview.CMPAaSWebView
import com.obvavia.cmp.util.CMPPreferences
import com.obvavia.cmp.webview.CMPPropertyCallback
import com.obvavia.cmp.webview.CMPSubscribeCallback
import com.obvavia.datoskit.pred.api.PredResponse
import com.obvavia.datoskit.retrofit.RetrofitTags
import com.obvavia.datoskit.warn.api.WarnResponse
import config.AndroidStore
import config.InAppUpdater
import config.LocaleManager2
import config.PaisesControlador
import config.PopupController
import config.PopupCycle
import config.PopupHolder
import config.PostUpdateConfig
import config.PreferenciasStore
import config.Rating
import config.RatingManager
import config.ValoracionTipo
import app.contextlisteners.Er.XAlSskYcKepVHx
import app.ui.binding.ButtonRowBinding
import app.ui.binding.ProgressItemBinding
import app.urls.DeepLinkResolver
import deepLink.ResultDeepLink
import deepLink.TypeDeepLink
import eventos.AnalyticsTracker
import eventos.EventConfig
import app.ui.ContextHolder
import home.HomeDataViewModel
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import localidad.CatalogoLocalidades
import localidad.Locality
import localidad.MeteoID
import notificaciones.NoticeTemp
import notificaciones.NoticeType
import notificaciones.NotificationChannels
import notificaciones.NotificationScheduler
import app.wear.NotificationPermissionDialog
import prediccion.ForecastCallback
import prediccion.ForecastController
import profile.Profile
import requests.VersionChecker
import temas.CatalogoLogros
import temas.EnumLogro
import temas.ThemeManager
import utiles.ActivityResultHelper
import utiles.LocationPermissionHelper
import utiles.InAppReviewHelper
import utiles.Share
import utiles.Util
import widgets.CatalogoWidgets
import widgets.NewsImageCache

/**
 * Results of screens started through navegacion come back in onResult with the request code they
 * were launched with, and the consent flow reports back through the CMP callbacks overridden
 * further down.
 */
class TiempoActivity : AppCompatActivity(),
    ActivityResultHelper.ResultCallback,
    alertas.AlertDialogListener,
    CMPDialogCallback,
    CMPActivityCallback,
    CMPProCallback,
    CMPSubscribeCallback,
    CMPPropertyCallback {

    /**
     * Its frameContainer is the single host into which the welcome, search and forecast fragments
     * are swapped.
     */
    lateinit var binding: ProgressItemBinding
    /**
     * Resolved from the stored current locality id on each resume, but only while the catalog has
     * entries. onNotificationPermissionResult requires it to be non-null, because it stores that
     * locality's id for notifications.
     */
    var currentLocality: Locality? = null
    private var pageLoaded = false
    private lateinit var remote: EventConfig
    /**
     * Computed once in inicializa and consumed by the first compruebaInicio call, which then shows
     * the welcome screen instead of the app.
     */
    private var needsLocaleSwitch: Boolean = false
    /**
     * Kept so that licenciado creates the consent dialog only once, and so that finalizarTerminos
     * and onDestroy can hide it.
     */
    private var consentWebView: CMPAaSWebView? = null
    private var onResumeJob: Job? = null
    private var onCreateJob: Job? = null
    private lateinit var profile: Profile
    /**
     * Rebuilt off the main thread on every resume and released in onDestroy.
     */
    private var cmpHelper: ContextHolder? = null
    /**
     * Holds the LicenseChecker created by initLicencia so that onDestroy can release it.
     */
    private var backgroundLocationChecker: LicenseChecker? = null

    /**
     * True from onResume until onStop. The widget-update receiver also clears it after its toast,
     * so that toast appears at most once per resume.
     */
    private var resumed = false
    /**
     * Written into the saved state under "giro"; nothing in this class changes it from "0".
     */
    private var orientation: String = "0"

    /**
     * Prevents registraReceptorWidgets from registering a second receiver; the lifecycle observer
     * resets it on destroy.
     */
    private var receiverRegistered = false
    /**
     * Ensures the launcher entry is tracked once per activity instance, even if compruebaIntents
     * runs again.
     */
    private var intentsProcessed = false
    /**
     * The launch data URI captured in inicializa; a non-empty value rules out the Arabic/Croatian
     * locale-switch case.
     */
    private var intentData = ""
    /**
     * Cleared when a manual screen event is logged on resume.
     */
    var popupPending = false
    /**
     * The pending flags are set by compruebaIntents and consumed by handlePendingActions, which
     * acts on only the first set flag per call; the others stay set.
     */
    private var alertsPending = false
    private var forecastPending = false
    private var radarPending = false
    private var mapPending = false
    private var videosPending = false
    /**
     * -1 means no news to open, 0 opens the news section with no article, and a positive value is
     * passed on as "id_noticia".
     */
    private var noticiaId = -1
    private var referrer = ""
    /**
     * When non-empty, handlePendingActions opens the article screen for this URL instead of the
     * news list.
     */
    private var articleUrl = ""
    var widgetId: Int = -1
    /**
     * Comes from the "result_dl" extra or from the intent's data URI. It is dispatched once by
     * handlePendingActions and then set back to null. While it is set, lanzaApp does not replace
     * the stored current locality with the first ordered one.
     */
    var deepLink: ResultDeepLink? = null
    var tiempoFragment: TiempoFragment? = null
    private var buscadorFragment: BuscadorFragment? = null
    var eventName: String = ""
    /**
     * subtitle, locationName and city double as the missing-locality form's locality, comment and
     * country fields through the accessors at the end of the class.
     */
    var subtitle: String = ""
    var locationName: String = ""
    var city: String = ""
    /**
     * Also serves as the location field of that feedback form.
     */
    var location: Location? = null
    /**
     * Created in onCreate. Every launch through it carries a request code that comes back
     * unchanged in onResult.
     */
    lateinit var navegacion: ActivityResultHelper
    /**
     * Dismissed and cleared in onDestroy so the dialog window is not kept after the activity is
     * gone.
     */
    private var ratingDialog: AlertDialog? = null
    /**
     * Passed to every PopupController that lanzaPopup creates.
     */
    private var secondDialog: AlertDialog? = null
    private lateinit var dataStore: PreferenciasStore
    private lateinit var localidades: CatalogoLocalidades
    /**
     * Set in onCreate; the rating handlers dereference it with !!, so they must only run after
     * onCreate.
     */
    private var ratingManager: RatingManager? = null
    /**
     * While true, muestraValoracion shows no dialog and only sets the remaining counter to 1.
     */
    private var dialogShowing = false
    /**
     * While a location request is in progress, a denied permission does not send the search back
     * to its manual mode.
     */
    var askingLocation = false
    /**
     * Filled from the "manda_evento" extra of the intent or of a returned result; the next
     * onResume logs one screen view and empties it.
     */
    private var manualEvent = ""
    private var isLargeScreen = false

    private lateinit var eventsController: AnalyticsTracker
    /**
     * Null on a fresh start, and only then does compruebaIntents track a launcher entry.
     */
    private var savedInstanceBundle: Bundle? = null

    /**
     * A snapshot taken in onCreate. The settings-screen callback compares against it so the
     * enabling is logged and applied only once.
     */
    private var notificationsEnabled = false
    /**
     * Starts true and is read from the permission only on API 29 and later; afterwards it can only
     * change from false to true.
     */
    private var backgroundLocationGranted = true

    /**
     * Registered as a field initializer so that registration happens before the activity is
     * started, as the Activity Result API requires.
     */
    val launcherPermission = registerForActivityResult(androidx.activity.result.contract.ActivityResultContracts.RequestPermission()) {
        onNotificationPermissionResult(it)
    }

    /**
     * Receives the return from the system notification settings screen.
     */
    val launcherIntent = registerForActivityResult(androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult()) {
        onNotificationSettingsResult(it)
    }

    /**
     * Receives the result of the in-app update flow, which is forwarded to the navigator menu as
     * request 5454.
     */
    val launcherIntentSender = registerForActivityResult(androidx.activity.result.contract.ActivityResultContracts.StartIntentSenderForResult()) {
        onUpdateResult(it)
    }

    /**
     * Dismisses both dialogs so their windows are not left behind, cancels the coroutine jobs,
     * releases the helpers and hides the consent dialog. It then calls the fragments' onDestroy
     * and drops both references, so the next muestraTiempo or muestraBuscador creates new
     * instances.
     */
    override fun onDestroy() {
        super.onDestroy()
        ratingDialog?.dismiss()
        ratingDialog = null
        secondDialog?.dismiss()
        secondDialog = null
        onResumeJob?.cancel()
        onResumeJob = null
        onCreateJob?.cancel()
        onCreateJob = null
        cmpHelper?.release()
        cmpHelper = null
        backgroundLocationChecker?.release()
        consentWebView?.hideConsentDialog()
        tiempoFragment?.onDestroy()
        buscadorFragment?.onDestroy()
        tiempoFragment = null
        buscadorFragment = null
    }

    override fun onResume() {
        super.onResume()
        // The user properties are refreshed on every resume, so they follow changes made on other
        // screens.
        eventsController.setUserProperty("live", dataStore.isLive().toString())
        eventsController.setUserProperty("num_locations", localidades.count.toString())
        // Each resume builds a new ContextHolder on the IO dispatcher; the job handle is kept so
        // that onDestroy can cancel it.
        onResumeJob = CoroutineScope(Dispatchers.IO).launch {
            cmpHelper = ContextHolder(this@TiempoActivity)
            cmpHelper!!.handleEvent(null, null, null)
        }
        val extras = intent.extras
        // A "manda_evento" extra is moved into manualEvent and removed from the extras, so it is
        // logged only once per delivery.
        val manda = extras?.getString("manda_evento", "") ?: ""
        if (manda.isNotEmpty()) {
            manualEvent = manda
            extras?.remove("manda_evento")
        }
        // Example: with 3 saved localities, the screen view is logged with the label
        // "localidad_3".
        if (manualEvent.isNotEmpty()) {
            eventsController.trackScreenView("localidad_localidad", "localidad", "localidad_${localidades.count}")
            popupPending = false
            manualEvent = ""
        }
        // A "home" extra equal to 1 returns the pager to its first page; the extra is removed so
        // the next resume does not jump again.
        if (intent.extras?.getInt("home", 0) == 1) {
            irAInicio()
            intent.removeExtra("home")
        }
        tiempoFragment?.onActivityResumed()
        resumed = true
        CoroutineScope(Dispatchers.IO).launch {
            dataStore.registraAcceso()
            Util.onAppResumed(this@TiempoActivity)
        }
        eventsController.logDaysSinceInstall(this)
        // A switch to premium clears both change flags and recreates the activity so the new state
        // is applied from the start. The return skips the rest of this resume, because the
        // activity is about to be rebuilt.
        if (dataStore.isPremium() && dataStore.isCambioPremium()) {
            dataStore.setCambioPremium(false)
            dataStore.setCambioTema(false)
            recreate()
            return
        }
        // With an empty catalog the previous currentLocality is kept.
        val current = dataStore.getLocalidadActual()
        if (localidades.count > 0) {
            currentLocality = localidades.getLocalidad(current)
        }
        // The TRUSTUS achievement advances only while its points are still 0. The first pass
        // stores the start time. Later passes set the progress to the whole days elapsed, capped
        // at 7: for example 36 hours gives 129,600,000 / 86,400,000 = 1, and 10 days gives 10,
        // which is capped to 7.
        CoroutineScope(Dispatchers.Main).launch {
            val logrosXMan = CatalogoLogros.getInstance(this@TiempoActivity)
            val key = EnumLogro.TRUSTUS
            val meteoActual = logrosXMan.getByEnum(key)
            if (meteoActual != null && meteoActual.points == 0L) {
                val inicial = dataStore.getFechaConfianza()
                if (inicial == 0L) {
                    dataStore.setFechaConfianza(System.currentTimeMillis())
                } else {
                    val dias = ((System.currentTimeMillis() - inicial) / 86400000).toInt()
                    val puntos = if (dias > 7) 7 else dias
                    logrosXMan.updateProgress(this@TiempoActivity, key, puntos)
                }
            }
        }
        // widget size changes since the last resume
        val oldHeight: HashMap<Int, String> = Util.parseJsonToMap(dataStore.getMapaWidgetsOldSize()) as HashMap<Int, String>
        val newHeight: HashMap<Int, String> = Util.parseJsonToMap(dataStore.getMapaWidgetsNewSize()) as HashMap<Int, String>
        var trackEvent: Map<String, String>

        // A key that is new logs one "created" event with its size. A key whose size changed logs
        // "created" with the new size and "deleted" with the old one: for example old {5:"2x1"}
        // and new {5:"4x2"} log created 4x2 and deleted 2x1. Unchanged keys, and keys present only
        // in the old map, log nothing.
        for (key in newHeight.keys) {
            if (oldHeight.containsKey(key) && oldHeight[key] == newHeight[key]) continue
            if (!oldHeight.containsKey(key)) {
                trackEvent = mapOf("widget_size" to newHeight[key].toString())
                eventsController.logEvent("widget_resize_created", trackEvent)
            } else {
                trackEvent = mapOf("widget_size" to newHeight[key].toString())
                eventsController.logEvent("widget_resize_created", trackEvent)
                trackEvent = mapOf("widget_size" to oldHeight[key].toString())
                eventsController.logEvent("widget_resize_deleted", trackEvent)
            }
            oldHeight[key] = newHeight[key] ?: ""
        }
        // Both maps are saved back, so the next resume compares against sizes that already include
        // this pass.
        dataStore.setMapaWidgetsOldSize(oldHeight)
        dataStore.setMapaWidgetsNewSize(newHeight)
    }

    /**
     * Acts on only the first pending item, in this order: alerts, forecast, radar, videos, maps,
     * news, deep link. The other flags stay set for a later call. Ads are paused before another
     * screen opens, and onResult resumes them for the matching request code.
     */
    private fun handlePendingActions() {
        // Alerts popup
        if (alertsPending) {
            tiempoFragment?.getAdsController()?.pause(this)
            // The names, codes and extras of the alert localities become the id, provider and uid
            // lists. The null error makes the popup name come from the alert response.
            cargaAlertas(
                AlertLocalityLists(this).allNames(true),
                AlertLocalityLists(this).allCodes(true),
                AlertLocalityLists(this).allExtras(true),
                null
            )
            alertsPending = false
        }

        // Forecast for all locations
        else if (forecastPending) {
            val forecast = ForecastController.getInstance(this)
            // A forecast is fetched for every saved locality, and each successful response
            // refreshes only that locality's prediction views before refreshing the fragment. With
            // no localities, the fragment shows state 0 instead.
            if (!localidades.isEmpty) {
                for (loc in CatalogoLocalidades.getInstance(this).localidades) {
                    forecast.fetchForecast(this, loc, object : ForecastCallback {
                        override fun onResult(response: PredResponse?, success: Boolean) {
                            synchronized(this) {
                                if (response != null && success && tiempoFragment?.getPagerAdapter() != null) {
                                    tiempoFragment?.getPagerAdapter()?.refreshPredictionViews(loc)
                                    tiempoFragment?.refresh()
                                }
                            }
                        }
                    })
                }
            } else {
                tiempoFragment?.showState(0)
            }
            forecastPending = false
        }

        // Radar
        else if (radarPending) {
            radarPending = false
            tiempoFragment?.getAdsController()?.pause(this)
            // Radar and maps both open VisorMapasActivity and differ only in request code, 14 for
            // radar and 13 for maps; onResult handles both codes the same way.
            Intent(this@TiempoActivity, VisorMapasActivity::class.java).apply {
                if (resolveActivity(packageManager) != null) navegacion.launch(this, 14)
            }
        }

        // Videos
        else if (videosPending) {
            videosPending = false
            tiempoFragment?.getAdsController()?.pause(this)
            Intent(this@TiempoActivity, VideosActivity::class.java).apply {
                if (resolveActivity(packageManager) != null) navegacion.launch(this, 32)
            }
        }

        // Maps
        else if (mapPending) {
            mapPending = false
            tiempoFragment?.getAdsController()?.pause(this)
            Intent(this@TiempoActivity, VisorMapasActivity::class.java).apply {
                if (resolveActivity(packageManager) != null) navegacion.launch(this, 13)
            }
        }

        // News
        else if (noticiaId != -1) {
            tiempoFragment?.getAdsController()?.pause(this)
            // A non-empty articleUrl replaces the news-list intent with ArticuloActivity carrying
            // only "URL", so the id and referrer extras do not go with it.
            var intent = Intent(this, NoticiasActivity::class.java)

            if (noticiaId > 0) {
                intent.putExtra("id_noticia", noticiaId)
            }

            if (referrer.isNotEmpty()) {
                intent.putExtra("referrer", referrer)
            }

            if (articleUrl.isNotEmpty()) {
                intent = Intent(this, ArticuloActivity::class.java)
                intent.putExtra("URL", articleUrl)
            }

            // The id is reset before the launch check, so a screen that cannot be resolved is not
            // tried again.
            noticiaId = -1

            var ir = false

            // An article URL is opened in any language, while the news list opens only where the
            // language is supported. Example: noticiaId 0, no URL and an unsupported language
            // opens nothing.
            if (articleUrl.isNotEmpty()) {
                if (intent.resolveActivity(packageManager) != null) ir = true
            } else if (articleUrl.isEmpty() && Util.isLanguageSupported(this)) {
                if (intent.resolveActivity(packageManager) != null) ir = true
            }

            if (ir) navegacion.launch(intent, 26)
        }

        // Deeplinks
        else deepLink?.let {
            when (it.type) {
                TypeDeepLink.NOTICIAS -> {
                    tiempoFragment?.getAdsController()?.pause(this)
                    PaisesControlador.getInstance(this).getPaisActual()
                    var intent: Intent
                    // Where the language is supported, news opens in-app with the deep link
                    // attached; otherwise the link's URL opens in WebActivity with request code
                    // 28.
                    if (Util.isLanguageSupported(this)) {
                        // open news section
                        intent = Intent(this, NoticiasActivity::class.java)
                        val b = Bundle()
                        b.putSerializable("result_dl", deepLink)
                        intent.putExtras(b)
                        if (intent.resolveActivity(packageManager) != null) navegacion.launch(intent,
                            26
                        )
                    } else {
                        // open url with news web version
                        intent = Intent(this, WebActivity::class.java)
                        intent.putExtra("url", deepLink!!.url)
                        if (intent.resolveActivity(packageManager) != null) navegacion.launch(intent,
                            28
                        )
                    }
                }

                TypeDeepLink.ALERTAS -> {
                    tiempoFragment?.getAdsController()?.pause(this)
                    val control = PaisesControlador.getInstance(this)
                    // Countries with alert support open the map viewer with request code 16; the
                    // others open the link's web page.
                    if (control.paisActual.alerts) {
                        // open map activity
                        val intent = Intent(this, VisorMapasActivity::class.java)
                        if (intent.resolveActivity(packageManager) != null) navegacion.launch(intent,
                            16
                        )
                    } else {
                        // open alerts section from url version
                        val intent = Intent(this, WebActivity::class.java)
                        intent.putExtra("url", deepLink!!.url)
                        if (intent.resolveActivity(packageManager) != null) navegacion.launch(intent,
                            28
                        )
                    }
                }

                TypeDeepLink.SATELITES -> {
                    tiempoFragment?.getAdsController()?.pause(this)
                    val intent = Intent(this, VisorMapasActivity::class.java)
                    if (intent.resolveActivity(packageManager) != null) navegacion.launch(intent, 15)
                }

                TypeDeepLink.MAPAS -> {
                    tiempoFragment?.getAdsController()?.pause(this)
                    val intent = Intent(this, VisorMapasActivity::class.java)
                    val b = Bundle()
                    b.putSerializable("result_dl", deepLink)
                    intent.putExtras(b)
                    if (intent.resolveActivity(packageManager) != null) navegacion.launch(intent, 13)
                }

                TypeDeepLink.RADAR -> {
                    tiempoFragment?.getAdsController()?.pause(this)
                    val intent = Intent(this, VisorMapasActivity::class.java)
                    if (intent.resolveActivity(packageManager) != null) navegacion.launch(intent, 14)
                }

                TypeDeepLink.FAQ -> {
                    val intent = Intent(this, FAQActivity::class.java)
                    if (intent.resolveActivity(packageManager) != null) navegacion.launch(intent, 21)
                }

                // Both link types open the same screen, with the deep link attached so that screen
                // can tell them apart.
                TypeDeepLink.NOSOTROS, TypeDeepLink.AUTOR -> {
                    val intent = Intent(this, AboutUsActivity::class.java)
                    val b = Bundle()
                    b.putSerializable("result_dl", deepLink)
                    intent.putExtras(b)
                    if (intent.resolveActivity(packageManager) != null) navegacion.launch(intent, 29)
                }

                TypeDeepLink.OTROS -> {
                    val intent = Intent(this, WebActivity::class.java)
                    intent.putExtra("url", deepLink!!.url)
                    if (intent.resolveActivity(packageManager) != null) navegacion.launch(intent, 28)
                }

                TypeDeepLink.VIDEOS -> {
                    tiempoFragment?.getAdsController()?.pause(this)
                    val intent = Intent(this, VideosActivity::class.java)
                    val b = Bundle()
                    b.putSerializable("result_dl", deepLink)
                    intent.putExtras(b)
                    if (intent.resolveActivity(packageManager) != null) navegacion.launch(intent, 32)
                }

                else -> tiempoFragment?.handleDeepLink()
            }
            deepLink = null
        }
    }

    /**
     * Records a "no thanks" rating and sets the remaining counter to -1 before closing the dialog.
     */
    private fun onNoThanksClick(activity: TiempoActivity, view: View) {
        val rating = Rating(
            0, ValoracionTipo.NO_GRACIAS, 751,
            activity.dataStore.getLanguage(), activity.dataStore.getIdPaisPerfil(), System.currentTimeMillis())
        activity.ratingManager!!.saveValoracion(rating, activity)
        activity.dataStore.setContadorValoracionRestante(-1)
        activity.ratingDialog!!.dismiss()
    }

    /**
     * Starts the in-app review flow; no rating record is saved on this path.
     */
    private fun onRateClick(activity: TiempoActivity, view: View) {
        InAppReviewHelper.requestReview(activity)
        if (activity.ratingDialog != null && activity.ratingDialog!!.isShowing) activity.ratingDialog!!.dismiss()
    }

    /**
     * Records a feedback rating, sets the counter to -1, then opens FeedbackActivity with
     * "faqoption" and origin "valoracion" under request code 0. onResult has no branch for code 0,
     * but still refreshes data for it.
     */
    private fun onFeedbackClick(activity: TiempoActivity, view: View) {
        val rating = Rating(
            0, ValoracionTipo.FEEDBACK, 751,
            activity.dataStore.getLanguage(), activity.dataStore.getIdPaisPerfil(), System.currentTimeMillis())
        activity.ratingManager!!.saveValoracion(rating, activity)
        activity.dataStore.setContadorValoracionRestante(-1)
        if (activity.ratingDialog != null && activity.ratingDialog!!.isShowing) activity.ratingDialog!!.dismiss()
        val intent = Intent(activity, FeedbackActivity::class.java)
        activity.intent.putExtra(CczNMb.BllOfYfzfS, "localidad_localidad")
        intent.putExtra("faqoption", true)
        intent.putExtra("origin", "valoracion")
        if (intent.resolveActivity(activity.packageManager) != null) activity.navegacion.launch(intent, 0)
    }

    /**
     * Runs from onCreate unless the launch asked for the forecast fragment directly.
     */
    private fun inicializa() {
        remote = EventConfig.getInstance()
        intentData = intent.dataString ?: ""

        PostUpdateConfig.doPostUpdateConfig(this)

        // The first language of the system locale list decides the special case: for example
        // "ar-EG,en-US" gives "ar".
        val systemLocales = Settings.System.getString(this.contentResolver, "system_locales")
        val systemLanguage = if (!systemLocales.isNullOrEmpty()) {
            systemLocales.split(",")[0].split("-")[0]
        } else {
            null
        }

        // The case applies only to Arabic or Croatian, and only when that language differs from
        // the stored system language, automatic language is on, localities exist and no data URI
        // came with the launch. Even then it takes effect only on API 31 and later.
        val isException = (systemLanguage == "ar" || systemLanguage == "hr") &&
                (dataStore.getIdiomaSistema() != systemLanguage) &&
                dataStore.isIdiomaAutomatico() &&
                localidades.count > 0 &&
                intentData.isEmpty()

        needsLocaleSwitch = isException && Build.VERSION.SDK_INT >= 31

        // consent
        if (dataStore.isRemoteIniciado()) remote.refreshConfig()
        else {
            remote.listenForUpdates(this)
            dataStore.setRemoteIniciado(true)
        }

        // billing
        initLicencia()
    }

    /**
     * The neutral "no thanks" button appears only once the dialog has been shown before, because
     * the shown count is read before it is increased. A "later" rating is saved as soon as the
     * dialog opens, and the remaining counter is reset to the default refresh interval.
     */
    fun muestraValoracion() {
        if (!dialogShowing) {
            val builder = MaterialAlertDialogBuilder(this)
            val layDialog = ButtonRowBinding.inflate(layoutInflater)
            builder.setView(layDialog.root)
            // The review title is formatted with the app name.
            layDialog.messageText.text = String.format(resources.getString(R.string.reviewTitle), resources.getString(R.string.app_name))

            layDialog.negativeButton.setOnClickListener { onFeedbackClick(this, it) }
            layDialog.positiveButton.setOnClickListener { onRateClick(this, it) }
            if (dataStore.getVecesValoracion() > 0) {
                layDialog.neutralButton.setOnClickListener { onNoThanksClick(this, it) }
            } else {
                layDialog.neutralButton.visibility = View.GONE
            }
            dataStore.setVecesValoracion(dataStore.getVecesValoracion() + 1)
            ratingDialog = builder.create()
            ratingDialog!!.show()
            val rating = Rating(
                0, ValoracionTipo.MAS_TARDE, 751,
                dataStore.getLanguage(), dataStore.getIdPaisPerfil(), System.currentTimeMillis())
            ratingManager!!.saveValoracion(rating, this)
            dataStore.setContadorValoracionRestante(dataStore.getDefaultRefreshInterval())
        } else {
            dataStore.setContadorValoracionRestante(1)
        }
    }

    /**
     * commitAllowingStateLoss lets this swap run even after the state has been saved, without
     * throwing.
     */
    private fun muestraNovedad() {
        val novedad = WelcomeFragment()
        supportFragmentManager
            .beginTransaction().replace(binding.frameContainer.id, novedad, "novedad").commitAllowingStateLoss()
    }

    /**
     * The KNOWME achievement gets its first point the first time the search opens. The country is
     * checked before the search fragment is shown, and an existing fragment instance is reused.
     */
    private fun muestraBuscador() {
        val logrosXMan = CatalogoLogros.getInstance(this)
        val meteoActual = logrosXMan.getByEnum(EnumLogro.KNOWME)
        if (meteoActual?.points == 0L) logrosXMan.updateProgress(this, EnumLogro.KNOWME, 1)

        val controlador = PaisesControlador.getInstance(this)
        controlador.checkCountry(this)

        if (buscadorFragment == null) buscadorFragment = BuscadorFragment()
        supportFragmentManager
            .beginTransaction().replace(binding.frameContainer.id, buscadorFragment!!, "buscador").commitAllowingStateLoss()
    }

    /**
     * Resets the locale manager before showing the forecast fragment, reusing the existing
     * instance when there is one.
     */
    fun muestraTiempo() {
        val config = LocaleManager2.getInstance()
        config.reset()

        if (tiempoFragment == null) tiempoFragment = TiempoFragment()
        supportFragmentManager
            .beginTransaction().replace(binding.frameContainer.id, tiempoFragment!!, "tiempo").commitAllowingStateLoss()
    }

    /**
     * The first two characters of the stored language are used, so "es_ES" gives "es"; the
     * language must be at least two characters long. The observer calls muestraAlertas for every
     * emitted response, and fetchWarnings starts the request.
     */
    fun cargaAlertas(idList: ArrayList<String>, prov: ArrayList<String>, uidList: ArrayList<String>, error: String?) {
        val token = dataStore.getLanguage().substring(0, 2)
        val tags = RetrofitTags.WARN_COMPLETE
        tags.cacheApplied = true
        val alertasModel = AlertasViewModel(tags, token, 0, prov, idList, uidList)
        alertasModel.getLiveResponse().observe(this) { warnResponse ->
            muestraAlertas(alertasModel, error, warnResponse)
        }
        alertasModel.fetchWarnings(AlertListener(), this, true)
    }

    /**
     * Returns without showing anything while the activity is finishing, when there are no warnings
     * for the day, or when the forecast layout is not available.
     */
    private fun muestraAlertas(alertasModel: AlertasViewModel, error: String?, warnResponse: ArrayList<WarnResponse>) {
        if (isFinishing) return
        val list = alertasModel.getDayWarnings().value
        if (list == null || list.isEmpty()) return
        val regiones = alertasModel.getProviders().value
        if (tiempoFragment?.getBinding()?.mainLayout == null) return
        val container = tiempoFragment?.getBinding()?.mainLayout!!
        // Without an error, the popup is named after the first alert's locality, looked up as
        // "provider-id" (provider 3 and id 1234 give "3-1234"), and the pager moves to that
        // locality. If the id is missing, the current locality's name is used. A non-null error
        // text itself becomes the name.
        val nombre: String? = if (error == null) {
            // Needs a non-empty response list.
            val id = warnResponse[0].data?.respuesta?.alertas?.get(0)?.locality?.id
            val tipo = warnResponse[0].data?.respuesta?.alertas?.get(0)?.locality?.provider
            if (id != null && tipo != null) {
                val loc = CatalogoLocalidades.getInstance(this).findLocalidad(MeteoID("$tipo-$id"))
                loc?.meteoID?.let { muestraLocalidad(it) }
                loc?.getDisplayName(dataStore.isGeocoder, dataStore.isVisitaMapa2, dataStore.geocoderAddress)
            } else {
                currentLocality?.getDisplayName(dataStore.isGeocoder, dataStore.isVisitaMapa2, dataStore.geocoderAddress)
            }
        } else {
            error
        }
        // No popup is shown when no name could be found.
        if (nombre != null) {
            AlertPopup().showPopup(list, this, this, container, nombre, regiones)
        }
    }

    /**
     * A CREATE popup becomes the holder's primary controller and any other cycle its secondary
     * one; the new controller is shown in both cases.
     */
    fun lanzaPopup(popup: PopupCycle) {
        profile = Profile.getInstance(this)
        val activity = PopupController(
            popup, this@TiempoActivity, profile, dataStore,
            eventsController, ratingManager, currentLocality, secondDialog
        )
        if (popup == PopupCycle.CREATE) PopupHolder.getInstance().setPrimaryController(activity) else PopupHolder.getInstance().setSecondaryController(activity)
        activity.show()
    }

    /**
     * The checker is kept so that onDestroy can release it.
     */
    private fun initLicencia() {
        val mBillingHelper = LicenseChecker(this)
        backgroundLocationChecker = mBillingHelper
        try {
            mBillingHelper.check()
        } catch (_: Exception) { }
    }

    /**
     * Continues startup after the license check. The "cmp_status" property is set first. When the
     * consent dialog is required, CMP is initialised, with language and country data only when an
     * encoded TC string already exists, and the dialog is shown. Otherwise startup goes straight
     * to compruebaInicio. The version check and the in-app update check run in both cases.
     */
    fun licenciado() {
        onCreateJob?.cancel()
        val cmp = CMP.getInstance(this)
        val status = if (cmp.getCmpUserSelectionForAds() == 1) XAlSskYcKepVHx.aUJdVSSE else "false"
        eventsController.setUserProperty("cmp_status", status)

        if (cmp.checkDialog(dataStore.isPremium(), dataStore.getUltimaSuscripcion().isNotEmpty())) {
            val controlador = PaisesControlador.getInstance(this)
            val tcString = cmp.getTCStringEncoded(dataStore.isPremium(), dataStore.getUltimaSuscripcion().isNotEmpty())
            if (tcString.isEmpty()) CMP.init(this, true, null, null, null)
            else CMP.init(this, true, dataStore.getLanguage(), controlador.paisActual.isoCode, controlador.paisActual.domainUrl)
            // Only with no saved localities, and only once, is the license marked as sent.
            if (localidades.isEmpty) if (!dataStore.isLicenciaEnviada()) {
                CoroutineScope(Dispatchers.IO).launch { dataStore.setLicenciaEnviada(true) }
            }
            // For example, on SDK 34 this yields "Android
            // 34;751/8.8.2/pro/valdevio.tiempo(adoff)", because "_" becomes "/".
            val subscriptionStatus = "Android ${Build.VERSION.SDK_INT};751/${"8.8.2_pro".replace("_", "/")}/valdevio.tiempo(adoff)"
            // The dialog is created only once; a repeated call keeps the existing one.
            if (consentWebView == null) consentWebView = cmp.displayDialog(this, R.style.cmp_theme_dialog,
                subscriptionStatus, dataStore.getAperturas(), localidades.count)
        } else {
            compruebaInicio()
        }
        pageLoaded = true
        CoroutineScope(Dispatchers.IO).launch { VersionChecker(this@TiempoActivity).checkVersion() }
        InAppUpdater(this).checkForUpdate(this)
    }

    /**
     * The home data is cleared before the pager returns to its first page, without animation.
     */
    fun irAInicio() {
        HomeDataViewModel.getInstance().clear()
        tiempoFragment?.getBinding()?.viewPager?.setCurrentItem(0, false)
    }

    /**
     * Once the pager adapter exists, id must be non-null and the pager moves only when the page
     * actually changes. Before that, the localities are loaded instead, as long as the loading
     * view exists, and id is not used.
     */
    fun muestraLocalidad(id: MeteoID?) {
        if (tiempoFragment?.getPagerAdapter() != null) {
            val position = tiempoFragment!!.positionOf(id!!)
            if (tiempoFragment?.getBinding()?.viewPager?.currentItem != position) {
                tiempoFragment?.getBinding()?.viewPager?.setCurrentItem(position, false)
            }
        } else {
            tiempoFragment?.getBinding()?.loadingView?.let {
                tiempoFragment?.loadLocalidades()
            }
        }
    }

    /**
     * Records a "rated" entry, sets the counter to -1 and opens the store listing through its
     * market URI. The web address is tried only if launching the first intent throws
     * ActivityNotFoundException.
     */
    fun valorar() {
        val rating = Rating(
            0, ValoracionTipo.VALORADA, 751,
            dataStore.getLanguage(), dataStore.getIdPaisPerfil(), System.currentTimeMillis())
        ratingManager!!.saveValoracion(rating, this)
        dataStore.setContadorValoracionRestante(-1)
        if (ratingDialog != null && ratingDialog!!.isShowing) ratingDialog!!.dismiss()
        val uri = Uri.parse("market://details?id=$packageName")
        val goToMarket = Intent(quRZGRSGRb.XsmGqJxUrgZ, uri)
        try {
            if (goToMarket.resolveActivity(packageManager) != null) {
                navegacion.launch(goToMarket, 0)
            }
        } catch (e: ActivityNotFoundException) {
            val uri = Uri.parse("https://play.google.com/store/apps/details?id=$packageName")
            val goToMarket = Intent(quRZGRSGRb.XsmGqJxUrgZ, uri)
            if (goToMarket.resolveActivity(packageManager) != null) {
                navegacion.launch(goToMarket, 0)
            }
        }
    }


    /**
     * The order decides the first screen: the pending locale switch shows the welcome screen once,
     * then an empty catalog with the search not yet seen opens the search, and anything else
     * starts the app.
     */
    fun compruebaInicio() {
        pageLoaded = true

        if (needsLocaleSwitch) {
            needsLocaleSwitch = false
            muestraNovedad()
            return
        }

        if (localidades.isEmpty && !dataStore.isBuscadorVisto()) {
            muestraBuscador()
            return
        }

        lanzaApp()
    }

    /**
     * Sets up the app after the consent and first-screen checks.
     */
    fun lanzaApp() {
        profile = Profile.getInstance(this)

        // Only on a first start with no deep link does the first ordered locality become current,
        // so a link or a restored fragment keeps its own locality.
        if (tiempoFragment == null && deepLink == null) {
            if (localidades.getLocalidadesOrdered().size > 0) {
                val localidad = localidades.getLocalidadesOrdered()[0]
                dataStore.setLocalidadActual(localidad.meteoID)
            }
        }

        if (!dataStore.isPremium()) CoroutineScope(Dispatchers.IO).launch { AdsInitializer.init(this@TiempoActivity) }

        AndroidStore.init(this@TiempoActivity)
        Util.updateShortcuts(this)

        try {
            ConsentManager("TCString").loadConsentString(this)
        } catch (_: Throwable) { }

        // permisos
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU
            || (Build.VERSION.SDK_INT > Build.VERSION_CODES.S_V2 && NotificationPermissionDialog(this@TiempoActivity).areNotificationsEnabled)) {
            CoroutineScope(Dispatchers.IO).launch {
                eventsController.setUserProperty("perm_notifications", "true")
                NotificationScheduler.schedule(this@TiempoActivity, true)
            }
        } else {
            eventsController.setUserProperty("perm_notifications", "false")
        }

        // Any error while removing the search fragment is swallowed.
        if (buscadorFragment != null) {
            try {
                supportFragmentManager.beginTransaction().remove(buscadorFragment!!).commit()
            } catch (_: Exception) { }
        }

        // compruebaIntents must run before handlePendingActions, because it is what sets the
        // pending flags, the news id and the deep link. The forecast fragment is shown last.
        compruebaIntents()

        handlePendingActions()
        muestraTiempo()
    }

    /**
     * Turns the launching intent's extras into tracked entry sources, pending actions and locality
     * choices, then removes them so they are acted on only once.
     */
    private fun compruebaIntents() {
        val i = intent
        val b = intent.extras

        // A launcher start of the task root is tracked once, and only when the activity is not
        // being restored from saved state.
        if (Intent.ACTION_MAIN == i.action && i.hasCategory(Intent.CATEGORY_LAUNCHER)
            && !intentsProcessed && this.isTaskRoot) {
            if (savedInstanceBundle == null) {
                val first = profile.sourceName(100)
                profile.trackEntry(first, eventsController)
            }
            intentsProcessed = true
        }

        if (b != null) {
            // notification
            if (b.getBoolean("aviso_ast", false)) {
                val tipoNoticia = b.getInt("type", -1)
                val noticiaTemporal = b.getInt("temp", -1)
                profile.resetNotificationCount("notificacion_asistente")
                val req = profile.sourceName(0)
                profile.trackEntry(req, eventsController)
                // Both indices are bounds-checked before the enum lookups; for example a "type" of
                // -1 skips the log.
                if (tipoNoticia > -1 && tipoNoticia < NoticeType.values().size && noticiaTemporal > -1 && noticiaTemporal < NoticeTemp.values().size) {
                    eventsController.logAssistantNotification()
                    val type = NoticeType.fromIndex(tipoNoticia)
                    val temp = NoticeTemp.fromIndex(noticiaTemporal)
                    type.toString()
                    temp.toString()
                }
                dataStore.setAperturasNotificacion(dataStore.getAperturasNotificacion() + 1)
            }
            if (b.getBoolean("aviso_wc", false)) {
                val tipoNoticia = b.getInt("type", -1)
                profile.resetNotificationCount("notificacion_proximas_horas")
                val req = profile.sourceName(1)
                profile.trackEntry(req, eventsController)
                if (tipoNoticia > -1 && tipoNoticia < NoticeType.values().size) {
                    eventsController.logNextHoursNotification()
                    NoticeType.fromIndex(tipoNoticia).toString()
                }
                dataStore.setAperturasNotificacion(dataStore.getAperturasNotificacion() + 1)
                // The next-hours notification refreshes the forecast of every locality.
                forecastPending = true
            }
            // accesos directos
            if (b.getBoolean("shortcut_radar", false)) {
                val req = profile.sourceName(2)
                profile.trackEntry(req, eventsController)
                radarPending = b.getBoolean("shortcut_radar", false)
            }
            if (b.getBoolean("shortcut_videos", false)) {
                val req = profile.sourceName(3)
                profile.trackEntry(req, eventsController)
                videosPending = b.getBoolean("shortcut_videos", false)
            }
            if (b.getBoolean("shortcut_mapa", false)) {
                val req = profile.sourceName(4)
                profile.trackEntry(req, eventsController)
                mapPending = b.getBoolean("shortcut_mapa", false)
            }
            if (b.getBoolean("shortcut_noticias", false)) {
                val req = profile.sourceName(5)
                profile.trackEntry(req, eventsController)
            }
            // The news shortcut needs a supported language, while the notification-bar news entry
            // sets openNews whatever the language.
            var openNews = b.getBoolean("shortcut_noticias", false) && Util.isLanguageSupported(this)
            // notification bar
            if (b.getBoolean("not_tbarra", false)) {
                val req = profile.sourceName(6)
                profile.trackEntry(req, eventsController)
                CoroutineScope(Dispatchers.IO).launch { dataStore.registraAcceso() }
                b.getBoolean("formato_reducido")
            }
            if (b.getBoolean("not_tbarra_mapa", false)) {
                val req = profile.sourceName(7)
                profile.trackEntry(req, eventsController)
                mapPending = b.getBoolean("not_tbarra_mapa", false)
                CoroutineScope(Dispatchers.IO).launch { dataStore.registraAcceso() }
            }
            if (b.getBoolean("not_tbarra_radar", false)) {
                val req = profile.sourceName(8)
                profile.trackEntry(req, eventsController)
                CoroutineScope(Dispatchers.IO).launch { dataStore.registraAcceso() }
                radarPending = b.getBoolean("not_tbarra_radar", false)
            }
            if (b.getBoolean("not_tbarra_noticias", false)) {
                val req = profile.sourceName(9)
                profile.trackEntry(req, eventsController)
                CoroutineScope(Dispatchers.IO).launch { dataStore.registraAcceso() }
                openNews = b.getBoolean("not_tbarra_noticias", false)
            }
            if (b.getBoolean("not_tbarra_videos", false)) {
                val req = profile.sourceName(10)
                profile.trackEntry(req, eventsController)
                CoroutineScope(Dispatchers.IO).launch { dataStore.registraAcceso() }
                videosPending = b.getBoolean("not_tbarra_videos", false)
            }
            // A widget click makes that widget's locality current, if the widget is still known.
            if (b.getBoolean("click_widget", false)) {
                val req = profile.sourceName(11)
                profile.trackEntry(req, eventsController)
                val idWidget = b.getInt("id_widget")
                val controlador = CatalogoWidgets.getInstance(this)
                val widget = controlador.getWidget(idWidget)
                if (widget != null) {
                    val meteoID = widget.meteoId
                    dataStore.setLocalidadActual(meteoID)
                    println("###click_widget meteoID: $meteoID")
                    println("###click_widget nombre: "
                            + CatalogoLocalidades.getInstance(this).getLocalidad(meteoID)?.nombreOriginal)
                }
            }
            // The locality sources are applied in order, so a later one wins: "meteo_id", then the
            // pending locality, then the widget locality. Both stored values are reset to the
            // "0-0" marker once used.
            val meteoid = b.getSerializable("meteo_id") as MeteoID?
            if (meteoid != null) {
                val meteoID = MeteoID(meteoid.uid)
                dataStore.setLocalidadActual(meteoID)
            }
            // pending locality ids
            val pendiente: MeteoID = dataStore.getLocalidadPendiente()
            if (pendiente != MeteoID("0-0")) {
                dataStore.setLocalidadActual(pendiente)
                dataStore.setLocalidadPendiente(MeteoID("0-0"))
            }
            val desdeWidget: MeteoID = dataStore.getLocalidadWidget()
            if (desdeWidget != MeteoID("0-0")) {
                dataStore.setLocalidadActual(desdeWidget)
                dataStore.setLocalidadWidget(MeteoID("0-0"))
            }
            // The value is looked up as a widget id. When that widget exists and a news image is
            // cached, the cached news id and URL are used; otherwise the raw value becomes
            // noticiaId.
            if (b.getInt("noticias", 0) != 0) {
                var idNot = b.getInt("noticias", 0)
                var not = ""
                val w = if (idNot != 0) CatalogoWidgets.getInstance(this).getWidget(idNot) else null
                val shown = NewsImageCache.getInstance()?.image?.first
                if (w != null && shown != null) {
                    idNot = shown.newsId
                    not = shown.url
                }
                noticiaId = idNot
                articleUrl = not
            }
            // A direct open, with "noticias_direct" equal to 0, resolves the news the same way and
            // also tracks the entry source.
            if (b.getInt("noticias_direct", 1) == 0) {
                var idNot = b.getInt("noticias", 0)

                val req = profile.sourceName(11)
                profile.trackEntry(req, eventsController)

                var not = ""
                val w = if (idNot != 0) CatalogoWidgets.getInstance(this).getWidget(idNot) else null
                val shown = NewsImageCache.getInstance()?.image?.first
                if (w != null && shown != null) {
                    idNot = shown.newsId
                    not = shown.url
                }
                noticiaId = idNot
                articleUrl = not
            }
            // notification alerts
            alertsPending = b.getBoolean("notificacion_alertas", false)
            if (alertsPending) {
                val req = profile.sourceName(12)
                profile.trackEntry(req, eventsController)
                Profile(this).resetNotificationCount("notificacion_alertas")
                eventsController.logAlertsNotification()
                val trackEvent = mapOf("entry_source" to "notification_alerts")
                eventsController.logEvent("app_entry", trackEvent)
                dataStore.setAperturasNotificacion(dataStore.getAperturasNotificacion() + 1)
            }

            // Opening news without a specific article sets noticiaId to 0, which opens the news
            // list.
            if (openNews) noticiaId = 0
            deepLink = b.getSerializable("result_dl") as ResultDeepLink?
            referrer = b.getString("referrer", "")
            // The named extras and then every remaining key are removed, so a later resume or
            // recreation does not repeat these actions.
            b.clear()
            i.removeExtra("not_alertas")
            i.removeExtra("shortcut_radar")
            i.removeExtra("shortcut_noticias")
            i.removeExtra("shortcut_mapa")
            i.removeExtra("shortcut_videos")
            i.removeExtra("aviso_wc")
            i.removeExtra("result_dl")
            i.removeExtra("referrer")
            b.clear()
            i.extras?.let {
                for (key in it.keySet()) {
                    if (key != null) i.removeExtra(key)
                }
            }
        }
        // A web link (VIEW) is dispatched like result_dl, once
        i.dataString?.let { deepLink = deepLink ?: DeepLinkResolver.parseUrl(it, this); i.data = null }
        // A locality's link makes it current, so a cold start opens on its page
        deepLink?.meteoId?.let { dataStore.setLocalidadActual(it) }
    }

    /**
     * Location requests are handled only while the search fragment is present. For code 1234 the
     * outcome is logged and acted on; code 1235 starts location directly. The result is then
     * passed to the navigator menu if the forecast fragment is added, and the background location
     * permission is checked again.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        val buscador = supportFragmentManager.findFragmentByTag("buscador")
        if (buscador is BuscadorFragment) {
            when (requestCode) {
                1234 -> {
                    if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        eventsController.logNamedEvent("perm_on_loc")
                    } else {
                        eventsController.logNamedEvent("perm_off_loc")
                    }
                    // With every permission granted, location starts. A denial falls back to the
                    // manual search when no request is in progress.
                    if (LocationPermissionHelper.allGranted(grantResults)) buscador.buscarUbicacion()
                    else if (!askingLocation) buscador.requestMain()
                }
                1235 -> buscador.buscarUbicacion()
            }
        }
        val navigator = tiempoFragment?.takeIf { it.isAdded }?.childFragmentManager?.findFragmentById(R.id.menuNavegador) as? MenuNavegador
        navigator?.onRequestPermissionsResult(requestCode, grantResults)
        compruebaLocalizacionFondo()
    }

    /**
     * The base context is wrapped with the stored locale before super runs, so every resource
     * lookup uses the chosen language. The preferences are read directly here because dataStore is
     * not set until onCreate.
     */
    override fun attachBaseContext(newBase: Context) {
        val cha = LocaleManager2.getInstance()
        super.attachBaseContext(cha.wrapContext(
            newBase, PreferenciasStore.getInstance(newBase)))
        cha.installSplitCompatFor(this)
    }

    /**
     * Does nothing without a current locality; otherwise it prepares that locality for
     * notifications and runs the notification task.
     */
    fun activaNotificaciones() {
        currentLocality?.let {
            val locality = CatalogoLocalidades.getInstance(this).prepareNotification(it, this)
            val controller = CatalogoLocalidades.getInstance(this).notificationTask(locality, this)
            controller.execute()
        }
    }

    /**
     * Handles the return of every screen launched through navegacion. Returned "manda_evento"
     * extras are queued for the next resume. The codes of content screens resume ads, code 32 also
     * reports videos closed, codes 13 to 15 report maps closed, and 5454 goes to the navigator
     * menu.
     */
    override fun onResult(data: ActivityResult, codigo: Int) {
        val extras = data.data?.extras
        manualEvent = extras?.getString("manda_evento", "") ?: ""
        extras?.remove("manda_evento")
        when (codigo) {
            24, 26, 28, 16, 17, 18 -> {
                tiempoFragment?.getAdsController()?.resume(this)
            }
            32 -> {
                tiempoFragment?.getAdsController()?.resume(this)
                Util.onVideosClosed(this)
            }
            13, 14, 15 -> {
                tiempoFragment?.getAdsController()?.resume(this)
                Util.onMapsClosed(this)
            }
            5454 -> {
                val navegador = tiempoFragment?.takeIf { it.isAdded }?.childFragmentManager?.findFragmentById(R.id.menuNavegador) as? MenuNavegador
                navegador?.onNavigatorResult(codigo, data.resultCode, data.data)
            }
        }

        // A unit or theme change clears the pager adapter and rebuilds the view, so pages are
        // redrawn with the new settings.
        if (dataStore.isCambioUnidades()) {
            dataStore.setCambioUnidades(false)
            tiempoFragment?.getBinding()?.viewPager?.adapter = null
            reiniciaVista()
            tiempoFragment?.getBinding()?.contentLayout?.invalidate()
        }
        if (dataStore.isCambioTema()) {
            dataStore.setCambioTema(false)
            tiempoFragment?.getBinding()?.viewPager?.adapter = null
            reiniciaVista()
            tiempoFragment?.getBinding()?.contentLayout?.invalidate()
        }
        tiempoFragment?.refreshData()
        // A place chosen in Mis sitios or its search comes back as "meteo_id": its page is shown
        (extras?.getSerializable("meteo_id") as? MeteoID)?.let { muestraLocalidad(it) }

        // The background location permission is checked again unless the returned extras report it
        // as already held.
        if (extras != null) {
            if (!extras.getBoolean("hasBgLocation", false)) compruebaLocalizacionFondo()
        } else {
            compruebaLocalizacionFondo()
        }
    }

    /**
     * Changes the flag only from false to true.
     */
    private fun compruebaLocalizacionFondo() {
        if (!backgroundLocationGranted) if (LocationPermissionHelper.isPermissionGranted(this, Manifest.permission.ACCESS_BACKGROUND_LOCATION)) {
            backgroundLocationGranted = true
        }
    }

    /**
     * Acts only below API 33: it recreates the activity if that was requested, then resets the
     * theme and shows the forecast again.
     */
    private fun reiniciaVista() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            if (dataStore.isRecrear()) {
                dataStore.setRecrear(false)
                recreate()
            }
            tiempoFragment?.resetTheme()
            muestraTiempo()
        }
    }

    /**
     * Nothing is shown without a link. Otherwise a dialog loads the link in a WebView with pinch
     * zoom and wide viewport, and starts the close icon's animation once the dialog is shown.
     */
    override fun showFullscreenImage(imagen: Bitmap, linkUrl: String?) {
        linkUrl?.let {
            val dialog = Dialog(this, R.style.cmp_theme_dialog)
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.setContentView(R.layout.dialog_cmp_aas_web)
            val webView = dialog.findViewById<WebView>(R.id.aasWebPopupWebView)
            val close: ImageView = dialog.findViewById(R.id.aasWebPopupClose)
            close.setOnClickListener {
                dialog.dismiss()
            }
            dialog.setOnShowListener {
                val drawable = close.drawable
                if (drawable is Animatable) drawable.start()
            }
            webView.loadUrl(linkUrl)
            webView.settings.setSupportZoom(true)
            webView.settings.builtInZoomControls = true
            webView.settings.displayZoomControls = false
            webView.settings.loadWithOverviewMode = true
            webView.settings.useWideViewPort = true
            dialog.show()
        }
    }

    /**
     * Opens the premium screen marked as coming from consent, or the pro-version screen when the
     * premium screen cannot be resolved.
     */
    override fun cmpSubscribePressed() {
        val switchPro = Intent(this@TiempoActivity, PremiumActivity::class.java)
        if (switchPro.resolveActivity(packageManager) != null) {
            val bundle = Bundle()
            bundle.putBoolean("fromCMP", true)
            switchPro.putExtras(bundle)
            startActivity(switchPro)
        } else {
            val proActivity = Intent(this@TiempoActivity, VersionProActivity::class.java)
            if (proActivity.resolveActivity(packageManager) != null) {
                startActivity(proActivity)
            }
        }
    }

    // method cmp interface
    override fun cmpLoadedResponse(status: Boolean) {
        if (status && CMP.getCMPSimple(this) != null) {
            CMP.saveConfigurationSimple(this)
        }
        finalizarTerminos()
    }

    override fun cmpRegisterAction() {
        /* no implementation needed */
    }

    /**
     * A property value of 1 is reported as "true"; any other value as "false".
     */
    override fun cmpSetProperty(property: Int) {
        CMPPreferences.getInstance(this).getOBVAVIA_CmpUserSelectionForAds()
        val status = if (property == 1) "true" else "false"
        eventsController.setUserProperty("cmp_status", status)
    }

    override fun cmpStartTracks() {
        eventsController.enableAnalytics()
    }

    override fun cmpStopTracks() {
        eventsController.disableAnalytics()
    }

    override fun aceptarTerminosPro() {
        finalizarTerminos()
    }

    /**
     * Starts the simple CMP when there is none; otherwise it takes the same path as a successful
     * load.
     */
    override fun aceptarTerminosFree() {
        if (CMP.getCMPSimple(this) == null) CMP.startSimple(this)
        else cmpLoadedResponse(true)
    }

    /**
     * Hides and cancels the consent dialog, loads the consent choices into the profile and resumes
     * startup at compruebaInicio.
     */
    override fun finalizarTerminos() {
        consentWebView?.let {
            it.hideConsentDialog()
            it.cancelAll()
        }
        profile.loadCmpPreferences()
        compruebaInicio()
    }

    /**
     * The menu key opens or closes the drawer on key-down only, and the event still goes on to the
     * default handling.
     */
    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        val actionMenu = event.keyCode == 82 // KEYCODE_MENU
        if (actionMenu && event.action == KeyEvent.ACTION_DOWN) {
            val draw = tiempoFragment?.getBinding()?.drawerLayout
            draw?.let {
                if (it.isDrawerOpen(GravityCompat.START)) it.closeDrawer(GravityCompat.START) else it.openDrawer(GravityCompat.START)
            }
        }
        return super.dispatchKeyEvent(event)
    }

    /**
     * Registers the receiver at most once. Each widget update broadcast that names a known widget
     * marks it for auto refresh and saves it. The lifecycle observer unregisters the receiver on
     * destroy and allows registration again.
     */
    fun registraReceptorWidgets() {
        if (receiverRegistered) return
        val receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                if (intent?.action == "android.appwidget.action.APPWIDGET_UPDATE") {
                    val intExtra = intent.getIntExtra("WIDGET_ID", -1)
                    if (intExtra != -1) {
                        val widget = CatalogoWidgets.getInstance(this@TiempoActivity).getWidget(intExtra)
                        if (widget != null) {
                            widget.autoRefresh = true
                            CatalogoWidgets.getInstance(this@TiempoActivity).guardar(this@TiempoActivity, widget)
                        }
                    }
                    if (resumed) {
                        Toast.makeText(this@TiempoActivity, resources.getString(2131952985), Toast.LENGTH_SHORT).show()
                        resumed = false
                    }
                }
            }
        }
        registerReceiver(receiver, IntentFilter("android.appwidget.action.APPWIDGET_UPDATE"), Context.RECEIVER_NOT_EXPORTED)
        receiverRegistered = true
        lifecycle.addObserver(object : androidx.lifecycle.DefaultLifecycleObserver {
            override fun onDestroy(owner: androidx.lifecycle.LifecycleOwner) {
                unregisterReceiver(receiver)
                receiverRegistered = false
            }
        })
    }

    /**
     * Returns null when no fragment is tagged "buscador" or it is of another type.
     */
    fun getBuscador(): BuscadorFragment? {
        val fragment = supportFragmentManager.findFragmentByTag("buscador")
        return fragment as? BuscadorFragment
    }

    /** Leaves the search: the app goes on with the saved localities, or closes without any. */
    fun closeSearcher() {
        // With saved localities the app is started; without any, the activity closes.
        if (CatalogoLocalidades.getInstance(this).count > 0) lanzaApp() else finish()
    }

    // The search's missing-locality form, kept here while the search screen comes and goes; its
    // locality, country, comment and location are the fields Util.sendFeedback sends
    private var feedbackFormVisible = false
    private var feedbackEmail = ""

    fun isFeedbackFormVisible(): Boolean = feedbackFormVisible
    fun setFeedbackFormVisible(visible: Boolean) { feedbackFormVisible = visible }
    fun getFeedbackLocation(): Location? = location
    fun setFeedbackLocation(location: Location?) { this.location = location }
    fun getFeedbackEmail(): String = feedbackEmail
    fun setFeedbackEmail(email: String) { feedbackEmail = email }
    fun getFeedbackLocality(): String = subtitle
    fun setFeedbackLocality(locality: String) { subtitle = locality }
    fun setFeedbackComment(comment: String) { locationName = comment }
    fun getFeedbackCountry(): String = city
    fun setFeedbackCountry(country: String) { city = country }

    /**
     * An open alerts popup, tagged "alertaspopup", is removed first and ads resume. Otherwise the
     * drawer closes, a pending share is reset, or the activity finishes, in that order.
     */
    fun handleBack() {
        if (tiempoFragment?.getBinding()?.mainLayout != null) {
            val layout = tiempoFragment?.getBinding()?.mainLayout?.findViewWithTag<ViewGroup>("alertaspopup")
            if (layout != null) {
                tiempoFragment?.getBinding()?.mainLayout?.removeView(layout)
                tiempoFragment?.getAdsController()?.resume(this)
                return
            }
        }
        closeDrawerOrFinish()
    }

    private fun closeDrawerOrFinish() {
        if (tiempoFragment?.getBinding()?.drawerLayout?.isDrawerOpen(GravityCompat.START) == true) {
            tiempoFragment?.getBinding()?.drawerLayout?.closeDrawer(GravityCompat.START)
        } else {
            if (Share.isShareFlagSet()) {
                val decorView = findViewById<ViewGroup>(android.R.id.content)
                val rootView = decorView.findViewById<View>(R.id.homeFragment)
                val share = Share(this)
                share.resetPending(rootView, decorView)
            } else {
                finish()
            }
        }
    }

    /**
     * Preferences and profile are loaded first because everything below reads them.
     */
    public override fun onCreate(savedInstanceState: Bundle?) {
        dataStore = PreferenciasStore.getInstance(this)
        profile = Profile.getInstance(this)

        // A forced portrait request is applied once and then cleared.
        if (dataStore.isForzarVertical()) {
            requestedOrientation = 1 // SCREEN_ORIENTATION_PORTRAIT
            dataStore.setForzarVertical(false)
        }
        // Clears a pending theme-change flag, since this instance applies the current theme
        // anyway.
        if (dataStore.isCambioTema()) dataStore.setCambioTema(false)

        savedInstanceBundle = savedInstanceState

        eventsController = AnalyticsTracker.getInstance(this)

        val themeManager = ThemeManager.getInstance(this)
        themeManager.applyNightMode(this)
        // The theme is set before super.onCreate so the window uses it, and set again after
        // inflation.
        val identifier = themeManager.currentTheme.getEntryForLevel(0).theme
        this.setTheme(identifier)
        isLargeScreen = Util.isTablet(this)

        super.onCreate(savedInstanceState)

        localidades = CatalogoLocalidades.getInstance(this)
        ratingManager = RatingManager.getInstance(this)

        navegacion = ActivityResultHelper(this)

        binding = ProgressItemBinding.inflate(layoutInflater)
        this.setTheme(identifier)
        val b = binding
        setContentView(b.frameContainer)
        b.frameContainer.requestFocus()

        notificationsEnabled = NotificationPermissionDialog(this).areNotificationsEnabled

        // A "lanza_principal" extra of "fragment" shows the forecast at once and skips inicializa;
        // the extra is removed so a recreation takes the normal path.
        val w = intent.extras?.getString("lanza_principal", "") ?: ""
        if (w == "fragment") {
            muestraTiempo()
            intent.removeExtra("lanza_principal")
        } else {
            inicializa()
        }

        onBackPressedDispatcher.addCallback(this, backPressCallback)

        // The background location permission only exists from API 29, so older versions keep the
        // default of true.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            backgroundLocationGranted = LocationPermissionHelper.isPermissionGranted(
                this, Manifest.permission.ACCESS_BACKGROUND_LOCATION)
        }
    }

    override fun onStop() {
        super.onStop()
        resumed = false
    }

    /**
     * Writes the stored installation id into the page's localStorage under "id". With none stored,
     * it asks for the Firebase installation id; if that fails, a random UUID is used. Either id is
     * saved before it is injected.
     */
    override fun sendTokenID(view: WebView?) {
        val savedID = dataStore.getFirebaseId()
        if (savedID.isNotEmpty()) {
            val saveTokenCef = "window.localStorage.setItem('id', '$savedID');"
            view?.evaluateJavascript(saveTokenCef, null)
        } else {
            val tokenResult = FirebaseInstallations.getInstance().id
            tokenResult.addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    val id = task.result
                    dataStore.setFirebaseId(id!!)
                    view?.evaluateJavascript("window.localStorage.setItem('id', '$id');", null)
                } else {
                    val id = UUID.randomUUID().toString()
                    dataStore.setFirebaseId(id)
                    view?.evaluateJavascript("window.localStorage.setItem('id', '$id');", null)
                }
            }.addOnFailureListener {
                val id = UUID.randomUUID().toString()
                dataStore.setFirebaseId(id)
                view?.evaluateJavascript("window.localStorage.setItem('id', '$id');", null)
            }
        }
    }

    /**
     * When granted, notifications are configured for the current locality: the flags are stored,
     * the channels created, notifications scheduled and the locality's notification task run. A
     * denial is only logged.
     */
    private fun onNotificationPermissionResult(granted: Boolean) {
        if (granted) {
            eventsController.logNamedEvent("perm_on_notifications")
            dataStore.setLocalidadNotificaciones(currentLocality!!.meteoID)
            NotificationsSetup(this).configure()
            dataStore.setNotificacionesActivas(true)
            dataStore.setAvisosActivos(true)
            dataStore.setNotificacionTiempo(true)
            dataStore.setNotificacionBarra(true)
            NotificationChannels.getInstance(this)
            NotificationScheduler.schedule(this, true)
            activaNotificaciones()
            return
        }
        eventsController.logNamedEvent("perm_off_notifications")
    }

    /**
     * Looks at the settings again only when notifications were off before. If they are now on, the
     * change is logged and notifications are turned on for the current locality.
     */
    private fun onNotificationSettingsResult(result: ActivityResult) {
        if (!notificationsEnabled) {
            notificationsEnabled = NotificationPermissionDialog(this).areNotificationsEnabled
            if (notificationsEnabled) {
                eventsController.logNamedEvent("setting_notification")
                dataStore.setNotificacionesActivas(true)
                dataStore.setAvisosActivos(true)
                dataStore.setNotificacionTiempo(true)
                activaNotificaciones()
            }
        }
    }

    /**
     * Passes the update flow's result code to the navigator menu as request 5454, without data.
     */
    private fun onUpdateResult(result: ActivityResult) {
        val navegador = tiempoFragment?.takeIf { it.isAdded }?.childFragmentManager?.findFragmentById(R.id.menuNavegador) as? MenuNavegador
        navegador?.onNavigatorResult(5454, result.resultCode, null)
    }

    /**
     * Always enabled, so back presses go to handleBack; it is built at construction, before
     * onCreate registers it.
     */
    private val backPressCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            handleBack()
        }
    }

    /**
     * Each state save also counts one more opening, and that count is passed to the consent
     * dialog.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("giro", orientation)
        dataStore.setAperturas(dataStore.getAperturas() + 1)
    }

}
