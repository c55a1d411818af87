/*
 * Handles package-replaced broadcasts by migrating stored preferences and files from the
 * previously installed version. Each migration block runs when the stored oldVersion is below its
 * threshold, so an update that skips several versions applies all pending steps in order. Below
 * 638, it also moves forecast and locality files and then refetches forecasts for every location.
 * A latch, counted down in each fetch callback, lets widgets and locations refresh once after the
 * last result. Finally, a rating dismissed with NO_GRACIAS is reset.
 */
package notificaciones

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.telephony.TelephonyManager
import com.obvavia.datoskit.pred.api.PredResponse
import config.PaisesControlador
import config.PreferenceEditor
import config.PreferenciasStore
import config.Rating
import config.RatingManager
import config.ValoracionTipo
import localidad.CatalogoLocalidades
import localidad.LocalidadFiles
import prediccion.ForecastCallback
import prediccion.ForecastController
import prediccion.ForecastFileStore
import widgets.WidgetsProvider
import java.util.Locale
import java.util.concurrent.CountDownLatch

class UpdateBroadCastReceiver : BroadcastReceiver() {
    /**
     * Created anew for each migration with one count per location; every fetch callback of that
     * run shares it.
     */
    private var latch: CountDownLatch? = null
    override fun onReceive(context: Context, intent: Intent) {
        val action = intent.action
        val preferencias = PreferenciasStore.getInstance(context)
        val oldVersion = preferencias.oldVersion
        // Called for every broadcast, and its result is unused; on the first call in a process it
        // creates the notification channels.
        NotificationChannels.getInstance(context)
        if (Intent.ACTION_PACKAGE_REPLACED == action || Intent.ACTION_MY_PACKAGE_REPLACED == action) {
            val localidadesControlador = CatalogoLocalidades.getInstance(context)
            val editor = PreferenceEditor(context)
            val paisesControlador = PaisesControlador.getInstance(context)
            // Example: an oldVersion of 215 skips the 202, 210 and 213 blocks and runs every block
            // from 221 onward.
            if (oldVersion < 202) { //Valoracion de usuario reseteada
                preferencias.contadorValoracionRestante = 15
                editor.clearNumRun()
                editor.clearValorada()
                editor.clearOpinionUsuario()
            }
            if (oldVersion < 210) {
                editor.clearDestacadoMapa()
            }
            if (oldVersion < 213) {
                editor.clearShowMenuAlert()
            }
            if (oldVersion < 221) {
                editor.clearZonaMapa()
                editor.clearMenuPosMapa()
                editor.clearConfigStringKey()
                editor.clearMostrarBadge()
                editor.clearHintMapa()
                editor.clearHintRadar()
                editor.clearHintSatelite()
            }
            if (oldVersion < 232) {
                editor.clearVolleyStringKey()
                editor.clearFirstTile()
                editor.clearFirstAlert()
                editor.clearPosMapa()
                editor.clearTieMapa()
                editor.clearPrefStringKey()
                editor.clearTieRadar()
                editor.clearPosAlerta()
                editor.clearMenuPosMapa()
                editor.clearMenuPosAlerta()
                editor.clearDestacadoBuscador()
                editor.clearDestacadoCompartir()
            }
            if (oldVersion < 252) {
                // The country switches to the United Kingdom only when the stored profile country
                // id is 58 and the SIM's country ISO is "gb".
                if (preferencias.idPaisPerfil == 58) {
                    val tm = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
                    val countryCodeValue = tm.simCountryIso
                    if (countryCodeValue.lowercase(Locale.getDefault()) == "gb") paisesControlador.selectUnitedKingdom(context)
                }
                editor.clearRadarMapa()
                localidadesControlador.localidades
            }
            if (oldVersion < 258) {
                editor.clearMostrarMapaProbabilidad()
                preferencias.setVisitaMapa(false)
            }
            if (oldVersion < 333) {
                preferencias.setShowMoonModule(preferencias.isShowSunModule)
            }
            // This flag is set on every package replacement, whatever the old version was.
            preferencias.setPostUpdate(true)
            if (oldVersion < 638) {
                ForecastFileStore.migrateLegacyFiles(context)
                LocalidadFiles.renameLocalityFiles(context)
                val localidades = localidadesControlador.localidades
                // There is one count per location. With no locations, nothing is fetched and the
                // final widget and location refresh never runs.
                latch = CountDownLatch(localidades.size)
                for (localidad in localidades) {
                    val controlador = ForecastController.getInstance(context)
                    controlador.fetchForecast(context, localidad, object : ForecastCallback {
                        override fun onResult(pred: PredResponse?, updatedData: Boolean) {
                            synchronized(this) {
                                try {
                                    latch!!.countDown()
                                    // Only the callback whose countDown brings the count to zero
                                    // does the final refresh, so the refresh happens once, after
                                    // the last fetch, and await returns at once. Example with
                                    // three locations: the third result drops the count from 1 to
                                    // 0 and triggers the refresh. Any exception is caught and the
                                    // refresh is skipped.
                                    if (latch!!.count == 0L) {
                                        latch!!.await()
                                        val widgetsProvider = WidgetsProvider(context)
                                        widgetsProvider.updateAllWidgets()
                                        localidadesControlador.updateLocalidades(context, null)
                                    }
                                } catch (ignored: Exception) {
                                }
                            }
                        }
                    }
                    )
                }
            }
            val rmanager = RatingManager.getInstance(context)
            val valoracion = rmanager.valoracion
            // Only a rating dismissed with NO_GRACIAS is replaced, by a new MAS_TARDE rating
            // stamped with the current time; any other stored rating is left as it is.
            if (valoracion != null && valoracion.tipo == ValoracionTipo.NO_GRACIAS) { // El usuario había pulsado "NO GRACIAS": se reinicia la valoracion
                preferencias.setContadorValoracionRestante(15)
                val valoracionNueva = Rating(
                    0,
                    ValoracionTipo.MAS_TARDE,
                    751,
                    preferencias.language,
                    preferencias.idPaisPerfil,
                    System.currentTimeMillis()
                )
                preferencias.setContadorValoracionRestante(preferencias.getDefaultRefreshInterval())
                rmanager.saveValoracion(valoracionNueva, context)
            }
        }
    }
}
