/*
 * Enqueues WorkManager jobs for the periodic refresh, forecast alerts, the evening assistant
 * notice and per-location next-hours notices. Each job has a unique work name, so enqueuing again
 * keeps or replaces the existing job instead of adding a duplicate. schedule is the broad entry
 * point: it records whether the TBARRA channel is usable as an analytics property, may refresh
 * maintenance data and widgets, enqueues both periodic jobs with KEEP, and schedules the assistant
 * when it is enabled. One-time delays are computed as the target time minus the current time.
 */
package notificaciones

import app.news.strings.AdEventNames
import app.wear.NotificationPermissionDialog
import android.content.Context
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import aplicacion.AppMaintenance
import config.LocaleManager2
import config.PreferenciasStore
import eventos.AnalyticsTracker
import java.time.Instant
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.ZoneId
import java.time.ZonedDateTime
import java.util.concurrent.TimeUnit
import localidad.CatalogoLocalidades
import localidad.MeteoID
import widgets.CatalogoWidgets
import widgets.WidgetsProvider

object NotificationScheduler {
    /**
     * refreshInterval is read as milliseconds, and WorkManager raises any periodic interval below
     * 15 minutes to 15 minutes. The policy must not be null. With KEEP, an already queued
     * "RefreshWork" keeps its old interval, so a changed preference applies only when a non-KEEP
     * policy is passed.
     */
    fun scheduleRefresh(context: Context, existingPeriodicWorkPolicy: ExistingPeriodicWorkPolicy?) {
        val preferencias = PreferenciasStore.getInstance(context)
        val refreshInterval = preferencias.tiempoActualizacion
        val constraints = Constraints.Builder().setRequiredNetworkType(NetworkType.NOT_REQUIRED).build()
        val myWork =
            PeriodicWorkRequest.Builder(RefreshWork::class.java, refreshInterval.toLong(), TimeUnit.MILLISECONDS)
                .setConstraints(constraints)
                .build()
        WorkManager.getInstance(context).enqueueUniquePeriodicWork("RefreshWork", existingPeriodicWorkPolicy!!, myWork)
    }

    fun cancelNextHoursNotice(context: Context?, meteoID: MeteoID) {
        // This must build the same "NHW prov-num" name as scheduleNextHoursNotice, or the pending
        // notice is not found and stays queued.
        val workName = "NHW " + meteoID.prov + "-" + meteoID.num
        WorkManager.getInstance(context!!).cancelUniqueWork(workName)
    }

    /**
     * The delay is the target minus now; for example, a triggerAtMillis one hour ahead gives
     * 3,600,000 ms. REPLACE makes a newer notice for the same location drop the pending one rather
     * than queue a second.
     */
    fun scheduleNextHoursNotice(context: Context?, hit: NoticeHIT, triggerAtMillis: Long) {
        val builder = Data.Builder()
        // Any worker reading this input must use these exact keys.
        builder.putInt("tipo", hit.tipo.value)
        builder.putInt("temp", hit.temp.value)
        builder.putDouble("wind", hit.wind)
        builder.putInt("uv", hit.uv)
        builder.putInt("prov", hit.meteoID.prov.toInt())
        builder.putInt("num", hit.meteoID.num.toInt())
        val hitData = builder.build()
        val workName = "NHW " + hit.meteoID.prov + "-" + hit.meteoID.num
        val constraints = Constraints.Builder().setRequiredNetworkType(NetworkType.NOT_REQUIRED).build()
        val myWork =
            OneTimeWorkRequest.Builder(NextHoursWork::class.java)
                .setInitialDelay(triggerAtMillis - System.currentTimeMillis(), TimeUnit.MILLISECONDS)
                .setConstraints(constraints)
                .setInputData(hitData)
                .build()
        WorkManager.getInstance(context!!).enqueueUniqueWork(workName, ExistingWorkPolicy.REPLACE, myWork)
    }

    fun cancelAssistant(context: Context?) {
        val tipo = "AssistantWork"
        WorkManager.getInstance(context!!).cancelUniqueWork(tipo)
    }

