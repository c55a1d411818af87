/*
 * Background WorkManager job that runs the weather-alert check with a context localized from the
 * user's preferences. It then schedules its own next run through NotificationScheduler, so each
 * run chains to the next.
 */
package notificaciones

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import config.LocaleManager2
import config.PreferenciasStore
import app.wear.WeatherAlertNotifier

internal class AssistantWork(context: Context, params: WorkerParameters) : Worker(context, params) {

    private val context: Context

    init {
        val preferencias = PreferenciasStore.getInstance(context)
        val lm = LocaleManager2.getInstance()
        this.context = lm.wrapContext(context, preferencias)
    }

    override fun doWork(): Result {
        val alertNotifier = WeatherAlertNotifier(context)
        alertNotifier.checkAndNotify()

        // This comes after the check. If checkAndNotify throws, doWork ends before this line and
        // no next run is scheduled here.
        NotificationScheduler.scheduleAssistant(context)

        return Result.success()
    }
}
