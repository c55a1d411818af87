/*
 * WorkManager job that refreshes forecasts for every saved location, refreshes current conditions
 * where they are stale, and runs the daily alert check. It then blocks until those asynchronous
 * calls report back or ten seconds pass. A CountDownLatch, sized before any call starts, ties them
 * together: one count per forecast fetch, one per current-conditions fetch and one for the alert
 * check. Each callback counts down once, so the counting pass and the fetching pass must pick the
 * same locations.
 */
package notificaciones

import alertas.AlertCallback
import alertas.AlertasControlador
import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.obvavia.datoskit.pred.api.PredResponse
import com.obvavia.datoskit.predCurrent.api.PredCurrentResponse
import config.LocaleManager2
import config.PreferenciasStore
import eventos.EventConfig
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import localidad.CatalogoLocalidades
import prediccion.CurrentForecastCallback
import prediccion.ForecastCallback
import prediccion.ForecastController

internal class ForecastAlertsWork(context: Context, params: WorkerParameters) : Worker(context, params) {

    private val context: Context
    /**
     * Set in doWork before any callback can fire, which is why the callbacks dereference it with
     * !!.
     */
    private var latch: CountDownLatch? = null

    init {
        this.context = context
    }

    override fun doWork(): Result {
        val preferencias = PreferenciasStore.getInstance(context)
        val localizedContext = LocaleManager2.getInstance().wrapContext(context, preferencias)
        val catalogo = CatalogoLocalidades.getInstance(localizedContext)
        val list = catalogo.getLocalidadesOrdered()
        // An empty list skips all fetches and the alert check, and the job succeeds at once.
        if(list.isNotEmpty()) {
            val controller = ForecastController.getInstance(localizedContext)
            // Starts at one per location, since every location gets a forecast fetch below.
            var totalLatchCount = list.size

            val unit = EventConfig.getInstance().getSituacionActual().toInt()

            for (loc in list) {
                if (loc.wsa != null) {
                    val isStale = controller.isCurrentStale(context, loc, unit)
                    if(isStale) totalLatchCount++
                }
            }

            // The +1 is the daily alert check. Example: three locations, one with wsa set and
            // stale, gives 3 + 1 + 1 = 5.
            latch = CountDownLatch(totalLatchCount + 1)

            for (i in list.indices) {
                val loc = list[i]
                controller.fetchForecast(localizedContext, loc, object : ForecastCallback {
                    override fun onResult(response: PredResponse?, changedData: Boolean) {
                        latch!!.countDown()
                    }
                })
            }

            for (i in list.indices) {
                val loc = list[i]
                if(loc.wsa != null) {
                    // Staleness is asked again here. If the answer differs from the counting pass,
                    // the latch gets one count too many or too few.
                    val isStale = controller.isCurrentStale(context, loc, unit)
                    if (isStale) {
                        controller.fetchCurrent(localizedContext, loc, object : CurrentForecastCallback {
                            override fun onResult(currentResponse: PredCurrentResponse?, changedData: Boolean) {
                                latch!!.countDown()
                            }
                        })
                    }
                }
            }

            AlertasControlador(localizedContext).checkDailyAlerts(
                catalogo,
                object : AlertCallback {
                    override fun onDone() {
                        latch!!.countDown()
                    }
                })

            try {
                // The boolean from await is not checked, so a timeout still ends in success. Only
                // an interrupt turns into failure.
                latch!!.await(10, TimeUnit.SECONDS)
            } catch (ignored: InterruptedException) {
                return Result.failure()
            }
        }
        return Result.success()
    }

    /**
     * Stopping does not cancel the fetches already started.
     */
    override fun onStopped() {
    }
}
