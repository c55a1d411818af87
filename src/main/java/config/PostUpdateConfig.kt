/*
 * Applies one-time upgrade migrations when the stored previous version is below 751. Each step
 * runs only if the stored version is below that step's threshold, and the steps run in ascending
 * threshold order. The steps update consent settings, unit and locality preferences, stored ids
 * and the language, and remove a legacy database and WebView cookies. Cookie removal, data store
 * clearing and the forecast fetches run asynchronously, so the method can return, and the current
 * version is recorded, before they finish.
 */
package config

import android.content.Context
import android.os.Build
import android.webkit.CookieManager
import aplicacion.AppMaintenance
import com.obvavia.cmp.CMP
import com.obvavia.datoskit.pred.api.PredResponse
import com.obvavia.datoskit.util.storage.data.AlertCacheData
import androidx.webkit.WebViewCompat
import eventos.AnalyticsTracker
import java.util.concurrent.CountDownLatch
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import localidad.CatalogoLocalidades
import localidad.LocalidadFiles
import localidad.MeteoID
import app.wear.NotificationPermissionDialog
import prediccion.ForecastCallback
import prediccion.ForecastController
import prediccion.ForecastFileStore
import utiles.Util
import widgets.WidgetsProvider

abstract class PostUpdateConfig {

    companion object {
        /**
         * Aplica las migraciones pendientes para los usuarios que vienen de versiones
         * anteriores de la app.
         */
        fun doPostUpdateConfig(contexto: Context) {
            val preferencias = PreferenciasStore.getInstance(contexto)
            val preferences = PreferenceEditor(contexto)
            val oldVersion: Int = preferencias.oldVersion
            // The checks are cumulative: a stored version of 600 runs the 614, 621, 638, 686, 693
            // and 720 steps but skips the 495, 516 and 575 ones.
            if (oldVersion < 751) { //Solo si viene de una versión inferior
                if (oldVersion < 495) {
                    run {
                        CMP.getInstance(contexto).setCmpDateFull()
                        // A length unit of 0 maps to snow-level/visibility unit 0 and any other
                        // value maps to 1; the old length and visibility keys are then cleared so
                        // only the combined setting remains.
                        if (preferences.unidadLongitud == 0) {
                            preferencias.setUnidadCotaNieveVisibilidad(0)
                        } else {
                            preferencias.setUnidadCotaNieveVisibilidad(1)
                        }
                        preferences.clearUnidadLongitud()
                        preferences.clearUnidadVisibilidad()
                    }
                }

                if (oldVersion < 516) {
                    CMP.getInstance(contexto).setOBVAVIA_AddTlConsent()
                }

                if (oldVersion < 575) {
                    CMP.getInstance(contexto).checkAddTlConsent()

                    // After deleteDatabase, any file still present at that database path is
                    // deleted as well.
                    contexto.deleteDatabase("prediccion.db")
                    val file = contexto.getDatabasePath("prediccion.db")
                    if (file != null && file.exists() && !file.isDirectory) file.delete()
                }

                if (oldVersion < 614) {
                    CMP.getInstance(contexto).setUseNonStandardTexts()
                }

                if (oldVersion < 621) {
                    // Cookies are cleared only when a WebView provider package is found; the
                    // callback's boolean result is discarded.
                    val info = WebViewCompat.getCurrentWebViewPackage(contexto)
                    if (info != null) { // hay conexion
                        CookieManager.getInstance().removeAllCookies { b -> handleCookieResult(b) }
                    }
                }

                if (oldVersion < 638) {
                    ForecastFileStore.migrateLegacyFiles(contexto)
                    LocalidadFiles.renameLocalityFiles(contexto)
                    // Clearing the alert cache runs on a new IO coroutine and is not awaited.
                    CoroutineScope(Dispatchers.IO).launch {
                        AlertCacheData(contexto).clearDataStore(contexto)
                    }
                    if (Util.isOnline(contexto)) {
                        val list = CatalogoLocalidades.getInstance(contexto).localidades
                        val size: Int = list.size
                        // The latch holds one count per locality, and each callback counts down
                        // whether or not the fetch succeeded. With 3 localities, only the third
                        // callback to return reaches zero and refreshes widgets, maintenance and
                        // localities. With no localities, nothing is fetched and that refresh
                        // never happens.
                        val latch = CountDownLatch(size)
                        for (loc in list) {
                            ForecastController.getInstance(contexto).fetchForecast(
                                contexto,
                                loc,
                                object : ForecastCallback {
                                    override fun onResult(result: PredResponse?, success: Boolean) {
                                        synchronized(this) {
                                            latch.countDown()
                                            if (latch.count == 0L) {
                                                latch.await()
                                                WidgetsProvider(contexto).updateAllWidgets()
                                                val m = AppMaintenance(contexto)
                                                m.refresh()
                                                CatalogoLocalidades.getInstance(contexto)
                                                    .updateLocalidades(contexto, null)
                                            }

                                        }
                                    }
                                },
                            )
                        }
                    }
                }

                if (oldVersion < 686) {
                    // This is true below API 33, or from API 33 (above S_V2) when notifications
                    // are enabled. The toolbar flag and the analytics property are then set only
                    // if the flag was not already on.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU || (Build.VERSION.SDK_INT > Build.VERSION_CODES.S_V2 && NotificationPermissionDialog(contexto).areNotificationsEnabled)) {
                        if (!preferencias.hasTbarraActivo()) {

                            preferencias.setTBarraActivo(true)

                            AnalyticsTracker.getInstance(contexto).setUserProperty("external_addon", "true")
                        }

                    }
                }

                if (oldVersion < 693) {
                    val list = CatalogoLocalidades.getInstance(contexto).localidades
                    for (loc in list) {
                        val id = loc.meteoID
                        if (id.uid.isNotEmpty()) {
                            val oldId = id.uid
                            // The part before the first hyphen is kept: "123-abc" becomes "123",
                            // and an id with no hyphen stays unchanged. After saving, the
                            // catalogue is reloaded so it reflects the new ids.
                            val newId = oldId.substringBefore("-")
                            loc.setMeteoIdAndSave(contexto, MeteoID(newId))
                        }
                    }
                    CatalogoLocalidades.getInstance(contexto).reloadLocalidades(contexto)
                }

                if (oldVersion < 720) {
                    // Each of these stored ids is rebuilt from its own pair of preference keys
                    // through getMeteoID.
                    preferencias.tBarraMeteoId = preferencias.getMeteoID(
                        "tbarra_obvavia",
                        "tbarra_geoname")
                    preferencias.ultimoIdVisto = preferencias.getMeteoID("ultimoIdVisto",
                        "ultimoIdVistoGeoname")
                    preferencias.proxHorasExtraMeteoID = preferencias.getMeteoID(
                        "proxhoras_extra_obvavia",
                        "proxhoras_extra_geoname")

                    preferencias.asistenteExtraMeteoID = preferencias.getMeteoID(
                        "asistente_extra_obvavia",
                        "asistente_extra_geoname")

                    PreferenciasStore.getInstance(contexto).setDiferenciaWidget(-1.0, -1.0)

                    //Actualizamos el idioma noruego a nb
                    val idiomaId = preferencias.languageCode
                    if (idiomaId.isNotEmpty() && idiomaId == "no") {

                        // The stored language id, the locale manager's selection and the wrapped
                        // context are all switched to "nb", with automatic locale enabled.
                        preferencias.setIdiomaId("nb")

                        val localeManager = LocaleManager2.getInstance()
                        localeManager.setAutoLocale(true)
                        localeManager.selectedLanguage = "nb"
                        localeManager.wrapContext(contexto, preferencias)
                    }
                }

                // These flags are set for any upgrade from below 751, regardless of which steps
                // ran.
                preferencias.updateScreen = true //Actualiza la pantalla al iniciar
                preferencias.setPostUpdate(true)
                preferencias.setShowPopUpWidget(1)
            }

            //Guardamos la versión actual de la app
            preferencias.setOldVersion(751)
        }

        private fun handleCookieResult(result: Boolean?) {
            // El resultado del borrado de cookies no se usa
        }
    }
}