    /**
     * Uses only the first location of the ordered list. It returns without scheduling when there
     * is no location, no prediction or no first prediction. A sunset value of 0 is treated as
     * missing and replaced by 19:00 today in the device's zone.
     */
    fun scheduleAssistant(context: Context) {
        val cl = CatalogoLocalidades.getInstance(context)
        val localidades = cl.getLocalidadesOrdered()
        if (localidades.isEmpty()) return
        val primeraHora: Long
        val localidad = localidades[0]
        val lv = cl.getLocalidadViewModel(localidad, context)
        if (lv.pred == null) return
        val primeraPred = lv.firstPrediction ?: return
        val sunsetTime = primeraPred.sunset
        val sunset: Instant
        val zone = ZoneId.systemDefault()
        if (sunsetTime == 0L) {
            val localDate = LocalDate.now(zone)
            val localTime = LocalTime.of(19, 0)
            val localDateTime = LocalDateTime.of(localDate, localTime)
            val zdtAux = ZonedDateTime.of(localDateTime, zone)
            sunset = zdtAux.toInstant()
        } else {
            sunset = Instant.ofEpochMilli(sunsetTime)
        }
        // 87,300,000 ms is 24 h 15 min, and 900,000 ms is 15 min. For example, with sunset at
        // 20:30, a call at 18:00 schedules 20:45 today, while a call at 21:00 schedules 20:45
        // tomorrow.
        if (System.currentTimeMillis() > sunsetTime) { // Ya ha anochecido: programamos para mañana, la hora del parte + 15min.
            val atrasada = sunset.plusMillis(87300000)
            primeraHora = atrasada.toEpochMilli()
        } else { // Añadimos 15min posteriores al anochecer
            val adelantada = sunset.plusMillis(900000)
            primeraHora = adelantada.toEpochMilli()
        }
        val constraints = Constraints.Builder().setRequiredNetworkType(NetworkType.NOT_REQUIRED).build()
        val myWork =
            OneTimeWorkRequest.Builder(AssistantWork::class.java)
                .setInitialDelay(primeraHora - System.currentTimeMillis(), TimeUnit.MILLISECONDS)
                .setConstraints(constraints)
                .build()
        // REPLACE drops any pending assistant run, so each call moves the single queued run to the
        // newly computed time.
        WorkManager.getInstance(context).enqueueUniqueWork("AssistantWork", ExistingWorkPolicy.REPLACE, myWork)
    }

    /**
     * Runs every 30 minutes, and only with a network connection. KEEP leaves an existing job and
     * its schedule untouched.
     */
    private fun scheduleForecastAlerts(context: Context) {
        val constraints = Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build()
        val frecuenciaMin = 30
        val myWork =
            PeriodicWorkRequest.Builder(ForecastAlertsWork::class.java, frecuenciaMin.toLong(), TimeUnit.MINUTES)
                .setConstraints(constraints)
                .build()
        WorkManager.getInstance(context).enqueueUniquePeriodicWork("ForecastAlertsWork", ExistingPeriodicWorkPolicy.KEEP, myWork)
    }

    /**
     * context must not be null. The analytics value is true only when the TBARRA channel exists
     * and is not blocked, the preference is on, and app notifications are allowed. Most later work
     * uses the locale-wrapped lContext.
     */
    fun schedule(context: Context?, fromExternal: Boolean) {
        val pref = PreferenciasStore.getInstance(context!!)
        val lm = LocaleManager2.getInstance()
        val lContext = lm.wrapContext(context, pref)
        val channelEnabled = (NotificationChannels.isChannelEnabled(NotificationChannels.TBARRA, context) && pref.isTbarraActivo && NotificationPermissionDialog(context).areNotificationsEnabled)
        AnalyticsTracker.getInstance(lContext).setUserProperty(AdEventNames.tbarraEnabled, channelEnabled.toString())
        // AppMaintenance is refreshed only for external callers, and only while the TBARRA
        // preference is on.
        if (fromExternal && pref.isTbarraActivo) {
            val am = AppMaintenance(lContext)
            am.refresh()
        }
        val wl = CatalogoWidgets.getInstance(lContext)
        if (wl.hasWidgets()) {
            val widgetsProvider = WidgetsProvider(lContext)
            widgetsProvider.updateAllWidgets()
        }
        // Both periodic jobs use KEEP, so calling schedule repeatedly does not restart their
        // periods.
        scheduleForecastAlerts(lContext)
        scheduleRefresh(lContext, ExistingPeriodicWorkPolicy.KEEP)
        val cl = CatalogoLocalidades.getInstance(lContext)
        val fc = cl.count
        // The assistant is scheduled only when its preference is on and at least one location is
        // stored; otherwise an already queued assistant run is left as it is.
        if (pref.isAvisoAsistente && fc > 0) {
            scheduleAssistant(lContext)
        }
    }
}
